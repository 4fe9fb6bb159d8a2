package es.bellalia.citius.declare.aligner.ltgraph

import es.bellalia.citius.declare.aligner.naive.alignerNaive
import es.bellalia.citius.declare.aligner.trace.aligner
import es.bellalia.citius.declare.log.Event
import es.bellalia.citius.declare.log.Trace
import es.bellalia.citius.declare.process.readers.ProcessReaderDecl
import es.bellalia.citius.declare.util.misc.Interrupt
import kotlin.random.Random
import kotlin.test.Test

class TmpRandomTest {
    @Test
    fun random() {
        val r = Random(1)
        val acts = listOf("A", "B", "C", "D")
        val un = listOf("Existence", "Existence2", "Absence", "Absence2", "Exactly1", "Init", "End", "AtMostOne", "Participation")
        val bi = listOf("Response", "Precedence", "Succession", "AlternateResponse", "AlternatePrecedence", "AlternateSuccession",
            "ChainResponse", "ChainPrecedence", "ChainSuccession", "NotCoExistence", "NotSuccession", "NotChainSuccession",
            "RespondedExistence", "CoExistence", "Choice", "ExclusiveChoice", "NotResponse", "NotPrecedence", "NotRespondedExistence", "NotChainResponse", "NotChainPrecedence")
        var ok = 0; var bad = 0; var none = 0
        repeat(400) {
            val model = (1..r.nextInt(1, 4)).joinToString("\n") {
                if (r.nextBoolean()) "${un.random(r)}[${acts.random(r)}]"
                else { val s = acts.shuffled(r); "${bi.random(r)}[${s[0]}, ${s[1]}]" }
            }
            val events = (1..r.nextInt(1, 6)).joinToString(" ") { acts.random(r) }
            val process = ProcessReaderDecl.read(model.reader()).first
            val trace = Trace("t", events.split(" ").map { Event(it) })
            val n = process.alignerNaive().let { it.align(trace.aligner(process), it.newMetrics(), Interrupt(false)) }?.cost
            for (dev in listOf(false, true)) {
                val a = process.alignerLTGraph { if (dev) asDev() else this }
                val c = try { a.align(trace.aligner(process), a.newMetrics(), Interrupt(false))?.cost } catch (e: Exception) { println("EXC $model | $events | $e"); -99 }
                if (c == n) ok++ else { bad++; println("DIFF dev=$dev $model | $events | naive=$n ltgraph=$c") }
                if (n == null) none++
            }
        }
        println("RESULT ok=$ok bad=$bad none=$none")
    }
}
