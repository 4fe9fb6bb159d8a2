/*
 * Bundles the aligner's settings for a Process with a little run state: an interrupt flag that
 * long-running work polls through checkInterrupt, and the list of graph constraints that lookups
 * match by position against the process's own constraint list. The strategy objects are stored
 * with wildcard types and re-exposed as LTGraphState-typed views. asDev derives a debug-enabled
 * copy.
 */
package es.bellalia.citius.declare.aligner.ltgraph

import es.bellalia.citius.declare.aligner.ltgraph.constraint.LTGraphConstraint
import es.bellalia.citius.declare.aligner.ltgraph.constraint.impls.NotChainSuccession
import es.bellalia.citius.declare.aligner.ltgraph.state.LTGraphState
import es.bellalia.citius.declare.aligner.ltgraph.state.heuristic.Heuristic
import es.bellalia.citius.declare.aligner.ltgraph.state.heuristic.HeuristicByMerging
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventChain
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.consider.ConsiderNeighbors
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.SelectNeighborsByMoreActionCost
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.SelectNeighborsConfidenceMixer
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api.SelectNeighbors
import es.bellalia.citius.declare.aligner.ltgraph.state.suboptimal.GreedySuboptimal
import es.bellalia.citius.declare.aligner.ltgraph.state.suboptimal.SuboptimalAlgorithm
import es.bellalia.citius.declare.process.Process
import es.bellalia.citius.declare.util.algorithms.cycle.DigraphCycleDetector
import es.bellalia.citius.declare.util.algorithms.cycle.DigraphCycleDetectorNaive
import es.bellalia.citius.declare.util.misc.Interrupt
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class LTGraphOpt(
    internal val process: Process,
    val debug: Boolean = false,
    val validateModelTimeout: Duration? = 1.toDuration(DurationUnit.SECONDS),
    val digraphCycleDetector: () -> DigraphCycleDetector<LTGraphEventChain> = { DigraphCycleDetectorNaive.create() },
    val preProcessInitialState: Boolean = true,
    val orderAgnosticSwapping: Boolean = true,
    val groupedFixes: Boolean = true,
    val considerNeighbors: ConsiderNeighbors = ConsiderNeighbors(),
    val selectNeighbors: SelectNeighbors<*> = SelectNeighborsConfidenceMixer(listOf(
        SelectNeighborsByMoreActionCost() to 1.0
    )),
    val heuristic: Heuristic<*> = HeuristicByMerging(selectNeighbors),
    val suboptimalAlgorithm: SuboptimalAlgorithm<*> = GreedySuboptimal(),
    val suboptimalCheckFrequency: Long? = null,
    var upperCostBound: Long? = null,
) {
    // Body properties sit outside the data-class constructor, so copy() and equals() ignore them.
    // A copy starts with a fresh, unset Interrupt and an empty constraint list.
    internal var interrupt = Interrupt(false)
    // Must be filled in the same order as process.constraints, since the lookups below match by
    // index.
    internal var constraints = listOf<LTGraphConstraint>()
    // Unchecked casts: type arguments are erased, so a mismatched strategy fails only where it is
    // used, not here.
    internal val castedSelectNeighbors = selectNeighbors as SelectNeighbors<LTGraphState>
    internal val castedHeuristic = heuristic as Heuristic<LTGraphState>
    internal val castedSuboptimalAlgorithm = suboptimalAlgorithm as SuboptimalAlgorithm<LTGraphState>

    private fun constraintsReferencingActivity(activity: Int, to: MutableSet<LTGraphConstraint> = mutableSetOf()): Set<LTGraphConstraint> {
        // indexOf yields the first equal constraint's position, so equal duplicates collapse to
        // one index.
        val rawConstraints = process.constraintsReferencingActivity(activity).mapTo(mutableSetOf()) { process.constraints.indexOf(it) }
        constraints.forEachIndexed { index, it -> if (rawConstraints.contains(index)) to.add(it) }
        return to
    }

    // Collects all constraints transitively connected to the activity through shared activities
    internal fun constraintsReferencingActivityAll(activity: Int, notChainOrig: Boolean = true): MutableSet<LTGraphConstraint> {
        val q = ArrayDeque<LTGraphConstraint>()
        val res = mutableSetOf<LTGraphConstraint>()
        // Breadth-first walk: each dequeued constraint adds every constraint that shares one of
        // its activation or target activities. A constraint may be queued twice before it is
        // visited, and the result set absorbs the repeat.
        q.addAll(constraintsReferencingActivity(activity))
        while (q.isNotEmpty()) {
            // With notChainOrig, a NotChainSuccession expands through origTargetActs instead of
            // targetActs. A null activationActs counts as empty.
            val curr = q.removeFirst()
            res.add(curr)
            (curr.activationActs ?: setOf()).plus(
                if (notChainOrig && curr is NotChainSuccession) curr.origTargetActs else curr.targetActs
            ).flatMap { constraintsReferencingActivity(it) }.forEach { if (!res.contains(it)) q.add(it) }
        }
        return res
    }

    internal fun asDev(): LTGraphOpt {
        // Only debug changes; see the note on interrupt for which state starts over in the copy.
        return copy(
            debug = true
        )
    }

    internal fun checkInterrupt() {
        interrupt.throwIfInterrupted()
    }
}
