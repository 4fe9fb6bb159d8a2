/*
 * Reports interrupted only once every wrapped interrupt is; with none given, always true;
 * assigning throws.
 */
package es.bellalia.citius.declare.util.misc

class InterruptAnd(
    private vararg val interrupts: Interrupt
) : Interrupt(false) {
    override var isInterrupted: Boolean
        get() = interrupts.all { it.isInterrupted }
        set(value) {
            throw IllegalStateException("Cannot set InterruptMulti")
        }
}
