/*
 * Runs the command-line entry point on a test model and log from the test resources and checks the
 * text each command prints. Each test calls run, which points standard output and error at
 * in-memory buffers during the call and restores them afterwards. Assertions then read the
 * captured strings: view-model graphs and alignment results come from standard output, while model
 * stats, the log summary and search-space dumps come from standard error.
 */
package es.bellalia.citius.declare.commands

import es.bellalia.citius.declare.mainApi
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.test.Test
import kotlin.test.assertContains
import kotlin.test.assertEquals

class CommandsTest {
    /**
     * Resources are turned into file-system paths because the commands take paths after -m and -l;
     * the !! fails construction of the test if a resource is missing.
     */
    private val model = File(javaClass.getResource("/model.xml")!!.toURI()).path
    private val log = File(javaClass.getResource("/log.xes")!!.toURI()).path

    /** Runs the program as its main does and returns what it wrote to standard output and standard error. */
    private fun run(vararg args: String): Pair<String, String> {
        val (out, err) = ByteArrayOutputStream() to ByteArrayOutputStream()
        val (oldOut, oldErr) = System.out to System.err
        // Autoflush is on so that text printed by the command reaches the buffer before it is
        // read.
        System.setOut(PrintStream(out, true))
        System.setErr(PrintStream(err, true))
        try {
            mainApi(arrayOf(*args))
        } finally {
            // Restoring in finally means a command that throws does not leave later tests writing
            // into this test's buffers.
            System.setOut(oldOut)
            System.setErr(oldErr)
        }
        return out.toString() to err.toString()
    }

    @Test
    fun viewModel() {
        assertContains(run("view-model", "-m", model).first, "\"A\" -> \"B\" [label=\"Succession\"")
        val (out, err) = run("view-model", "-m", model, "--model-simplify", "--model-stats")
        assertContains(out, "label=\"Response\"")
        assertContains(err, "Precedence: 1")
    }

    @Test
    fun viewLog() {
        assertContains(run("view-log", "-l", log).second, "3 traces, 2 of them distinct")
    }

    @Test
    fun align() {
        val out = run("align", "-m", model, "-l", log).first
        assertContains(out, "Alignment of trace(s) [t1, t2] has cost 0 and fitness 1.0")
        // The trace named t&3 forms its own group and needs one step to align.
        assertContains(out, "Alignment of trace(s) [t&3] has cost 1")
    }

    @Test
    fun alignXml() {
        val out = run("align", "-m", model, "-l", log, "--xml").first
        // The output is parsed as an XML document, so t&3 must come out escaped, yet it reads back
        // as the plain id.
        val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(out.trim().byteInputStream())
        val ids = doc.getElementsByTagName("trace").let { nodes -> (0 until nodes.length).map { nodes.item(it).attributes.getNamedItem("id").nodeValue } }
        assertEquals(setOf("t1", "t2", "t&3"), ids.toSet())
    }

    @Test
    fun alignSearchSpace() {
        val err = run("align", "-m", model, "-l", log, "--search-space").second
        assertContains(err, "finished with search space:\ndigraph")
        // DOT line breaks in labels stay escapes
        assertContains(err, "SearchMetrics(\\l")
    }
}
