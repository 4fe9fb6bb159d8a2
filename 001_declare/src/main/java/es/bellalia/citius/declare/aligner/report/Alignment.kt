package es.bellalia.citius.declare.aligner.report

/**
 * Alignment of a trace against a model, as a sequence of moves.
 */
data class Alignment<T>(val moves: List<AlignmentMove<T>>) {
    /** Unit costs: each log or model move costs 1, a sync move 0. */
    val cost = moves.count { it.type != AlignmentMoveType.SYNC }

    /** Fitness = 1 - cost / (log-side moves + model-side moves) = 1 - (nLog + nModel) / (2 nSync + nLog + nModel); 1.0 without moves. */
    val fitness = if (moves.isEmpty()) 1.0 else 1.0 - cost.toDouble() / (moves.size + moves.size - cost)

    /** One move per line, as "TYPE activity". */
    fun toPrettyString() = moves.joinToString("\n")
}
