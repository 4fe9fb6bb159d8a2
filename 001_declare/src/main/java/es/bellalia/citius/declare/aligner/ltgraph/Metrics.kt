/*
 * Extends the A* search metrics with an optional invalid-model detection time, dropped and total
 * heuristic sums, and a nested set of heuristic metrics. toMap flattens all of them into one map,
 * prefixing the nested keys with heuristicMetricsSum., and merge adds another instance's values
 * into this one.
 */
package es.bellalia.citius.declare.aligner.ltgraph

import kotlin.time.Duration
import kotlin.time.DurationUnit

class Metrics(
    var invalidModelDetectionTime: Duration? = null,
    var heuristicDroppedSum: Long = 0L,
    var heuristicSum: Long = 0L,
    var heuristicMetricsSum: es.bellalia.citius.declare.util.algorithms.astar.Metrics = es.bellalia.citius.declare.util.algorithms.astar.Metrics(),
) : es.bellalia.citius.declare.util.algorithms.astar.Metrics() {

    override fun toMap(): Map<String, Double> {
        val map = super.toMap()
        // A detection time that was never recorded is reported as -1.0 seconds.
        val invalidModelDetectionSecs = invalidModelDetectionTime?.toDouble(DurationUnit.SECONDS) ?: -1.0
        return map + mapOf(
            "invalidModelDetectionSecs" to invalidModelDetectionSecs,
            "heuristicDroppedSum" to heuristicDroppedSum.toDouble(),
            "heuristicSum" to heuristicSum.toDouble(),
        ) + heuristicMetricsSum.toMap().mapKeys { "heuristicMetricsSum.${it.key}" }
    }

    internal override fun merge(other: es.bellalia.citius.declare.util.algorithms.astar.Metrics) {
        super.merge(other)

        // When other is a plain base Metrics, only the base fields are merged. A null time counts
        // as absent, so null merged with 2s gives 2s.
        if (other is Metrics) {
            invalidModelDetectionTime = invalidModelDetectionTime?.let { it + (other.invalidModelDetectionTime ?: Duration.ZERO) }
                ?: other.invalidModelDetectionTime
            heuristicDroppedSum += other.heuristicDroppedSum
            heuristicSum += other.heuristicSum
            heuristicMetricsSum.merge(other.heuristicMetricsSum)
        }
    }
}
