/*
 * Checks the process model readers, the DOT writer, simplify and validate on small hand-built
 * inputs. Models are read from the declare text format and from XML, written to DOT as strings,
 * and compared as sets of constraint values, so the tests depend on constraints comparing equal by
 * template and activities.
 */
package es.bellalia.citius.declare.process

import es.bellalia.citius.declare.process.constraints.AtMostOne
import es.bellalia.citius.declare.process.constraints.ChainResponse
import es.bellalia.citius.declare.process.constraints.ExclusiveChoice
import es.bellalia.citius.declare.process.constraints.Absence
import es.bellalia.citius.declare.process.constraints.Existence
import es.bellalia.citius.declare.process.constraints.Init
import es.bellalia.citius.declare.process.constraints.NotCoExistence
import es.bellalia.citius.declare.process.constraints.Precedence
import es.bellalia.citius.declare.process.constraints.RespondedExistence
import es.bellalia.citius.declare.process.constraints.Response
import es.bellalia.citius.declare.process.constraints.Succession
import es.bellalia.citius.declare.process.readers.ProcessReaderDecl
import es.bellalia.citius.declare.process.readers.ProcessReaderXml
import es.bellalia.citius.declare.process.writers.ProcessWriterDot
import kotlin.test.Test
import kotlin.test.assertContains
import kotlin.test.assertEquals

class ProcessTest {
    @Test
    fun readsDeclModel() {
        // The text mixes a template with a count suffix (Existence2), a name with a space (Chain
        // Response), the branched set A?C, a trailing | | part and an unknown template; the
        // expected set shows the unknown one dropped and A?C read as the set {A, C}.
        val text = "activity A\nactivity B\nactivity C\nResponse[A, B] | |\nExistence2[C]\n" +
            "Chain Response[A?C, B]\nExclusive Choice[A, C]\nAtMostOne[C]\nNoSuchTemplate[A]"
        val (process, activities) = ProcessReaderDecl.read(text.reader())
        assertEquals(setOf("A", "B", "C"), activities)
        assertEquals(setOf(Response("A", "B"), Existence(2, "C"), ChainResponse(setOf("A", "C"), setOf("B")),
            ExclusiveChoice("A", "C"), AtMostOne("C")), process.constraints.toSet())
    }

    @Test
    fun readsXmlModel() {
        // Builds one constraint element in which each parameter holds a single branch named after
        // one activity.
        fun constraint(name: String, vararg params: String) = "<constraint><name>$name</name><constraintparameters>" +
            params.joinToString("") { "<parameter><branches><branch name=\"$it\"/></branches></parameter>" } +
            "</constraintparameters></constraint>"
        val xml = "<model><assignment><activitydefinitions><activity name=\"A\"/><activity name=\"B\"/>" +
            "</activitydefinitions><constraintdefinitions>${constraint("response", "A", "B")}" +
            "${constraint("existence2", "B")}${constraint("init", "A")}</constraintdefinitions></assignment></model>"
        val (process, activities) = ProcessReaderXml.read(xml.reader())
        assertEquals(setOf("A", "B"), activities)
        // In XML, existence2 reads as Existence(2, B), just as Existence2 does in the text format.
        assertEquals(setOf(Response("A", "B"), Existence(2, "B"), Init("A")), process.constraints.toSet())
    }

    @Test
    fun writesDot() {
        // Existence with count 2 appears as the node xlabel 2..*, while Response becomes an edge
        // with a dot at its tail.
        val dot = ProcessWriterDot.write(Process(setOf(Existence(2, "A"), Response("A", "B"))))
        assertContains(dot, "\"A\" [xlabel=\"2..*\", label=\"A\"];")
        assertContains(dot, "\"A\" -> \"B\" [label=\"Response\", dir=both, arrowtail=dot];")
        // A Response from an activity to itself still yields a self-loop edge.
        assertContains(ProcessWriterDot.write(Process(setOf(Response("A", "A")))), "\"A\" -> \"A\" [label=\"Response\"")
        val joined = ProcessWriterDot.write(Process(setOf(Response(setOf("A", "B"), setOf("C")), RespondedExistence(setOf("A", "B"), setOf("C")))))
        // Two constraints over the same sets {A, B} and {C} must produce exactly two distinct
        // plaintext-shaped lines.
        assertEquals(2, joined.lines().filter { "shape=plaintext" in it }.toSet().size)
        // A backslash in an activity name is escaped in the DOT id: the name C:\ is written as
        // "C:\\".
        assertContains(ProcessWriterDot.write(Process(setOf(Existence(1, "C:\\")))), "\"C:\\\\\" [")
    }

    @Test
    fun simplifySplitsSuccessionInSameOrder() {
        // Succession splits into Response and Precedence over the same ordered pair A, B.
        assertEquals(setOf(Response("A", "B"), Precedence("A", "B")),
            Process(setOf(Succession("A", "B"))).simplify().constraints.toSet())
    }

    @Test
    fun validate() {
        // Each case pairs a constraint set with whether it can be satisfied, and the set's text is
        // the failure message. For example, Init(A) with Existence(B) and ChainResponse(A, B)
        // makes both A and B occur, which ExclusiveChoice(A, B) forbids.
        for ((constraints, valid) in listOf(
            setOf(Existence(1, "A"), Response("A", "B")) to true,
            setOf(Existence(1, "A"), Absence(1, "A")) to false,
            setOf(Existence(1, "A"), Existence(1, "B"), NotCoExistence("A", "B")) to false,
            setOf(Init("A"), Existence(1, "B"), ChainResponse("A", "B"), ExclusiveChoice("A", "B")) to false,
        )) assertEquals(valid, Process(constraints).validate(), constraints.toString())
    }
}
