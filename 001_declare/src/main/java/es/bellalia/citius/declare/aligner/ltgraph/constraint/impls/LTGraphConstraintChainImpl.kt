/*
 * Provides the shared behaviour of constraints whose target must sit right next to an activation,
 * either after it or before it, with targetRangeForward picking the direction everywhere. On the
 * initial state it proposes merging neighbouring chains where one ends in an activation and the
 * next starts with a target, and keeps only merges that give no other constraint a larger delta.
 * During alignment it adds actions that remove original events lying between an activation and its
 * targets. It also adds actions that merge chains, or split and then merge them, so a target
 * becomes adjacent to its activation.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

import es.bellalia.citius.declare.aligner.ltgraph.LTGraphOpt
import es.bellalia.citius.declare.aligner.ltgraph.action.Fix
import es.bellalia.citius.declare.aligner.ltgraph.action.LTGraphAction
import es.bellalia.citius.declare.aligner.ltgraph.action.impls.RemoveEvent
import es.bellalia.citius.declare.aligner.ltgraph.action.impls.MergeChains
import es.bellalia.citius.declare.aligner.ltgraph.action.impls.RemoveLessThan
import es.bellalia.citius.declare.aligner.ltgraph.action.impls.SplitChains
import es.bellalia.citius.declare.aligner.ltgraph.constraint.CheckerAndAlignerOpts
import es.bellalia.citius.declare.aligner.ltgraph.constraint.EditInitialStateTransaction
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventChain
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventRef
import es.bellalia.citius.declare.aligner.ltgraph.state.model.ModelChecker
import kotlin.math.abs
import kotlin.math.sign

/**
 * Base class for constraint implementations whose target range is [TargetRangeBehavior.CHAIN].
 */
abstract class LTGraphConstraintChainImpl : LTGraphConstraintImpl() {
    override val targetRange: TargetRangeBehavior
        get() = TargetRangeBehavior.CHAIN

    /**
     * At least one target occurrence is required, and Int.MAX_VALUE acts as the upper bound.
     */
    override val targetOccurrences: IntRange get() = 1..Int.MAX_VALUE

    /**
     * There is a single insertion choice, and it offers every target activity.
     */
    override val insertActChoices: List<List<Int>> get() {
        return listOf(targetActs)
    }

    override fun editInitialState(
            opt: LTGraphOpt,
            events: List<LTGraphEventChain>
    ): List<EditInitialStateTransaction> {
        // Sums the event counts of all chains, so chains of 2 and 3 events give 5, and passes the
        // result to the model checker as the next event id.
        val nextEventId = events.sumBy { it.events.size }
        val model = CheckerAndAlignerOpts(ModelChecker.create(
                opt.digraphCycleDetector(),
                opt.interrupt,
                events,
                nextEventId.toLong()
        ), opt)

        // abort if the chain option check fails
        if (!chainOptCheck(model.alignerOpts)) {
            return emptyList()
        }

        // Baseline deltas for every constraint, computed once on the unmodified chains; each
        // candidate merge is later compared against them.
        val baseActivations = opt.constraints.map {
            it.expectedDeltaTargetsPerActivation(CheckerAndAlignerOpts(model.checker, opt))
        }
        val result = mutableListOf<EditInitialStateTransaction>()
        // A list iterator is used so the helper can read the current position and locate the
        // neighbouring chain.
        val iter = events.listIterator()
        while (iter.hasNext()) {
            opt.checkInterrupt()
            val chain = iter.next()
            // When searching forward, the activation must be the last event of the chain; when
            // searching backward, it must be the first.
            val edgeEvent = if (targetRangeForward) chain.events.last() else chain.events.first()
            // activationActs is asserted non-null, so a chain constraint without activation
            // activities throws here.
            if (edgeEvent.activities.any { it in activationActs!! }) {
                editInitialStateOnActivation(
                    result, iter, events, chain, baseActivations, opt, nextEventId.toLong(),
                )
            }
        }
        return result
    }

    private fun editInitialStateOnActivation(
            result: MutableList<EditInitialStateTransaction>,
            iter: ListIterator<LTGraphEventChain>,
            events: List<LTGraphEventChain>,
            chain: LTGraphEventChain,
            baseActivations: List<List<Pair<LTGraphEventRef?, Int>>>,
            opt: LTGraphOpt,
            nextEventId: Long,
    ) {
        // After next(), nextIndex() is the current index plus one and previousIndex() is the
        // current index. With the current chain at 3, forward gives 4 and backward gives 2. At
        // index 0, backward gives -1, which getOrNull turns into null.
        val nextChainIndex = if (targetRangeForward) iter.nextIndex() else iter.previousIndex() - 1
        val nextChain = events.getOrNull(nextChainIndex)

        if (nextChain != null) {
            val nextEdgeEvent = if (targetRangeForward) nextChain.events.first() else nextChain.events.last()
            if (nextEdgeEvent.activities.any { it in targetActs }) {
                // Orders the pair so that the first element is always the chain that comes earlier
                // in the list.
                val (first, second) = if (targetRangeForward) (chain to nextChain) else (nextChain to chain)
                // single() throws unless each chain holds exactly one event, so only single-event
                // chains can be merged here.
                val toMerge = Pair(first.events.single(), second.events.single())
                val transaction = EditInitialStateTransaction(toMerge)

                // The transaction is kept only if the trial merge does not worsen any other
                // constraint.
                if (editInitialStateCheckGood(transaction, events, baseActivations, opt, nextEventId)) {
                    result.add(transaction)
                }
            }
        }
    }

    private fun editInitialStateCheckGood(
            toMerge: EditInitialStateTransaction,
            events: List<LTGraphEventChain>,
            baseActivations: List<List<Pair<LTGraphEventRef?, Int>>>,
            opt: LTGraphOpt,
            nextEventId: Long,
    ): Boolean {
        // The merge is applied to a copy of the list, so events stays as the baseline for later
        // candidates.
        val newEvents = events.toMutableList()
        toMerge.apply(newEvents)
        val newChecker = ModelChecker.create(
                opt.digraphCycleDetector(),
                opt.interrupt,
                newEvents,
                nextEventId,
        )
        val newActivations = opt.constraints.map {
            it.expectedDeltaTargetsPerActivation(CheckerAndAlignerOpts(newChecker, opt))
        }
        for (i in opt.constraints.indices) {
            opt.checkInterrupt()
            // This constraint is skipped because the merge is meant to satisfy it.
            if (opt.constraints[i] == this) continue

            // A mutable copy lets each baseline entry be consumed once, so repeated activations on
            // the same event pair up with successive old entries.
            val old = baseActivations[i].toMutableList()
            for ((newActivation, newDelta) in newActivations[i]) {
                // Only activations on the two merged events are compared; deltas elsewhere are
                // ignored.
                if (newActivation != null && newActivation.event in toMerge.toMerge.toList()) {
                    var oldDelta = 0
                    var isNew = true
                    // Removes only the first baseline entry for the event. If none matches,
                    // oldDelta stays 0 and any non-zero new delta counts as a failure.
                    old.removeAll {
                        if (isNew && it.first?.event == newActivation.event) {
                            oldDelta = it.second
                            isNew = false
                            return@removeAll true
                        }
                        return@removeAll false
                    }

                    // Magnitudes are compared, so old -1 and new -2 fail, old 2 and new 1 pass,
                    // and equal magnitudes pass.
                    val newFailedActivation = abs(oldDelta) < abs(newDelta)
                    if (newFailedActivation) {
                        return false
                    }
                }
            }
        }

        return true
    }

    // Is this needed past splitting chains in predecessors/successors?
    override fun actionsExtraPerActivation(
            actions: MutableSet<LTGraphAction>,
            model: CheckerAndAlignerOpts,
            delta: Int,
            activation: LTGraphEventRef?,
            targets: Set<TargetInfo>
    ) {
        // Adds removal of the original events between the activation and its targets. activation
        // must be non-null here.
        super.actionsExtraPerActivation(actions, model, delta, activation, targets)
        actionsRemoveNextOriginalEventsUntilTargets(
                actions, activation!!, targetRangeForward, model
        )
    }

    override fun actionsTargetMaybePossibleGen(
            actions: MutableSet<LTGraphAction>,
            activation: LTGraphEventRef?,
            targetInfo: LTGraphConstraintImpl.TargetInfo,
            model: CheckerAndAlignerOpts,
            newConstraints: List<Pair<LTGraphEventChain, LTGraphEventChain>>,
            insertMode: Boolean
    ) {
        // When a merge plan exists, all of its fixes form a single action.
        genMergeChainsIfPossibleChain(activation!!, targetInfo.target, model)?.let {
            actions.add(LTGraphAction(it))
        }
    }

    private fun genMergeChainsIfPossibleChain(
            activation: LTGraphEventRef,
            target: LTGraphEventRef,
            model: CheckerAndAlignerOpts
    ): List<Fix>? {
        // Accepts the pair only when there is no less-than jump between the chains, or the largest
        // jump is exactly one step in the target direction. Forward with 1 passes; -1 or 2 is
        // rejected.
        val maxJumps = model.checker.findMaxLessThanJumps(activation.chain, target.chain)
        val jumpsDirOk = maxJumps == null || (maxJumps.sign == 1) == this.targetRangeForward
        val jumpsSizeOk = maxJumps == null || abs(maxJumps) == 1

        if (!(jumpsDirOk && jumpsSizeOk)) {
            return null
        }

        // By default the activation's chain is inserted into the target's chain: just before the
        // target when forward, just after it when backward.
        var from = activation.chain
        var to = target.chain
        var insertAt = if (this.targetRangeForward) target.index else target.index + 1

        // If the activation has events on its own chain in the target direction, the target's
        // chain is inserted into the activation's chain next to the activation instead.
        val isPredecessor = (this.targetRangeForward && activation.index < activation.chain.events.lastIndex)
                || (!this.targetRangeForward && activation.index > 0)
        if (isPredecessor) {
            from = target.chain
            to = activation.chain
            insertAt = if (this.targetRangeForward) {
                activation.index + 1
            } else {
                activation.index
            }
        }

        // Split-and-merge is preferred; otherwise a plain merge is tried, and if that is
        // impossible the result is null.
        val canSplitAndMerge = checkSplitAndMerge(to, from, insertAt, from == activation.chain)
        return if (canSplitAndMerge) {
            doSplitAndMerge(model, to, from, insertAt, from == activation.chain)
        } else {
            genMergeChainsIfPossible(to, insertAt, from, model, false)?.let {
                listOf(it)
            }
        }
    }

    /**
     * Split-and-merge requires insertAt to be strictly inside to, so both parts are non-empty. The
     * part of to on the activation's side (the prefix when targetRangeForward equals
     * fromIsActivation, else the suffix) must hold no added events, and every event of from must
     * be added. With 4 events and insertAt 2, the prefix is indices 0 and 1.
     */
    protected fun checkSplitAndMerge(to: LTGraphEventChain, from: LTGraphEventChain,
                                     insertAt: Int, fromIsActivation: Boolean): Boolean {
        val subListToSplit = if (this.targetRangeForward == fromIsActivation) {
            to.events.subList(0, insertAt)
        } else {
            to.events.subList(insertAt, to.events.size)
        }

        return insertAt > 0 && insertAt < to.events.size && subListToSplit.all { !it.added }
                && from.events.all { it.added }
    }

    /**
     * Returns, in order, an optional removal of the existing less-than between the two chains
     * (from before to is checked first), the split at insertAt, and then the merges. split1 and
     * split2 are cloned copies modelling the two chains the split produces, and each merge uses
     * !!, so it throws if it is impossible.
     */
    protected fun doSplitAndMerge(model: CheckerAndAlignerOpts, to: LTGraphEventChain,
                                  from: LTGraphEventChain, insertAt: Int,
                                  fromIsActivation: Boolean,
                                  partialMerge: Boolean = false) : List<Fix> {
        val toRemove = if (model.checker.hasLessThan(from, to)) {
            Pair(from, to)
        } else if (model.checker.hasLessThan(to, from)) {
            Pair(to, from)
        } else {
            null
        }
        val removeLessThan = toRemove?.let {
            RemoveLessThan(it, model.alignerOpts.debug)
        }
        val newSplitChains = SplitChains(to, insertAt, model.alignerOpts.debug)
        val split1 = to.copy(to.events.subList(0, insertAt).mapTo(mutableListOf()) { it.clone() })
        val split2 = to.copy(to.events.subList(insertAt, to.events.size).mapTo(mutableListOf()) { it.clone() })
        // A partial merge attaches from to one side only: to the front of split2 or to the end of
        // split1.
        val merges = if (partialMerge) {
            listOf(if (fromIsActivation == this.targetRangeForward) {
                genMergeChainsIfPossible(split2, 0, from, model, true)!!
            } else {
                genMergeChainsIfPossible(split1, split1.events.size, from, model, true)!!
            })
        } else {
            // A full merge puts from at the front of split2, then appends that combined sequence
            // to split1. This rebuilds to with from inserted at insertAt.
            val merge1 = genMergeChainsIfPossible(split2, 0, from, model, true)!!
            val from2 = from.copy((from.events + split2.events).mapTo(mutableListOf()) { it.clone() })
            val merge2 = genMergeChainsIfPossible(split1, split1.events.size, from2, model, true)!!
            listOf(merge1, merge2)
        }
        return listOfNotNull(removeLessThan, newSplitChains) + merges
    }

    private fun genMergeChainsIfPossible(
            to: LTGraphEventChain,
            insertAt: Int,
            from: LTGraphEventChain,
            model: CheckerAndAlignerOpts,
            ignoredByHeuristic: Boolean,
    ): MergeChains? {
        // Runs the static feasibility check first, then the checker-based check on the built fix,
        // and returns null if either fails.
        return if (MergeChains.isPossible(to, insertAt, from)) {
            MergeChains(
                    to,
                    insertAt,
                    from,
                    ignoredByHeuristic,
                    model.alignerOpts.debug,
            ).takeIf { it.isPossible(model.checker) }
        } else {
            null
        }
    }

    /**
     * Collects the events following [removeFrom] in the given direction until a target is reached and,
     * when [actions] is given, adds an action removing them.
     *
     * @param removeFrom whichever event to start looking at (will not be included in the results).
     * @param removeForward which direction to look in.
     * @return a list of all events found.
     */
    internal fun actionsRemoveNextOriginalEventsUntilTargets(
            actions: MutableSet<LTGraphAction>?,
            removeFrom: LTGraphEventRef,
            removeForward: Boolean,
            model: CheckerAndAlignerOpts
    ): List<LTGraphEventRef> {
        // The removal list is tracked only when actions is given; with null actions the walk only
        // collects events.
        val allNextEventsToRemove = if (actions != null) mutableListOf<LTGraphEventRef>() else null
        var nextEvent: LTGraphEventRef? = null

        val nextEventsFoundToReturn = mutableListOf<LTGraphEventRef>()
        while (true) {
            // Each step continues from the last event found, or from removeFrom on the first step.
            nextEvent = findNextOriginalEvent(
                    nextEventsFoundToReturn.lastOrNull() ?: removeFrom,
                    removeForward,
                    model
            )

            if (nextEvent != null) {
                // Stops at a target event if removals are already pending or the target was added.
                // With null actions only the added case stops, so original targets are collected
                // and the walk goes on.
                if (nextEvent.event.activities.any { it in targetActs }
                        && (allNextEventsToRemove?.isNotEmpty() == true || nextEvent.event.added)) {
                    break
                }
                allNextEventsToRemove?.add(nextEvent)
                nextEventsFoundToReturn.add(nextEvent)
            } else {
                // Running out of events drops the pending removals, so no action is added,
                // although the returned list still holds what was found.
                allNextEventsToRemove?.clear()
                break
            }
        }

        // A non-null nextEvent here means the walk stopped at a target.
        if (allNextEventsToRemove?.isNotEmpty() == true && nextEvent != null) {
            val removeList = ensureValidFixList(
                    allNextEventsToRemove.map { RemoveEvent(it, model.alignerOpts.debug) }
            )
            actions?.add(LTGraphAction(removeList))
        }

        return nextEventsFoundToReturn
    }

    private fun findNextOriginalEvent(
            removeFrom: LTGraphEventRef,
            removeForward: Boolean,
            model: CheckerAndAlignerOpts
    ): LTGraphEventRef? {
        // A neighbour on the same chain in the walk direction is used if it exists; otherwise the
        // search crosses to other chains.
        val removeBeforeSameChain = removeFrom.index > 0 && !removeForward
        val removeAfterSameChain = removeFrom.index < removeFrom.chain.events.lastIndex && removeForward
        if (removeBeforeSameChain || removeAfterSameChain) {
            val toRemove =
                    LTGraphEventRef(
                            removeFrom.chain,
                            if (removeForward) removeFrom.index + 1
                            else removeFrom.index - 1
                    )

            // An added neighbour ends the walk with null unless it carries a target activity. An
            // original neighbour is always returned.
            return if (toRemove.event.added) {
                if (toRemove.event.activities.any { it in targetActs }) {
                    toRemove
                } else {
                    null
                }
            } else {
                toRemove
            }
        } else {
            return findNextOriginalEventDifferentChain(model, removeFrom, removeForward)
        }
    }

    private fun findNextOriginalEventDifferentChain(
            model: CheckerAndAlignerOpts,
            removeFrom: LTGraphEventRef,
            removeForward: Boolean
    ): LTGraphEventRef? {
        // Candidates are the chains directly ordered after removeFrom's chain (forward) or before
        // it (backward), taking their edge event facing removeFrom.
        val chains = model.checker.getLessThan(removeFrom.chain, removeForward)
                .map { if (removeForward) it.second else it.first }
        val refs = chains.map {
            LTGraphEventRef(
                    it,
                    if (removeForward) 0 else it.events.lastIndex)
        }
        // Only original events, or added events carrying a target activity, are eligible.
        val choices = refs.filter {
            !it.event.added || it.event.activities.any { it in targetActs }
        }

        val queue = ArrayDeque<Pair<LTGraphEventChain, Int>>()
        val visited = mutableSetOf<LTGraphEventChain>()

        // For each candidate, a breadth-first search walks back toward removeFrom's chain.
        // Reaching it at depth 2 or more means an indirect ordering path exists, and the candidate
        // is rejected.
        for (choice in choices) {
            queue.clear()
            queue.add(choice.chain to 0)
            visited.clear()

            var reached = false
            while (queue.isNotEmpty()) {
                val (curChain, curDepth) = queue.removeFirst()

                if (curDepth > 1 && curChain == removeFrom.chain) {
                    reached = true
                    break
                }

                // The candidate itself is always expanded; deeper chains are expanded only if they
                // hold an original event and are not removeFrom's chain.
                if (curDepth == 0 || (curChain.events.any { !it.added } && curChain != removeFrom.chain)) {
                    for ((first, second) in model.checker.getLessThan(curChain, !removeForward)) {
                        val nextChain = if (!removeForward) second else first
                        // removeFrom's chain is queued even when seen before so that a deep
                        // arrival is detected; every other chain is queued once.
                        if (nextChain == removeFrom.chain || visited.add(nextChain)) {
                            queue.add(nextChain to curDepth + 1)
                        }
                    }
                }
            }

            if (!reached) {
                // The first candidate with only a direct ordering to removeFrom's chain is
                // returned, and null is returned if every candidate also has an indirect path.
                return choice
            }
        }

        return null
    }
}
