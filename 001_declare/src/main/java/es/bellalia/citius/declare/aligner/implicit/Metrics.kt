package es.bellalia.citius.declare.aligner.implicit

/**
 * Adds the duplicate-action counts (before and during the split iterations) to the base metrics map.
 */
class Metrics(var dupActions: Int = 0, var dupActionsSplitIters: Int = 0) :
    es.bellalia.citius.declare.util.algorithms.astar.Metrics() {
    override fun toMap() = super.toMap() +
        mapOf("dupActions" to dupActions.toDouble(), "dupActionsSplitIters" to dupActionsSplitIters.toDouble())
}
