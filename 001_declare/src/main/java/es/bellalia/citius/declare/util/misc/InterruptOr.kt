/*
 * Reports interrupted as soon as any wrapped interrupt is; with none given, never; assigning
 * throws.
 */
package es.bellalia.citius.declare.util.misc

class InterruptOr(
    private vararg val interrupts: Interrupt
) : Interrupt(false) {
    override var isInterrupted: Boolean
        get() = interrupts.any { it.isInterrupted }
        set(value) {
            throw IllegalStateException("Cannot set InterruptMulti")
        }
}
