package es.bellalia.citius.declare.util.algorithms.automaton

/**
 * Automaton state, in the form:
 * - a name
 * - a boolean, indicating if the state is final
 * - a set of references to its outputs
 */
data class AutomatonState(val name: String) {
    /**
     * Only name is in the primary constructor, so equality and hashCode ignore isFinal and
     * outputs.
     */
    var isFinal: Boolean = false
        internal set
    var outputs: Set<AutomatonTransition> = emptySet()
        internal set
    constructor(name: String, isFinal: Boolean) : this(name) {
        this.isFinal = isFinal
    }
}
