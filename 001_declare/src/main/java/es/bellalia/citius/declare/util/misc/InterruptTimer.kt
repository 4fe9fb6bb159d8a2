/*
 * Trips once duration has passed on the monotonic clock since start, which defaults to
 * construction time; a zero duration trips at once; assigning throws.
 */
package es.bellalia.citius.declare.util.misc

import kotlin.time.Duration
import kotlin.time.TimeMark
import kotlin.time.TimeSource

class InterruptTimer(
    private val duration: Duration,
    private val start: TimeMark = TimeSource.Monotonic.markNow()
) : Interrupt(false) {
    override var isInterrupted: Boolean
        get() = start.elapsedNow() >= duration
        set(value) {
            throw IllegalStateException("Cannot set InterruptTimer")
        }
}
