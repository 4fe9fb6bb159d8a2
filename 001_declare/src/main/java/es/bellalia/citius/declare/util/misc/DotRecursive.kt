/*
 * Turns a DOT file with digraphs nested inside one another into images, replacing each nested
 * digraph with a node that shows its rendered image. dotRecursive keeps taking the last digraph
 * header left in the text. It cuts out that digraph's brace-balanced body, writes it to its own
 * .dot file and appends a render command to a bash script. The spliced node text no longer starts
 * with digraph, so the loop ends once the outermost graph is replaced. Taking the last digraph
 * first puts each inner render ahead of the graph that embeds its image. The script is then saved
 * as build.sh and run.
 */
package es.bellalia.citius.declare.util.misc

import es.bellalia.citius.declare.util.metadata.Platform
import es.bellalia.citius.declare.util.metadata.SimpleFile
import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * Needs exactly one argument, the DOT file, and renders into a fresh temporary directory.
 */
fun main(args: Array<String>) {
    if (args.size != 1) {
        println("Usage: DotRecursive <dot-file>")
        return
    }
    val dotFile = args[0]
    val workDir = Platform.makeTempDir()
    dotRecursive(dotFile, workDir)
}

fun dotRecursive(dotFile: String, workDir: String, optimize: Boolean = true) {
    var fullDigraph = readFile(dotFile)
    val digraphStartRegex =
        Regex("""^\s*digraph(\s+([^\s\[]+)?\[([^]]+)]\s+|\s+)\{""", RegexOption.MULTILINE)
    val fullCommand = StringBuilder("#!/usr/bin/env bash\nset -ex\ncd $workDir\n")
    while (true) {
        println("Finding last digraph in $fullDigraph")
        val match = digraphStartRegex
            .findAll(fullDigraph)
            .lastOrNull()
            ?: break
        // A header with no name is named by its offset, e.g. a match at 120 gives digraph120; for
        // the file name, each non-alphanumeric character becomes an underscore.
        val digraphName = match.groupValues[2].ifBlank { "digraph${match.range.first}" }
        val newNodeExtraConfig = match.groupValues[3]
        val safeDigraphFileName = digraphName.replace(Regex("[^a-zA-Z0-9]"), "_")
        val matchRange = match.range

        println("Processing digraph starting at ${matchRange.start} with name $digraphName")
        // Find the end of the digraph by tracking open/close braces
        var openBraces = 1
        // The match ends on the opening brace, so scanning starts after it with one brace open; on
        // exit endOfDigraph is one past the matching closing brace.
        var endOfDigraph = matchRange.endInclusive + 1
        while (openBraces > 0 && endOfDigraph < fullDigraph.length) {
            when (fullDigraph[endOfDigraph]) {
                '{' -> openBraces++
                '}' -> openBraces--
            }
            endOfDigraph++
        }

        // If braces are still open at the end of the text, no script is written or run.
        if (openBraces > 0) {
            println("Error: Unbalanced braces in digraph $digraphName")
            return
        }

        val digraph = fullDigraph.substring(matchRange.start, endOfDigraph)
            .replace("[$newNodeExtraConfig]", "") // Remove unwanted config
        println("Found digraph $digraphName with length ${digraph.length}")
        val digraphInFile = "$workDir/$safeDigraphFileName.dot"
        // Only a digraph at offset 0, the outermost one, becomes an SVG; every embedded one
        // becomes a PNG.
        val ext = if (matchRange.start == 0) "svg" else "png" // main graph -> svg, else png

        val digraphOutFile = "$workDir/$safeDigraphFileName.$ext"
        Platform.writeFile(digraphInFile, digraph)
        fullCommand.appendLine("dot -T$ext $digraphInFile -o $digraphOutFile")
        if (optimize) {
            if (ext == "svg") {
                fullCommand.appendLine("npx svgo -r $digraphOutFile || echo 'Failed to optimize SVG'")
            } else {
                fullCommand.appendLine("optipng -o7 -strip all $digraphOutFile || echo 'Failed to optimize PNG'")
            }
        }

        // Escape check marks in SVGs as XML character references
        if (ext == "svg") {
            fullCommand.appendLine("sed -i 's/✔/\\&#10004;/g' $digraphOutFile")
            fullCommand.appendLine("sed -i 's/✘/\\&#10008;/g' $digraphOutFile")
        }
        // replace name in start of digraph body:
        // The closing bracket ends a label written last; without a label it is empty.
        val label = "$newNodeExtraConfig]".substringAfter("label=\"", "")
            .substringBefore("\",")
            .substringBefore("\"]")
        // Drops the label attribute, with or without a trailing comma, e.g. shape=box,label="A"
        // gives label A and extra config shape=box,.
        val extraConfig = newNodeExtraConfig.replace("label=\"$label\",", "")
            .replace("label=\"$label\"", "")
        // The whole digraph text is replaced by one node statement whose HTML-like label stacks
        // the optional label above the image.
        val replacement = StringBuilder(fullDigraph.substring(0, matchRange.start))
            .append(digraphName)
            .append(" [label=<<TABLE CELLSPACING=\"0\" CELLPADDING=\"0\" BORDER=\"0\">")
            .append(if (label.isNotBlank()) "<TR><TD>$label</TD></TR>" else "")
            .append("<TR><TD><IMG SRC=\"").append(digraphOutFile).append("\" /></TD></TR></TABLE>>,")
            .append(extraConfig).append("];")
            .append(fullDigraph.substring(endOfDigraph))
        fullDigraph = replacement.toString()
    }
    fullCommand.appendLine("perl -i -CSD -pe \"s/\\N{ZERO WIDTH SPACE}//gu\" $workDir/*.svg")
    fullCommand.appendLine("echo 'Generated all SVGs in $workDir, but manual post-processing is needed.'")
    fullCommand.appendLine("echo 'Open your main SVG with inkscape and apply: embed all images, select all, transform > scale ~10%, resize page to content, save as SVG.'")
    Platform.writeFile("$workDir/build.sh", fullCommand.toString())
    println("Generated script to build the graph in $workDir/build.sh")
    Platform.exec(*arrayOf("chmod", "+x", "$workDir/build.sh"))
    // The script runs under set -ex, so it stops at the first failing command; the optimizers fall
    // back to echo instead.
    val (exitCode, output, error) = Platform.exec(*arrayOf("$workDir/build.sh"))
    if (exitCode != 0) {
        println("Error running build script: $output\n$error")
    }
}

private fun readFile(dotFile: String): String {
    val res = StringBuilder()
    val buf = CharArray(1024)
    val f: SimpleFile = Platform.openFile(dotFile)
    var readCount = 0
    // The lambda is called at once, storing the count and stopping at -1; only the characters
    // actually read are appended.
    while ({ readCount = f.read(buf, 0, 1024); readCount != -1 }()) {
        res.append(buf.concatToString(0, readCount))
    }
    return res.toString()
}
