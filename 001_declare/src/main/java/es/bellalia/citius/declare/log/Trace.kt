/*
 * Holds one trace of an event log as an id, an ordered event list and string attributes, with a
 * compact printout and equality that ignores the id.
 */
package es.bellalia.citius.declare.log

data class Trace(
    val id: String,
    val events: List<Event>,
    val attributes: Map<String, String> = mapOf()
) {
    /**
     * Each event prints as its activity, or as activity+lifecycle in lower case when hideLifecycle
     * is false, e.g. A+complete.
     */
    fun toPrettyString(hideLifecycle: Boolean = true) = "Trace(id=$id, events=${events.joinToString(", ", "[", "]") { 
        "${it.activity}${if (hideLifecycle) "" else "+${it.lifecycle.toString().lowercase()}"}"
    }})"

    // The trace id is not part of equality; only events and attributes are compared.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Trace) return false
        if (events != other.events) return false
        return attributes == other.attributes
    }

    override fun hashCode(): Int {
        // Hashes only the fields equals compares.
        var result = events.hashCode()
        result = 31 * result + attributes.hashCode()
        return result
    }
}
