/*
 * An Event holds an activity, optional start and end, a lifecycle defaulting to COMPLETE, and
 * attributes. parse rebuilds activity and lifecycle from a label using the separator that
 * LifecycleFormat.parse detects, and a label without one keeps its whole text as the activity.
 */
package es.bellalia.citius.declare.log

import es.bellalia.citius.declare.process.Process

data class Event(
    val activity: String,
    val start: ULong? = null,
    val end: ULong? = null,
    val lifecycle: Lifecycle = Lifecycle.COMPLETE,
    val attributes: Map<String, String> = emptyMap()
) {
    fun name(process: Process) = process.lifecycle.apply(this)
    companion object {
        /** This attempts to always work on valid formats generated via [LifecycleFormat.apply]. */
        fun parse(e: String): Event {
            val format = LifecycleFormat.parse(e)
            return if (format.used) {
                // The longest suffix made of the separator and a lifecycle name wins, matched
                // ignoring case, so "Pay+complete" gives "+COMPLETE" and the activity "Pay".
                val suffix = Lifecycle.values().map { "${format.separator}${it.name}" }
                    .filter { e.endsWith(it, ignoreCase = true) }.maxByOrNull { it.length }
                    ?: "${format.separator}${e.substringAfterLast(format.separator)}"
                val activity = e.dropLast(suffix.length)
                val lifecycleStr = suffix.drop("${format.separator}".length)
                val lifecycle = Lifecycle.valueOf(lifecycleStr.uppercase())
                Event(activity, lifecycle = lifecycle)
            } else Event(e)
        }
    }
}
