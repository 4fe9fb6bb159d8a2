/*
 * Reads as interrupted once the context's Job is cancelled; reading on a context without a Job
 * throws, and assigning throws.
 */
package es.bellalia.citius.declare.util.misc

import kotlinx.coroutines.job
import kotlin.coroutines.CoroutineContext

class InterruptCoroutine(private val context: CoroutineContext) : Interrupt(false) {
    override var isInterrupted: Boolean
        get() = context.job.isCancelled
        set(value) {
            throw IllegalStateException("Cannot set InterruptCoroutine")
        }
}
