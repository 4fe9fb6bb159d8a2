/*
 * A LifecycleFormat says how an event label joins activity and lifecycle. apply writes the
 * activity, the separator and the lifecycle name in a single case, or only the activity when the
 * format is unused. parse infers such a format from one example label, and Event.parse uses it to
 * split that label.
 */
package es.bellalia.citius.declare.log

import io.github.oshai.kotlinlogging.KotlinLogging

data class LifecycleFormat(val used: Boolean = true, val uppercase: Boolean = false, val separator: String = "+") {
    fun apply(event: Event) = if (used)
        event.activity + separator + if (uppercase) event.lifecycle.name.uppercase() else event.lifecycle.name.lowercase()
    else event.activity

    companion object {
        private val logger = KotlinLogging.logger {}
        internal val DEFAULT = LifecycleFormat()

        fun parse(example: String): LifecycleFormat {
            // The label must end in a lifecycle name preceded by a non-alphanumeric character, so
            // "Pay_start" gives the separator "_", while "Restart" yields an unused format.
            val lifecycle = Lifecycle.entries.firstOrNull { example.length > it.name.length && example.endsWith(it.name, true) && !example[example.length - it.name.length - 1].isLetterOrDigit() } ?: return LifecycleFormat(false, false)
            val lifecycleStartIndex = example.length - lifecycle.name.length
            val separator = example[lifecycleStartIndex - 1].toString()
            val lifecycleStr = example.substring(lifecycleStartIndex until example.length)
            val uppercase = lifecycleStr.all { it.isUpperCase() }
            val lowercase = lifecycleStr.all { it.isLowerCase() }
            if (!uppercase && !lowercase) logger.warn { "Could not determine case of lifecycle '$lifecycleStr' in '$example' (only completely uppercase or lowercase are supported). Assuming lowercase, but this will likely cause errors matching events." }
            return LifecycleFormat(true, uppercase, separator)
        }
    }
}
