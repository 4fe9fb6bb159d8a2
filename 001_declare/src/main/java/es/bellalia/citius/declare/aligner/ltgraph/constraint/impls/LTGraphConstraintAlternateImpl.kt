/*
 * Adapts the base constraint logic to alternating semantics, where a target must follow its
 * activation with no other relevant activation in between. Relevant activations are the other
 * activations that the checker can place after a given one, or that checkChain accepts on the same
 * chain. expectedLessThan and isEnforced both work from that set. Removing an activation also
 * handles every other activation, either removing it or flagging it for splitting.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

import es.bellalia.citius.declare.aligner.ltgraph.action.LTGraphAction
import es.bellalia.citius.declare.aligner.ltgraph.constraint.CheckerAndAlignerOpts
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventChain
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventRef
import es.bellalia.citius.declare.aligner.ltgraph.state.model.ModelChecker
import es.bellalia.citius.declare.util.collections.cartesianProduct

abstract class LTGraphConstraintAlternateImpl : LTGraphConstraintImpl() {
    override val targetRange: TargetRangeBehavior get() = TargetRangeBehavior.ALTERNATE

    /**
     * At least one target occurrence is required, with no upper bound.
     */
    override val targetOccurrences: IntRange get() = 1..Int.MAX_VALUE

    override fun actionsActivationRemove(
        actions: MutableSet<LTGraphAction>,
        act: LTGraphEventRef?,
        targets: Set<TargetInfo>,
        failedActivationsToTargets: List<Triple<LTGraphEventRef?, Int, Set<TargetInfo>>>,
        model: CheckerAndAlignerOpts,
    ) {
        // After the base removal for act, each other non-null activation is processed: those whose
        // event was not added get the same removal actions, and all of them get split actions with
        // the last flag false.
        super.actionsActivationRemove(actions, act, targets, failedActivationsToTargets, model)
        getActivations(model.checker)
            .asSequence()
            .filterNotNull()
            .filter { it != act }
            .forEach { otherAct ->
                if (!otherAct.event.added) {
                    super.actionsActivationRemove(actions, otherAct, targets, failedActivationsToTargets, model)
                }
                super.actionsActivationRequiresSplit(actions, otherAct, model, false)
            }
    }

    override fun expectedLessThan(
        activation: LTGraphEventRef?,
        target: LTGraphEventChain,
        checker: ModelChecker,
    ): List<List<Pair<LTGraphEventChain, LTGraphEventChain>>> {
        // single() requires the base to return exactly one ordering list and throws otherwise.
        val newLessThanConstraints = super.expectedLessThan(activation, target, checker).single()
        val relevantActivations = getRelevantActivationsAlternative(checker, activation).toList()
        // Every relevant activation may be placed either after the target or before the activation
        val afterTargets = relevantActivations.indices.asSequence().map { sequenceOf(true, false) }.cartesianProduct()
        return afterTargets.map { afterTargets ->
            val possibleModel = newLessThanConstraints.toMutableList()
            possibleModel.addAll(afterTargets.mapIndexedNotNull { index, afterTarget ->
                val otherAct = relevantActivations[index]
                // True places otherAct after the target, and false places it before the
                // activation, so in every candidate no relevant activation sits between activation
                // and target.
                val pair = if (afterTarget) target to otherAct.chain else otherAct.chain to activation!!.chain
                // A pair on the same chain adds no ordering constraint.
                if (pair.first == pair.second) null
                else getLessThan(pair.first, pair.second)
            })
            possibleModel
        }.toList()
    }

    override fun isEnforced(
        activation: LTGraphEventRef?,
        target: LTGraphEventRef,
        checker: ModelChecker,
        impossibleInstead: Boolean,
        targetActsOverride: List<Int>,
    ): Boolean {
        // An activation that is its own target counts as enforced only when checking
        // impossibility.
        if (activation == target) return impossibleInstead
        if (impossibleInstead) return false
        val chain = target.chain
        // Order within a single chain is decided by checkChain alone, without the checker.
        if (chain == activation!!.chain) {
            return checkChain(activation, target)
        }
        // If the target can be placed before the activation, the constraint is not enforced
        val toCheck = mutableListOf(getLessThan(target.chain, activation.chain))
        // A true result means the checker can consistently place the target before the activation.
        if (checker.testAddLessThan(emptyList(), toCheck))
            return false
        // Check if after target there is any activation that prevents this constraint
        val enforcedBlocker = getRelevantActivationsAlternative(
            checker,
            activation,
        ).firstOrNull { otherAct ->
            if (target.chain != otherAct.chain) {
                checker.testAddLessThan(
                    emptyList(),
                    mutableListOf(getLessThan(otherAct.chain, target.chain))
                )
            } else {
                checkChain(otherAct, target, TargetRangeBehavior.REGULAR)
            }
        }
        // The constraint is enforced only when no relevant activation can be placed before the
        // target.
        return enforcedBlocker == null
    }

    private fun getRelevantActivationsAlternative(
        checker: ModelChecker,
        activation: LTGraphEventRef?,
    ) = getActivations(checker, true)
        .asSequence()
        .filterNotNull()
        .filter { it != activation }
        .filter { otherAct ->
            if (activation?.chain != otherAct.chain) {
                // Keeps only the activations that the checker can order after the given
                // activation.
                checker.testAddLessThan(emptyList(), mutableListOf(getLessThan(activation!!.chain, otherAct.chain)))
            } else {
                checkChain(activation, otherAct)
            }
        }

}
