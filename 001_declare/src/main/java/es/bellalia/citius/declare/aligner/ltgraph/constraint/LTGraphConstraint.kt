package es.bellalia.citius.declare.aligner.ltgraph.constraint

import es.bellalia.citius.declare.aligner.ltgraph.LTGraphOpt
import es.bellalia.citius.declare.aligner.ltgraph.action.LTGraphAction
import es.bellalia.citius.declare.aligner.ltgraph.constraint.impls.TargetRangeBehavior
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventChain
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventRef

import kotlin.Pair

/**
 * Base interface for all constraints.
 */
interface LTGraphConstraint {
    /**
     * The list of activation activities.
     */
    val activationActs: List<Int>?
    /**
     * The target activities of this constraint.
     */
    val targetActs: List<Int>
    /**
     * The number of target activations expected for a given activation.
     */
    val targetOccurrences: IntRange
    /**
     * The range in which to search for target activations.
     */
    val targetRange: TargetRangeBehavior
    /**
     * If [targetRange] applies forward or backward.
     */
    val targetRangeForward: Boolean

    /**
     * If this constraint is made of two constraints.
     */
    val isDouble: Boolean get() = false
    /**
     * If this constraint allows at least one target occurrence.
     */
    val isPositive: Boolean get() = targetOccurrences.last != 0
    /**
     * If this constraint has branching over the number of activations or targets.
     */
    val hasBranching: Boolean get() = (activationActs?.size ?: 0) > 1 || targetActs.size > 1

    /**
     * Checks if the model is compliant with the constraint.
     */
    fun isSatisfied(model: CheckerAndAlignerOpts): Boolean =
        expectedDeltaTargetsPerActivation(model).firstOrNull { it.second != 0 } == null

    /**
     * Checks for each activation if there are more or less targets than expected.
     */
    fun expectedDeltaTargetsPerActivation(model: CheckerAndAlignerOpts): List<Pair<LTGraphEventRef?, Int>>

    /**
     * Edits the initial state by applying constraint-specific rules.
     */
    fun editInitialState(opt: LTGraphOpt, events: List<LTGraphEventChain>): List<EditInitialStateTransaction> = emptyList()

    /**
     * Lists all actions of this constraint.
     */
    fun actions(model: CheckerAndAlignerOpts): List<Set<LTGraphAction>>
}
