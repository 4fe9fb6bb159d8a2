/*
 * Builds a small XES log in memory and reads it back with the XES reader, checking the event order
 * within a trace and how simplify groups equal traces.
 */
package es.bellalia.citius.declare.log

import es.bellalia.citius.declare.log.readers.LogReaderXes
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals

class LogTest {
    @Test
    fun readsXesAndGroupsEqualTracesWithoutLoss() = runBlocking {
        val traces = listOf("t1" to "AB", "t2" to "AB", "t3" to "BA", "t4" to "C")
        // Four traces, two of them equal (AB), each event marked as a complete transition; the log
        // is read twice, each time from a fresh reader.
        val xes = traces.joinToString("", "<log>", "</log>") { (id, acts) ->
            "<trace><string key=\"concept:name\" value=\"$id\"/>" + acts.map {
                "<event><string key=\"concept:name\" value=\"$it\"/><string key=\"lifecycle:transition\" value=\"complete\"/></event>"
            }.joinToString("") + "</trace>"
        }
        val read = LogReaderXes.read(xes.reader())
        assertEquals(listOf("A", "B"), read.toList().first().events.map { it.activity })
        // Three distinct traces in a buffer of two: the oldest group is emitted early, none is lost.
        val groups = LogReaderXes.read(xes.reader()).simplify(bufferSize = 2).toList()
            .map { (t, ids) -> t.events.joinToString("") { it.activity } to ids }
        assertEquals(setOf("AB" to setOf("t1", "t2"), "BA" to setOf("t3"), "C" to setOf("t4")), groups.toSet())
    }
}
