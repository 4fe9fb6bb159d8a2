/*
 * Shared logic for constraints that need a target activity at the first (init) or last (end)
 * position of an event chain. Subclasses pick the direction through isInit, and supply the
 * checker's current edge chain and the fix that marks a chain as the edge.
 * expectedDeltaTargetsPerActivation scores the current edge event. The action generators run the
 * base generators and, when no edge chain exists yet, attach an edge fix to inserted or narrowed
 * target events. actionsExtraPerActivation adds edge-setting actions for existing target events,
 * plus one action that removes the non-target events lying before the edge, which it locates
 * through findEdgeNode.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

import es.bellalia.citius.declare.aligner.ltgraph.action.Fix
import es.bellalia.citius.declare.aligner.ltgraph.action.LTGraphAction
import es.bellalia.citius.declare.aligner.ltgraph.action.impls.InsertRemoveEvent
import es.bellalia.citius.declare.aligner.ltgraph.action.impls.RemoveEvent
import es.bellalia.citius.declare.aligner.ltgraph.action.impls.SetActsSubSet
import es.bellalia.citius.declare.aligner.ltgraph.action.impls.SetInitOrEnd
import es.bellalia.citius.declare.aligner.ltgraph.constraint.CheckerAndAlignerOpts
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEvent
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventChain
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventRef
import es.bellalia.citius.declare.aligner.ltgraph.state.model.ModelChecker

abstract class LTGraphConstraintInitOrEndImpl : LTGraphConstraintImpl() {

    protected abstract fun isInit(): Boolean
    protected abstract fun checkerEdgeVar(checker: ModelChecker): LTGraphEventChain?
    protected abstract fun fixSetEdge(chain: LTGraphEventChain, debug: Boolean): SetInitOrEnd

    override val activationActs: List<Int>? get() = null
    override val targetRange get() = TargetRangeBehavior.UNRESTRAINED
    override val targetRangeForward get() = true
    override val targetOccurrences get() = Integer.MAX_VALUE..Integer.MAX_VALUE

    override fun expectedDeltaTargetsPerActivation(model: CheckerAndAlignerOpts): List<Pair<LTGraphEventRef?, Int>> {
        // Takes the first event of the edge chain for init or the last for end, and stays null
        // when the checker has no edge chain.
        val edgeVarEqActs = checkerEdgeVar(model.checker)?.events?.let {
            if (isInit()) it.firstOrNull() else it.lastOrNull()
        }?.activities
        val valid = edgeVarEqActs?.let { targetActs.containsAll(it) } == true
        val impossible = edgeVarEqActs?.let { !valid && targetActs.none(it::contains) } == true
        // Example with targetActs [1, 2]: edge activities [1] give 0, [3] give -1, and [1, 3] give
        // 1. With no edge chain both flags are false, so the result is 1.
        return listOf(
            null to if (valid) 0 else if (impossible) -1 else 1
        )
    }

    private fun editActions(actions: MutableSet<LTGraphAction>, gen: (MutableSet<LTGraphAction>) -> Unit, model: CheckerAndAlignerOpts) {
        // When an edge chain is already fixed, generated actions pass through unchanged. Otherwise
        // they are buffered and rewritten one by one.
        if (checkerEdgeVar(model.checker) != null) return gen(actions)
        val tmpList = linkedSetOf<LTGraphAction>()
        gen(tmpList)
        tmpList.forEach { action -> editAction(action, actions, model) }
    }

    private fun editAction(action: LTGraphAction, actions: MutableSet<LTGraphAction>, model: CheckerAndAlignerOpts) {
        // single() throws unless the action carries exactly one fix. Inserting actions get the
        // edge fix on the new chain and removals are dropped. Narrowing an event to a subset of
        // targetActs also gets the edge fix, and anything else is kept as is.
        when (val fix = action.fixes.single()) {
            is InsertRemoveEvent ->
                if (fix.insert) actions.add(action.copy(listOf(fix, fixSetEdge(fix.target.chain, model.alignerOpts.debug))))
            is SetActsSubSet ->
                if (targetActs.containsAll(fix.target.event.activities)) {
                    actions.add(action.copy(listOf(fix, fixSetEdge(fix.target.chain, model.alignerOpts.debug))))
                } else {
                    actions.add(action)
                }
            else -> actions.add(action)
        }
    }

    override fun actionsTargetRequiresSplit(actions: MutableSet<LTGraphAction>, targets: Set<TargetInfo>, delta: Int, model: CheckerAndAlignerOpts, myTargetActs: List<Int>) {
        editActions(actions, { tmpList ->
            super.actionsTargetRequiresSplit(tmpList, targets, delta, model, myTargetActs)
        }, model)
    }

    override fun actionsTargetInsertGen(actions: MutableSet<LTGraphAction>, activation: LTGraphEventRef?, newEventChain: LTGraphEventChain, extraFixes: List<Fix>, model: CheckerAndAlignerOpts) {
        editActions(actions, { tmpList ->
            super.actionsTargetInsertGen(tmpList, activation, newEventChain, extraFixes, model)
        }, model)
    }

    override fun actionsExtraPerActivation(actions: MutableSet<LTGraphAction>, model: CheckerAndAlignerOpts, delta: Int, activation: LTGraphEventRef?, targets: Set<TargetInfo>) {
        super.actionsExtraPerActivation(actions, model, delta, activation, targets)

        // Nothing more is proposed once the checker already has the matching edge set.
        if (isInit() && model.checker.init != null ||
            !isInit() && model.checker.end != null) return

        val checker = model.checker
        // Only unique vars that meet all three tests get a standalone edge-setting action: all
        // their activities lie in targetActs, they sit at index 0 (init) or the last index (end),
        // and testInitOrEnd accepts them.
        getAllUniqueVars(checker, targetActs).filter { v -> targetActs.containsAll(v.event.activities) &&
                v.index == (if (isInit()) 0 else v.chain.events.size - 1) && checker.testInitOrEnd(v.chain, isInit()) }.forEach { v ->
                    val setEdgeFix = fixSetEdge(v.chain, model.alignerOpts.debug)
                actions.add(LTGraphAction(listOf(setEdgeFix)))
        }

        actionsRemoveOriginalEdgeEvents(actions, isInit(), model)
    }

    private fun actionsRemoveOriginalEdgeEvents(actions: MutableSet<LTGraphAction>, removeForward: Boolean, model: CheckerAndAlignerOpts) {
        val allEdgeEventsToRemove = mutableListOf<LTGraphEventRef>()
        // Asks for the next edge event again and again, ignoring those already collected, so
        // collection walks inward from the edge.
        while (true) {
            model.alignerOpts.checkInterrupt()
            val ignore = allEdgeEventsToRemove.mapTo(linkedSetOf(), LTGraphEventRef::event)
            // Running out of candidates discards everything collected, so no removal action is
            // added.
            val nextEvent = findEdgeNode(model.checker, removeForward, model, ignore) ?: run {
                allEdgeEventsToRemove.clear()
                break
            }
            // Stops at a target event once something has been collected or when that event was
            // added. An original target event found first is itself collected.
            if (nextEvent.event.activities.any(targetActs::contains) && (allEdgeEventsToRemove.isNotEmpty() || nextEvent.event.added)) break
            allEdgeEventsToRemove += nextEvent
        }
        if (allEdgeEventsToRemove.isNotEmpty()) {
            // Each collected event becomes a RemoveEvent fix, and all of them go into one action
            // after ensureValidFixList.
            val removeList = ensureValidFixList(allEdgeEventsToRemove.mapTo(mutableListOf<Fix>()) { RemoveEvent(it, model.alignerOpts.debug) })
            actions.add(LTGraphAction(removeList))
        }
    }

    private fun findEdgeNode(checker: ModelChecker, removeForward: Boolean, model: CheckerAndAlignerOpts, ignore: Set<LTGraphEvent> = linkedSetOf()) : LTGraphEventRef? {
        // For init, each chain is scanned from its end. After the cut at the last target match,
        // the kept slice runs from the target event nearest the edge out to the edge. With no
        // target event the whole chain is kept.
        val edgeNodeList = checker.detector.nodes.flatMap { c ->
            (0 until c.events.size).map { LTGraphEventRef(c, it) }
                .let { if (removeForward) it.asReversed() else it }
                .let {
                    val idx = it.indexOfLast { ref -> ref.event.activities.any(targetActs::contains) }
                    if (idx >= 0) it.subList(idx, it.size) else it
                }
        }.filterNot { ref -> ref.event in ignore }.filter { ref ->
            !ref.event.added || ref.event.activities.any(targetActs::contains)
        }.let { possibleEdgeVars ->
            val noFutureNodeCheckCache = mutableMapOf<LTGraphEventChain, Boolean>() // check cache, make it faster
            // True when closerToEdge is ordered before awayFromEdge for init, or after it for end.
            fun hasConstraint(awayFromEdge: LTGraphEventChain, closerToEdge: LTGraphEventChain) = if (removeForward) {
                checker.hasLessThan(closerToEdge, awayFromEdge)
            } else {
                checker.hasLessThan(awayFromEdge, closerToEdge)
            }
            fun checkRecursive(node: LTGraphEventChain): Boolean {
                model.alignerOpts.checkInterrupt()
                noFutureNodeCheckCache.getOrDefault(node, null)?.let {
                    return it
                }
                val futNodes = checker.detector.nodes.filter { hasConstraint(node, it) }
                // Chains that must lie nearer the edge block this chain unless every event in them
                // is added or ignored. In that case those chains are checked the same way, and
                // results are cached per chain.
                val allClosed = futNodes.all { chain -> chain.events.all { e -> e.added || ignore.contains(e) } }
                val res = if (allClosed) {
                    futNodes.all(::checkRecursive)
                } else {
                    futNodes.isEmpty()
                }
                noFutureNodeCheckCache[node] = res
                return res
            }
            possibleEdgeVars.filter { ref -> checkRecursive(ref.chain) }
        }
        // Prefers the first original (non-added) candidate and falls back to the first added one.
        return edgeNodeList.find { ref -> !ref.event.added } ?: edgeNodeList.firstOrNull()
    }

    companion object {
        const val INVALID_EDGE = -1
    }
}
