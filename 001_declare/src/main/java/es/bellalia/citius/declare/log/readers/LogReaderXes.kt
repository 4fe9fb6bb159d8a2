/*
 * Streams traces from a XES log by pulling XML events through one reader. read advances it and, at
 * each trace start tag, hands it to readTrace, which hands each event start tag to readEvent. Each
 * nested reader advances the shared reader up to its own end tag, so the caller resumes just past
 * that element. Only string attributes keyed concept:name or lifecycle:transition are read.
 */
package es.bellalia.citius.declare.log.readers

import es.bellalia.citius.declare.log.Event
import es.bellalia.citius.declare.log.Lifecycle
import es.bellalia.citius.declare.log.Trace
import es.bellalia.citius.declare.util.metadata.Platform
import java.io.Reader
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import nl.adaptivity.xmlutil.EventType
import nl.adaptivity.xmlutil.core.KtXmlReader

object LogReaderXes {
    /**
     * Read traces one by one from an [Reader] containing a XES event log.*/
    suspend fun read(source: Reader): Flow<Trace> = withContext(Platform.ioDispatcher()) {
        flow {
            val reader = KtXmlReader(source)
            while (true) {
                if (reader.next() == EventType.START_ELEMENT) {
                    if (reader.localName == "trace") {
                        emit(readTrace(reader))
                    }
                }
                // Tested after next, so the loop stops once the document ends.
                if (reader.eventType == EventType.END_DOCUMENT) break
            }
        }
    }

    private fun readTrace(reader: KtXmlReader): Trace {
        var traceId: String? = null
        val events = mutableListOf<Event>()
        while (true) {
            if (reader.next() == EventType.START_ELEMENT) {
                if (reader.localName == "string") {
                    val key = reader.getAttributeValue(null, "key")
                    // Strings inside events are consumed by readEvent first, so an event's
                    // concept:name never overwrites the trace id.
                    if (key == "concept:name") {
                        traceId = reader.getAttributeValue(null, "value")
                    }
                }
                if (reader.localName == "event") {
                    events.add(readEvent(reader))
                }
            }
            if (reader.eventType == EventType.END_ELEMENT && reader.localName == "trace") break
        }
        // A trace without a concept:name string fails here with a NullPointerException.
        return Trace(traceId!!, events)
    }

    private fun readEvent(reader: KtXmlReader): Event {
        var activityName: String? = null
        var lifecycle: Lifecycle? = null
        while (true) {
            if (reader.next() == EventType.START_ELEMENT) {
                if (reader.localName == "string") {
                    // Lifecycle values are upper-cased to match enum names, e.g. complete becomes
                    // COMPLETE; an unknown value makes valueOf throw.
                    when (reader.getAttributeValue(null, "key")) {
                        "concept:name" -> activityName = reader.getAttributeValue(null, "value")
                        "lifecycle:transition" -> lifecycle = Lifecycle.valueOf(reader.getAttributeValue(null, "value")!!.uppercase())
                    }
                }
            }
            if (reader.eventType == EventType.END_ELEMENT && reader.localName == "event") break
        }
        // An event without a transition defaults to COMPLETE.
        return Event(activityName!!, lifecycle = lifecycle ?: Lifecycle.COMPLETE)
    }
}
