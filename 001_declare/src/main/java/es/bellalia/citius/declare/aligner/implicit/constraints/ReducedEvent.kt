package es.bellalia.citius.declare.aligner.implicit.constraints

/** A range paired with the activities it refers to. */
data class ReducedEvent(val range: IntRange, val acts: List<Int>) {
    /**
     * For example, "2..5<[1, 3]".
     */
    override fun toString() = "$range<$acts"
}
