/*
 * Cooperative cancellation flag; long-running code calls throwIfInterrupted to abort with
 * InterruptedException.
 */
package es.bellalia.citius.declare.util.misc

open class Interrupt(
    @Volatile
    public open var isInterrupted: Boolean,
) {
    open fun throwIfInterrupted() {
        if (isInterrupted) {
            throw InterruptedException()
        }
    }
}
