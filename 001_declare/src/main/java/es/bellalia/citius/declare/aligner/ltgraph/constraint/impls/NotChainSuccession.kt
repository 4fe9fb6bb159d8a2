/*
 * Expresses a not-chain-succession rule as a chain constraint whose targets are every model
 * activity except the original targets, plus -1. getTargets adds to the inherited target search:
 * when the activation ends its chain and no original-target chain can be ordered after it, it adds
 * a confirmed fake target. actionsExtraPerActivation builds repair actions in order: place other
 * chains before the activation chain, split and merge single added events into chains, then remove
 * the original targets and require splits for them.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

import es.bellalia.citius.declare.aligner.ltgraph.action.LTGraphAction
import es.bellalia.citius.declare.aligner.ltgraph.action.impls.AddLessThan
import es.bellalia.citius.declare.aligner.ltgraph.constraint.CheckerAndAlignerOpts
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventChain
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventRef
import es.bellalia.citius.declare.aligner.ltgraph.state.model.ModelChecker
import kotlin.math.abs
import kotlin.math.sign

data class NotChainSuccession private constructor(override val activationActs: List<Int>,
                              override val targetActs: List<Int>,
                              internal val origTargetActs: MutableList<Int> = mutableListOf()) :
    LTGraphConstraintChainImpl() {
    /**
     * Inverts the target set. With allModelActs {1,2,3,4} and originalTargetActs [2], targetActs
     * becomes [1,3,4,-1]. The original list is kept in origTargetActs for the later removal steps.
     */
    constructor(activationActs: List<Int>, originalTargetActs: List<Int>, allModelActs: Collection<Int>):
            this(activationActs, (allModelActs-originalTargetActs.toSet())+listOf(-1)) {
        origTargetActs.addAll(originalTargetActs)
    }
    override val targetRangeForward get() = true

    override fun getTargets(
            checker: ModelChecker, activation: LTGraphEventRef?, targetActsOverride: List<Int>, skipFilter: Boolean):
            Set<TargetInfo> {
        // activation!! below makes a non-null activation a precondition of this override.
        val res=super.getTargets(checker, activation, targetActsOverride, skipFilter).toMutableSet()
        if (activation!!.index==activation.chain.events.lastIndex) {
            // activation ends its chain: if no original target can follow it, add a confirmed fake target
            val toAvoidAfter=getAllUniqueVars(checker, origTargetActs)
            // nok becomes true as soon as the checker accepts ordering the activation chain before
            // any chain holding an original-target variable.
            val nok=toAvoidAfter.any {
                checker.testAddLessThan(listOf(), mutableListOf(getLessThan(activation.chain, it.chain)))
            }
            if (!nok) {
                // The fake event carries the override activities and event id -1, and sits alone
                // at index 0 of its own chain.
                val fakeChain=LTGraphEventChain(mutableListOf(checker.createEvent(targetActsOverride, eventIdOverride = -1L)))
                res.add(TargetInfo(LTGraphEventRef(fakeChain, 0), TargetEnforceStatus.CONFIRMED))
            }
        }
        return res
    }

    override fun actionsExtraPerActivation(actions: MutableSet<LTGraphAction>, model: CheckerAndAlignerOpts, delta: Int,
                                           activation: LTGraphEventRef?, targets: Set<TargetInfo>) {
        val checker=model.checker
        super.actionsExtraPerActivation(actions, model, delta, activation!!, targets)
        val leaveBehindChains=checker.detector.nodes.filter {
            it!=activation.chain && it.events.any { !targetActs.containsAll(it.activities) } } // other chains with some event not limited to target activities

        // put every leave-behind chain before the activation chain
        val newConstraints=leaveBehindChains.map { getLessThan(it, activation.chain) }
        // The ordering action is offered only when there is at least one chain to move and the
        // checker accepts all these relations together.
        if (newConstraints.isNotEmpty() &&
            checker.testAddLessThan(listOf(), newConstraints))
            actions.add(LTGraphAction(listOf(AddLessThan(newConstraints, model.alignerOpts.debug))))
        // split the activation chain and merge single added events into it
        if (activation.index>0)
            leaveBehindChains.forEach {
                val event=it.events.singleOrNull()
                if (event?.added==true) {
                    // try to join it
                    val maxJumps=model.checker.findMaxLessThanJumps(activation.chain, it)
                    // Joining is allowed when no jump bound is known or the bound is exactly +1,
                    // since targetRangeForward is true. A bound of -1 or 2 rejects the merge.
                    if ((maxJumps==null || (maxJumps.sign==1)==targetRangeForward) &&
                        (maxJumps==null || abs(maxJumps)==1) &&
                        checkSplitAndMerge(activation.chain, it, activation.index, false)) {
                        // split and merge it
                        val fixes=doSplitAndMerge(model, activation.chain, it, activation.index, false)
                        actions.add(LTGraphAction(fixes))
                    }
                }
            }
        // try to merge single added events into other multi-event chains
        leaveBehindChains.forEach {
            val event=it.events.singleOrNull()
            if (event?.added==true) {
                // try to join it in another target chain
                val toTryToJoin=checker.detector.nodes.filter { it.events.size>1 }
                toTryToJoin.forEach { ch ->
                    val maxJumps=model.checker.findMaxLessThanJumps(it, ch)
                    if ((maxJumps==null || (maxJumps.sign==1)==targetRangeForward) &&
                        (maxJumps==null || abs(maxJumps)==1))
                        // Tries every inner split point from 1 to size-1, so one chain can yield
                        // several merge actions. Only this path passes the extra true flag.
                        for (pos in 1 until ch.events.size)
                            if (checkSplitAndMerge(ch, it, pos, false)) {
                                val fixes=doSplitAndMerge(model, ch, it, pos, false, true)
                                actions.add(LTGraphAction(fixes))
                        }
                }
            }
        }
        // remove all original targets
        val toMakeImpossible=getTargets(checker, activation, origTargetActs, true)
        // Reruns the target search on the original activities with skipFilter set. The result
        // drives both the removal actions and the split requirements that follow.
        actionsTargetRemove(actions, model, toMakeImpossible, true)

        // require splits for the original targets
        actionsTargetRequiresSplit(actions, toMakeImpossible, -1, model, origTargetActs)
    }
}
