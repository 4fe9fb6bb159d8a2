/*
 * Feeds dotRecursive a DOT file with one digraph nested in another. It checks that the inner graph
 * is written to its own file, that the outer graph shows it as an image instead, and that a build
 * script draws the graphs.
 */
package es.bellalia.citius.declare.util

import es.bellalia.citius.declare.util.misc.dotRecursive
import java.io.File
import java.nio.file.Files
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class DotRecursiveTest {
    @Test
    fun writesEachNestedDigraphAndBuildScript() {
        val dir = Files.createTempDirectory("dotrec").toFile()
        val input = File(dir, "in.dot")
        // The nested digraph has a label, which ends up as a table cell in the outer graph; the
        // extracted file keeps only its body.
        input.writeText("digraph {\n  a -> inner;\n  digraph inner[label=\"Inner\"] {\n    x -> y;\n  }\n}\n")
        // build.sh runs dot; without Graphviz it fails, which is only printed.
        dotRecursive(input.path, dir.path, optimize = false)
        assertEquals("  digraph inner {\n    x -> y;\n  }", File(dir, "inner.dot").readText())
        val main = File(dir, "digraph0.dot").readText()
        assertTrue("IMG SRC=\"${dir.path}/inner.png\"" in main && "<TD>Inner</TD>" in main && "x -> y" !in main, main)
        val dots = File(dir, "build.sh").readLines().filter { it.startsWith("dot ") }
        // The nested graph is drawn before the graph that embeds its image.
        assertEquals(listOf("dot -Tpng ${dir.path}/inner.dot -o ${dir.path}/inner.png",
            "dot -Tsvg ${dir.path}/digraph0.dot -o ${dir.path}/digraph0.svg"), dots)
    }
}
