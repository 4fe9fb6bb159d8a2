/*
 * A shared do-nothing callback for wherever a () -> Unit action is required.
 */
package es.bellalia.citius.declare.util.algorithms.automaton

internal object EmptyLogAction : () -> Unit {
    override fun invoke() {
        //no-op
    }
}
