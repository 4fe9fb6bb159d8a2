/*
 * Joins two constraints into one that holds only when both are satisfied. All target properties
 * are read from the first constraint alone. When the target range is CHAIN, the two are handled in
 * sequence: the second's deltas and actions are used only once the first reports no nonzero delta.
 * In any other range, the results of both are concatenated, with the first's before the second's.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

import es.bellalia.citius.declare.aligner.ltgraph.LTGraphOpt
import es.bellalia.citius.declare.aligner.ltgraph.action.LTGraphAction
import es.bellalia.citius.declare.aligner.ltgraph.constraint.CheckerAndAlignerOpts
import es.bellalia.citius.declare.aligner.ltgraph.constraint.EditInitialStateTransaction
import es.bellalia.citius.declare.aligner.ltgraph.constraint.LTGraphConstraint
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventChain
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventRef

open class LTGraphDoubleConstraintImpl<out A : LTGraphConstraintImpl, out B : LTGraphConstraintImpl>
    (open val a: A, open val b: B) : LTGraphConstraint {
    override val activationActs: List<Int>?
        get() = this.a.activationActs
    override val targetRange: TargetRangeBehavior
        get() = this.a.targetRange
    override val targetRangeForward: Boolean
        get() = this.a.targetRangeForward
    override val targetActs: List<Int>
        get() = this.a.targetActs
    override val targetOccurrences: IntRange
        get() = this.a.targetOccurrences

    override val isDouble: Boolean = true

    override fun isSatisfied(model: CheckerAndAlignerOpts): Boolean = a.isSatisfied(model) && b.isSatisfied(model)

    override fun expectedDeltaTargetsPerActivation(
        model: CheckerAndAlignerOpts
    ): List<Pair<LTGraphEventRef?, Int>> {
        val list = mutableListOf<Pair<LTGraphEventRef?, Int>>()

        // For example, under CHAIN, if a returns [(e,1)], b is skipped and the result is [(e,1)].
        // If a returns [(e,0)], b's pairs are appended after it.
        val onlyFirstInvalidConstraint = targetRange == TargetRangeBehavior.CHAIN

        val res1 = a.expectedDeltaTargetsPerActivation(model)
        list.addAll(res1)

        if (onlyFirstInvalidConstraint) {
            if (res1.none { it.second != 0 }) { // First is valid, operate with second only
                list.addAll(b.expectedDeltaTargetsPerActivation(model))
            }
        } else {
            list.addAll(b.expectedDeltaTargetsPerActivation(model)) // Double constraint
        }
        return list
    }

    /**
     * Transactions from a come before those from b, and both receive the same event list.
     */
    override fun editInitialState(
        opt: LTGraphOpt, events: List<LTGraphEventChain>
    ): List<EditInitialStateTransaction> = a.editInitialState(opt, events) + b.editInitialState(opt, events)

    override fun actions(model: CheckerAndAlignerOpts): List<Set<LTGraphAction>> {
        val list = mutableListOf<Set<LTGraphAction>>()

        val onlyFirstInvalidConstraint = targetRange == TargetRangeBehavior.CHAIN

        // This recomputes a's deltas rather than reusing an earlier result. Under CHAIN, a's
        // actions replace b's rather than preceding them.
        if (onlyFirstInvalidConstraint) {
            // First has still internal actions to perform
            if (a.expectedDeltaTargetsPerActivation(model).any { it.second != 0 }) {
                list.addAll(a.actions(model))
            } else {
                list.addAll(b.actions(model))
            }
        } else {
            // Double constraint
            list.addAll(a.actions(model))
            list.addAll(b.actions(model))
        }

        return list
    }
}
