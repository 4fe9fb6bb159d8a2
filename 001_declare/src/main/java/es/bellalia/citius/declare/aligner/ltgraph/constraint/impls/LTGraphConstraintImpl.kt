/*
 * Checks a constraint against the event chains held by a ModelChecker and proposes repair actions
 * for every activation whose number of targets falls outside targetOccurrences. Control runs from
 * actions: getActivations lists the activations, deltaTargetActs and getTargets classify each
 * candidate target through isEnforced and checkChain, and actionsPerActivation runs a fixed
 * sequence of generators for each failing activation. postProcessAllActionGroups then merges
 * insertions across groups for qualifying chain constraints and can cut each action down to its
 * first fix. ensureValidFixList rewrites multi-fix lists so that fixes applied one after another
 * keep pointing at the intended chain and index. chainOptCheck caches its result in two fields and
 * leaves chainOptCheckConstraints set for canJoin, so it must run before canJoin in the CHAIN
 * case.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

import es.bellalia.citius.declare.aligner.ltgraph.LTGraphOpt
import es.bellalia.citius.declare.aligner.ltgraph.action.Fix
import es.bellalia.citius.declare.aligner.ltgraph.action.LTGraphAction
import es.bellalia.citius.declare.aligner.ltgraph.action.impls.AddLessThan
import es.bellalia.citius.declare.aligner.ltgraph.action.impls.InsertEvent
import es.bellalia.citius.declare.aligner.ltgraph.action.impls.InsertRemoveEvent
import es.bellalia.citius.declare.aligner.ltgraph.action.impls.MergeChains
import es.bellalia.citius.declare.aligner.ltgraph.action.impls.RemoveEvent
import es.bellalia.citius.declare.aligner.ltgraph.action.impls.SetActsSubSet
import es.bellalia.citius.declare.aligner.ltgraph.action.impls.SplitChains
import es.bellalia.citius.declare.aligner.ltgraph.constraint.CheckerAndAlignerOpts
import es.bellalia.citius.declare.aligner.ltgraph.constraint.LTGraphConstraint
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventChain
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventRef
import es.bellalia.citius.declare.aligner.ltgraph.state.model.ModelChecker
import kotlin.math.abs

/**
 * Subclasses supply activationActs, targetActs, targetOccurrences, targetRange, targetRangeForward
 * and isPositive; every check and generator here reads them.
 */
abstract class LTGraphConstraintImpl : LTGraphConstraint {
    /**
     * CONFIRMED means the ordering already holds, REQUIRES_SPLIT means the event also carries
     * activities outside the target list, and MAYBE_POSSIBLE means the ordering is neither forced
     * nor ruled out.
     */
    enum class TargetEnforceStatus {
        CONFIRMED, REQUIRES_SPLIT, MAYBE_POSSIBLE
    }

    data class TargetInfo(
        val target: LTGraphEventRef,
        val enforceStatus: TargetEnforceStatus
    )

    /**
     * Returns the union of the checker's variables over all listed activities, so an event that
     * carries two listed activities is counted only once.
     */
    internal fun getAllUniqueVars(model: ModelChecker, acts: List<Int>): Set<LTGraphEventRef> {
        val matched = mutableSetOf<LTGraphEventRef>()
        for (act in acts) {
            matched.addAll(model.getVariables(act))
        }
        return matched
    }

    /**
     * When activationActs is null the result is a set holding only null, so the per-activation
     * loops still run exactly once with a null activation.
     */
    internal fun getActivations(checker: ModelChecker, excludeAlsoTargets: Boolean = false): MutableSet<LTGraphEventRef?> =
        activationActs?.let {
            // With excludeAlsoTargets, activities that are also targets are dropped from the list
            // before the lookup.
            getAllUniqueVars(checker, if (excludeAlsoTargets) it - targetActs.toSet() else it) as MutableSet<LTGraphEventRef?>
        } ?: mutableSetOf(null)

    /**
     * Returns the target classification together with a signed delta: positive means that many
     * more confirmed targets are needed, negative means that many candidates are too many, and
     * zero means the count is within range.
     */
    protected open fun deltaTargetActs(
        checker: ModelChecker,
        activation: LTGraphEventRef?
    ): Pair<Int, Set<TargetInfo>> {
        val targets = getTargets(checker, activation)

        val confirmed = targets.count { it.enforceStatus == TargetEnforceStatus.CONFIRMED }
        val totalCount = targets.size
        // The lower bound counts only CONFIRMED targets, while the upper bound counts every
        // candidate. Example with occurrences 1..1: zero confirmed gives +1; one confirmed among
        // three candidates gives 1 - 3 = -2. When both bounds fail, the lower bound wins.
        val deltaTarget =
            if (confirmed < targetOccurrences.first) {
                targetOccurrences.first - confirmed
            } else if (totalCount > targetOccurrences.last) {
                targetOccurrences.last - totalCount
            } else 0
        return deltaTarget to targets
    }

    /**
     * Collects candidate target events and classifies each one for this activation;
     * targetActsOverride lets callers classify against another activity list.
     */
    open fun getTargets(
        checker: ModelChecker,
        activation: LTGraphEventRef?,
        targetActsOverride: List<Int> = targetActs,
        skipFilter: Boolean = false
    ): Set<TargetInfo> {
        val possibleTargets = getAllUniqueVars(checker, targetActsOverride)
            .asSequence()
            .filter {
                // This drops candidates that isEnforced reports as impossible for this activation
                // (impossibleInstead = true); skipFilter keeps all of them.
                skipFilter || !isEnforced(activation, it, checker, true)
            }
        return possibleTargets.mapTo(mutableSetOf()) { match ->
            val badTarget = match.event.activities.any { !targetActsOverride.contains(it) }
            val enforced = isEnforced(activation, match, checker)
            TargetInfo(
                match, when {
                    badTarget -> TargetEnforceStatus.REQUIRES_SPLIT
                    enforced -> TargetEnforceStatus.CONFIRMED
                    else -> TargetEnforceStatus.MAYBE_POSSIBLE
                }
            )
        }
    }

    /**
     * Pairs each activation with its delta. The list is reversed under the same condition actions
     * uses at 125, so both lists come out in the same order.
     */
    override fun expectedDeltaTargetsPerActivation(model: CheckerAndAlignerOpts): List<Pair<LTGraphEventRef?, Int>> {
        val checker = model.checker
        val acts = getActivations(checker).mapTo(mutableListOf()) {
            it to deltaTargetActs(checker, it).first
        }
        return if (targetRangeForward == isPositive) acts.asReversed() else acts
    }

    /**
     * Decides, for an activation and a target on the same chain, whether their positions meet the
     * range. Different chains or a null activation always give false.
     */
    internal open fun checkChain(
        activation: LTGraphEventRef?,
        target: LTGraphEventRef,
        asRange: TargetRangeBehavior = targetRange
    ) =
        if (activation == null || activation.chain != target.chain) {
            false
        } else {
            // Forward ranges need the target after the activation; backward ranges need it before.
            val orderOk =
                if (targetRangeForward) activation.index < target.index else activation.index > target.index
            when (asRange) {
                TargetRangeBehavior.REGULAR -> orderOk
                TargetRangeBehavior.UNRESTRAINED -> true
                TargetRangeBehavior.CHAIN ->
                    orderOk && abs(activation.index - target.index) == 1
                // ALTERNATE also needs no event strictly between the two to carry an activation
                // activity. For example, activation 1 and target 4 check events 2 and 3. Because
                // orderOk is tested first, subList is only reached when its from index is not past
                // its to index.
                TargetRangeBehavior.ALTERNATE ->
                    orderOk && if (targetRangeForward) {
                        activation.chain.events.subList(activation.index + 1, target.index)
                    } else {
                        activation.chain.events.subList(target.index + 1, activation.index)
                    }.all { event ->
                        event.activities.none {
                            activationActs!!.contains(it)
                        }
                    }
            }
        }

    /**
     * Produces one action group per activation with a nonzero delta. Each group gets the global
     * extras computed once. Activations with delta 0 yield no group.
     */
    override fun actions(model: CheckerAndAlignerOpts): List<Set<LTGraphAction>> {
        val checker = model.checker
        val extraGlobalActions = actionsExtraGlobal(model)
        val allActivations = getActivations(checker).let {
            // reversed gives a list, and toMutableSet keeps that reversed order, which decides the
            // order of the groups.
            if (targetRangeForward == isPositive) it.reversed().toMutableSet() else it
        }
        val failedActivationsToTargets = allActivations.mapNotNull { act ->
            val (delta, targets) = deltaTargetActs(checker, act)
            if (delta == 0) null else Triple(act, delta, targets)
        }
        val allActionGroups = failedActivationsToTargets.map {
            val (act, delta, targets) = it

            actionsPerActivation(
                act, delta, targets, model, failedActivationsToTargets
            ) + extraGlobalActions
        }
        return postProcessAllActionGroups(model, allActionGroups)
    }

    /**
     * Runs the generators in a fixed order into one set; because of this call path it only ever
     * sees a nonzero delta.
     */
    private fun actionsPerActivation(
        act: LTGraphEventRef?,
        delta: Int,
        targets: Set<TargetInfo>,
        model: CheckerAndAlignerOpts,
        failedActivationsToTargets: List<Triple<LTGraphEventRef?, Int, Set<TargetInfo>>>
    ): Set<LTGraphAction> {
        // An empty occurrence range or an empty target list means no action is proposed for this
        // activation.
        if (targetOccurrences.isEmpty() || targetActs.isEmpty())
            return setOf()
        val actions = mutableSetOf<LTGraphAction>()

        actionsActivationRequiresSplit(actions, act, model)

        actionsActivationRemove(
            actions, act, targets, failedActivationsToTargets, model
        )

        actionsTargetRequiresSplit(actions, targets, delta, model)

        actionsTargetMaybePossible(actions, model, act, targets)
        actionsTargetInsertRemove(actions, delta, act, model, targets)

        actionsExtraPerActivation(actions, model, delta, act, targets)

        return actions
    }

    /**
     * Hook for subclasses: actions appended to every activation group; none by default.
     */
    internal open fun actionsExtraGlobal(model: CheckerAndAlignerOpts): Set<LTGraphAction> = setOf()

    /**
     * Hook for subclasses to add activation-specific actions after all built-in generators have
     * run; it does nothing by default.
     */
    internal open fun actionsExtraPerActivation(
        actions: MutableSet<LTGraphAction>,
        model: CheckerAndAlignerOpts,
        delta: Int,
        activation: LTGraphEventRef?,
        targets: Set<TargetInfo>
    ) {
    }

    /**
     * For an activation event that mixes activation and other activities, proposes keeping only
     * the other activities so that the event stops activating. Example: activities [3, 5] with
     * activationActs [3] proposes [5], and with alsoForceActivation also [3].
     */
    internal open fun actionsActivationRequiresSplit(
        res: MutableSet<LTGraphAction>,
        activation: LTGraphEventRef?,
        model: CheckerAndAlignerOpts,
        alsoForceActivation: Boolean = false
    ) {
        val (activationPart, nonActivationPart) = activation?.event?.activities?.partition {
            activationActs!!.contains(it)
        } ?: Pair(listOf(), listOf())

        // Nothing is proposed when the event has no activation activity (the non-activation part
        // is the whole list) or when the activation is null (both parts are empty).
        if (nonActivationPart.isNotEmpty() && nonActivationPart != activation?.event?.activities) {
            res.add(
                createActivationRequiresSplitAction(
                    activation, nonActivationPart, model
                )
            )
            if (alsoForceActivation) {
                res.add(
                    createActivationRequiresSplitAction(
                        activation, activationPart, model
                    )
                )
            }
        }
    }

    /**
     * Proposes one action that removes, together, every activation chosen by
     * actionsActivationRemoveSingleAction.
     */
    internal open fun actionsActivationRemove(
        actions: MutableSet<LTGraphAction>,
        act: LTGraphEventRef?,
        targets: Set<TargetInfo>,
        failedActivationsToTargets: List<Triple<LTGraphEventRef?, Int, Set<TargetInfo>>>,
        model: CheckerAndAlignerOpts
    ) {
        val singleActionRemovals =
            actionsActivationRemoveSingleAction(model, act, targets, failedActivationsToTargets)

        if (model.alignerOpts.debug && act != null && !singleActionRemovals.contains(act)) {
            throw IllegalStateException("singleActionRemovals must contain the current activation")
        }
        // Once a null or inserted activation is met, impossible stays true, later entries are
        // skipped, and no action is added at all.
        var impossible = false
        val fixes = singleActionRemovals.mapNotNull { activ ->
            // Null or inserted activations can't be removed
            if (activ == null || activ.event.added || impossible) {
                impossible = true
                null
            } else RemoveEvent(activ, model.alignerOpts.debug)
        }
        if (fixes.isNotEmpty() && !impossible) {
            actions.add(LTGraphAction(ensureValidFixList(fixes)))
        }
    }

    /**
     * Chooses which activations one removal action should delete: by default only the current one,
     * and for UNRESTRAINED every activation.
     */
    private fun actionsActivationRemoveSingleAction(
        model: CheckerAndAlignerOpts,
        act: LTGraphEventRef?,
        targets: Set<TargetInfo>,
        failedActivationsToTargets: List<Triple<LTGraphEventRef?, Int, Set<TargetInfo>>>
    ): Set<LTGraphEventRef?> {
        val noOptValue = setOf(act)
        var singleActionRemovals = noOptValue
        if (targetRange == TargetRangeBehavior.UNRESTRAINED) {
            singleActionRemovals = getActivations(model.checker)
        }
        // Because && binds tighter than ||, this reads as REGULAR, or CHAIN with chainOptCheck
        // passing.
        if (targetRange == TargetRangeBehavior.REGULAR ||
            targetRange == TargetRangeBehavior.CHAIN && chainOptCheck(model.alignerOpts)
        ) {
            val hasSomeConfirmedTargets = targets.any {
                it.enforceStatus == TargetEnforceStatus.CONFIRMED
            }
            // REGULAR joins other failing activations only when some target is already confirmed,
            // while CHAIN always tries. An activation joins when it is the current one or passes
            // canJoin.
            if (hasSomeConfirmedTargets || targetRange == TargetRangeBehavior.CHAIN) {
                val activationsToRemove = failedActivationsToTargets.mapNotNull {
                    val (otherAct, _, otherActTargets) = it
                    if (act == otherAct || canJoin(targets, otherActTargets, act, otherAct, model)) {
                        otherAct
                    } else {
                        null
                    }
                }
                singleActionRemovals = activationsToRemove.toSet()
            }
        }
        // If any chosen activation event carries more than one activity, this falls back to
        // removing only the current activation.
        if (singleActionRemovals.any { (it?.event?.activities?.size ?: 0) > 1 }) {
            singleActionRemovals = noOptValue
        }
        return singleActionRemovals
    }

    /**
     * Counts the chain's original (not added) events; a null ref yields 2, so the <= 1 tests in
     * canJoin fail for it.
     */
    private fun notAddedEventCount(ref: LTGraphEventRef?) = ref?.chain?.events?.count { !it.added } ?: 2
    /**
     * Two failing activations can be removed together when their target sets are equal. For CHAIN,
     * both chains must also hold at most one original event, and the related-activation check must
     * pass.
     */
    private fun canJoin(
        targets: Set<TargetInfo>,
        otherActTargets: Set<TargetInfo>,
        act: LTGraphEventRef?,
        otherAct: LTGraphEventRef?,
        model: CheckerAndAlignerOpts
    ): Boolean {
        var canJoin = targets == otherActTargets
        if (targetRange == TargetRangeBehavior.CHAIN) {
            // Short-circuiting matters here: a null otherAct fails notAddedEventCount first, so
            // the !! after it is never reached with null.
            canJoin = canJoin &&
                    notAddedEventCount(act) <= 1 &&
                    notAddedEventCount(otherAct) <= 1 &&
                    this.chainOptCheckRelatedConstraintActivations(model, otherAct!!)
        }
        return canJoin
    }

    /**
     * Caches chainOptCheck for notChainOrig = true; null means not computed yet.
     */
    internal var chainOptCheckCacheNotChainOrig: Boolean? = null
    /**
     * Caches chainOptCheck for notChainOrig = false; null means not computed yet.
     */
    internal var chainOptCheckCacheNoNotChainOrig: Boolean? = null
    /**
     * Returns true only when no Init or End constraint exists and every other constraint touching
     * this one's activation or target activities is a plain chain constraint that is not
     * double-like with this one or with another related constraint. The result is cached per
     * notChainOrig value, so later changes to the constraint set are not seen.
     */
    protected fun chainOptCheck(alignerOpts: LTGraphOpt, notChainOrig: Boolean = true): Boolean {
        // The property reference lets the same code read and write whichever cache field matches
        // the flag.
        val cacheProp = if (notChainOrig) ::chainOptCheckCacheNotChainOrig else ::chainOptCheckCacheNoNotChainOrig
        if (cacheProp.get() != null) {
            return cacheProp.get()!!
        }
        // NotChainSuccession is checked against its origTargetActs rather than its current
        // targetActs.
        val tgtActs = if (this is NotChainSuccession) origTargetActs else targetActs
        if (alignerOpts.constraints.any { it is End || it is Init } ||
            (activationActs!! + tgtActs).any { act ->
                // Here we get all constraints that reference the activation/targets BUT this one.
                val relatedConstraints = alignerOpts.constraintsReferencingActivityAll(act, notChainOrig).also {
                    it.remove(this as LTGraphConstraint)
                }
                // This is a side effect read later by canJoin. Because any stops at the first
                // failing activity, and the Init/End test can skip the loop entirely, the field
                // holds the related constraints of the last activity examined.
                chainOptCheckConstraints = relatedConstraints
                if (relatedConstraints.any { !(it.targetRange == TargetRangeBehavior.CHAIN && !it.isDouble && !isDoubleLike(this, it)) }) {
                    // Some related constraint is not a single chain constraint independent of this one
                    true
                } else if (relatedConstraints.size >= 2) {
                    // With two or more related chain constraints, any pair that is double-like
                    // with each other also disables the optimisation.
                    combinations(2, relatedConstraints.toList())
                        .any { isDoubleLike(it[0], it[1]) }
                } else {
                    false
                }
            }) {
            cacheProp.set(false)
            return cacheProp.get()!!
        }

        cacheProp.set(true)
        return cacheProp.get()!!
    }

    /**
     * Written only while chainOptCheck computes a fresh result; after a cache hit it keeps the
     * value from the computing call.
     */
    private var chainOptCheckConstraints: Set<LTGraphConstraint> = setOf()
    /**
     * Requires this to be an LTGraphConstraintChainImpl; the cast throws ClassCastException
     * otherwise. Returns true when none of the events found by
     * actionsRemoveNextOriginalEventsUntilTargets carries an activation activity of the related
     * constraints.
     */
    private fun chainOptCheckRelatedConstraintActivations(
        model: CheckerAndAlignerOpts, otherAct: LTGraphEventRef
    ): Boolean {
        val relatedActivations = chainOptCheckConstraints.flatMap { it.activationActs!! }.toSet()
        val found = (this as LTGraphConstraintChainImpl).actionsRemoveNextOriginalEventsUntilTargets(
            null, otherAct, targetRangeForward, model
        )
        return found.none { ref -> ref.event.activities.any { relatedActivations.contains(it) } }
    }

    /**
     * Reports whether two constraints are linked beyond a one-way hand-over. Shared activation
     * activities always count. An activation-to-target overlap counts unless it is the only link
     * and equals both lists exactly. Example: a activations [1] and targets [3], b activations [2]
     * and targets [1] gives false; giving a targets [2] makes it true. The list comparisons depend
     * on order.
     */
    private fun isDoubleLike(a: LTGraphConstraint, b: LTGraphConstraint): Boolean {
        val activationAndTarget = a.activationActs!!.intersect(b.targetActs.toSet()).toList()
        val targetAndActivation = a.targetActs.intersect(b.activationActs!!.toSet()).toList()
        val activationAndActivation = a.activationActs!!.intersect(b.activationActs!!.toSet())
        return ((activationAndTarget.isNotEmpty() &&
                (targetAndActivation.isNotEmpty() ||
                        activationAndTarget != a.activationActs ||
                        activationAndTarget != b.targetActs)) ||
                (targetAndActivation.isNotEmpty() &&
                        (activationAndTarget.isNotEmpty() ||
                                targetAndActivation != a.targetActs ||
                                targetAndActivation != b.activationActs))
                || activationAndActivation.isNotEmpty())
    }

    /**
     * For split-needing targets, keeps the target activities when more targets are needed and the
     * others otherwise. Example: activities [2, 7] with targets [2] give [2] for delta 1 and [7]
     * for delta -1. An empty kept part proposes nothing.
     */
    protected open fun actionsTargetRequiresSplit(
        actions: MutableSet<LTGraphAction>,
        targets: Set<TargetInfo>,
        delta: Int,
        model: CheckerAndAlignerOpts,
        myTargetActs: List<Int> = targetActs
    ) {
        actions.addAll(targets.asSequence().filter {
            it.enforceStatus == TargetEnforceStatus.REQUIRES_SPLIT
        }.flatMap { targetInfo ->
            // Keep only the target activities when more targets are needed, otherwise drop them
            val (targetPart, nonTargetPart) = targetInfo.target.event.activities.partition { myTargetActs.contains(it) }
            val keptActs = if (delta > 0) targetPart else nonTargetPart
            if (keptActs.isEmpty()) emptyList() else listOf(
                LTGraphAction(listOf(SetActsSubSet(targetInfo.target, keptActs, model.alignerOpts.debug)))
            )
        })
    }

    protected open fun actionsTargetMaybePossible(
        actions: MutableSet<LTGraphAction>,
        model: CheckerAndAlignerOpts,
        activation: LTGraphEventRef?,
        targets: Set<TargetInfo>,
        insertMode: Boolean = false
    ) {
        val targetsMaybePossible = targets.filter {
            // Negative constraints that are not UNRESTRAINED try reordering every candidate,
            // whatever its status.
            it.enforceStatus == TargetEnforceStatus.MAYBE_POSSIBLE || (!isPositive && targetRange != TargetRangeBehavior.UNRESTRAINED)
        }
        for (targetInfo in targetsMaybePossible) {
            actionsTargetMaybePossible(
                actions, model, activation,targetInfo, insertMode
            )
        }
    }

    /**
     * Tries each ordering alternative from expectedLessThan. Negative constraints reverse every
     * pair to push the target out of range. Only alternatives that testAddLessThan accepts produce
     * actions.
     */
    protected open fun actionsTargetMaybePossible(
        actions: MutableSet<LTGraphAction>,
        model: CheckerAndAlignerOpts,
        activation: LTGraphEventRef?,
        targetInfo: TargetInfo,
        insertMode: Boolean
    ) {
        val checker = model.checker
        for (expectedConstraints in expectedLessThan(activation, targetInfo.target.chain, checker)) {
            val newConstraints = if (isPositive) {
                expectedConstraints
            } else {
                expectedConstraints.map { it.second to it.first }
            }
            // In insert mode the target's chain is not in the graph yet, so it is passed to
            // testAddLessThan as a chain to be inserted.
            val insert = if (insertMode) listOf(targetInfo.target.chain) else listOf()
            if (checker.testAddLessThan(insert, newConstraints)) {
                actionsTargetMaybePossibleGen(
                    actions, activation, targetInfo, model, newConstraints, insertMode
                )
            }
        }
    }

    /**
     * Adds an AddLessThan when at least one pair is more than init-before-chain or
     * chain-before-end. Otherwise, and only in insert mode, a plain InsertEvent of the target
     * chain is proposed; for example, UNRESTRAINED yields an empty alternative here.
     */
    protected open fun actionsTargetMaybePossibleGen(
        actions: MutableSet<LTGraphAction>,
        activation: LTGraphEventRef?,
        targetInfo: TargetInfo,
        model: CheckerAndAlignerOpts,
        newConstraints: List<Pair<LTGraphEventChain, LTGraphEventChain>>,
        insertMode: Boolean
    ) {
        if (newConstraints.isNotEmpty() && !newConstraints.all {
                it.first == model.checker.init || it.second == model.checker.end
            }) {
            actions.add(
                LTGraphAction(
                    listOf(AddLessThan(newConstraints,model.alignerOpts.debug))
                )
            )
        } else if (insertMode){
            actions.add(
                LTGraphAction(
                    listOf(InsertEvent(targetInfo.target.chain, model.alignerOpts.debug))
                )
            )
        }
    }

    /**
     * A positive delta asks for insertions and a negative one for removals; zero adds nothing.
     */
    protected open fun actionsTargetInsertRemove(
        actions: MutableSet<LTGraphAction>,
        delta: Int,
        activation: LTGraphEventRef?,
        model: CheckerAndAlignerOpts,
        targets: Set<TargetInfo>
    ) {
        if (delta > 0) {
            actionsTargetInsert(actions, model, activation)
        } else if (delta < 0) {
            actionsTargetRemove(actions, model, targets)
        }
    }

    /**
     * For each activity choice, builds a one-event chain from checker.createEvent and treats it as
     * a MAYBE_POSSIBLE target at index 0. A feasible ordering for it is sought in insert mode.
     */
    protected open fun actionsTargetInsert(
        actions: MutableSet<LTGraphAction>,
        model: CheckerAndAlignerOpts,
        activation: LTGraphEventRef?
    ) {
        val checker = model.checker
        for (insertActs in insertActChoices) {
            if (insertActs.isEmpty()) continue
            val newEventChain = LTGraphEventChain(mutableListOf(checker.createEvent(insertActs)))
            // Try to find a way to make the new event work next
            val fakeNewTarget = setOf(
                TargetInfo(
                    LTGraphEventRef(
                        newEventChain,
                        0
                    ), TargetEnforceStatus.MAYBE_POSSIBLE
                )
            )
            val actionsTmpBuf = mutableSetOf<LTGraphAction>()
            actionsTargetMaybePossible(
                actionsTmpBuf, model, activation, fakeNewTarget, true
            )
            // We then add the same solution with any extra deviations
            val actionsExtraFixes = actionsTmpBuf.map {
                it.fixes.filter { fix -> fix !is InsertRemoveEvent }
            }
            for (actionExtraFixes in actionsExtraFixes) {
                actionsTargetInsertGen(
                    actions, activation, newEventChain, actionExtraFixes, model
                )
            }
        }
    }

    /**
     * Builds one action whose first fix inserts the new chain, followed by the ordering fixes
     * found for it, which can refer to that chain.
     */
    protected open fun actionsTargetInsertGen(
        actions: MutableSet<LTGraphAction>,
        activation: LTGraphEventRef?,
        newEventChain: LTGraphEventChain,
        extraFixes: List<Fix>,
        model: CheckerAndAlignerOpts
    ) {
        val fixInsert = InsertEvent(newEventChain, model.alignerOpts.debug)
        actions.add(LTGraphAction(listOf<Fix>(fixInsert) + extraFixes))
    }

    /**
     * Offers removals for surplus targets; inserted events are never candidates.
     */
    protected open fun actionsTargetRemove(
        actions: MutableSet<LTGraphAction>,
        model: CheckerAndAlignerOpts,
        targets: Set<TargetInfo>,
        alsoMaybePossible: Boolean = !isPositive
    ) {
        val possibleRemovals1 = targets.asSequence().filter {
            // Negative constraints also remove MAYBE_POSSIBLE targets by default. Inserted events
            // are never offered for removal.
            (it.enforceStatus == TargetEnforceStatus.CONFIRMED ||
                    (alsoMaybePossible && it.enforceStatus == TargetEnforceStatus.MAYBE_POSSIBLE)) &&
                    !it.target.event.added
        }
        // Negative unrestrained/regular constraints remove all candidates in one action, otherwise each one separately
        if (targetRange == TargetRangeBehavior.UNRESTRAINED && !isPositive ||
            targetRange == TargetRangeBehavior.REGULAR && !isPositive
        ) {
            val fixes = possibleRemovals1.map { RemoveEvent(it.target, model.alignerOpts.debug) }.toList()
            if (fixes.isNotEmpty()) {
                actions.add(LTGraphAction(ensureValidFixList(fixes)))
            }
        } else {
            actions.addAll(possibleRemovals1.map {
                LTGraphAction(listOf(RemoveEvent(it.target, model.alignerOpts.debug)))
            })
        }
    }

    /**
     * Yields a single choice: the target activities minus the activation activities, or all
     * targets when there are no activations. Example: targets [1, 2] and activations [2] give
     * [[1]]. When every target is also an activation, the empty choice is skipped by
     * actionsTargetInsert.
     */
    protected open val insertActChoices
        get() =
            listOf(activationActs?.let {
                targetActs.subtract(it.toSet()).toList()
            } ?: targetActs)

    /**
     * Possible alternatives for possibly-enforceable less-than relationships
     */
    internal open fun expectedLessThan(
        activation: LTGraphEventRef?,
        /* also potential insertion targets */
        target: LTGraphEventChain,
        checker: ModelChecker
    ): List<List<Pair<LTGraphEventChain, LTGraphEventChain>>> {
        // UNRESTRAINED needs no ordering and yields one empty alternative; other ranges yield one
        // alternative with a single pair. These ranges require a non-null activation because of
        // the !!.
        val newLessThanConstraints = when (targetRange) {
            TargetRangeBehavior.UNRESTRAINED -> mutableListOf()
            TargetRangeBehavior.REGULAR, TargetRangeBehavior.CHAIN, TargetRangeBehavior.ALTERNATE -> mutableListOf(
                getLessThan(activation!!.chain, target)
            )
        }

        return listOf(newLessThanConstraints.toMutableList())
    }

    /**
     * The first chain of the pair must precede the second: the activation comes first for forward
     * ranges and the target comes first otherwise.
     */
    internal fun getLessThan(activation: LTGraphEventChain, target: LTGraphEventChain) =
        if (targetRangeForward) activation to target else target to activation

    /**
     * Only CHAIN constraints that pass chainOptCheck and whose activation and target activities
     * are disjoint get their insertions merged; the groupedFixes truncation below applies to every
     * constraint.
     */
    private fun postProcessAllActionGroups(
        model: CheckerAndAlignerOpts,
        allActionGroups: List<Set<LTGraphAction>>
    ): List<Set<LTGraphAction>> {
        // For optimizable chain constraints, the insertions of all groups are merged into one combined action
        var res = allActionGroups
        if (this.targetRange == TargetRangeBehavior.CHAIN && this.chainOptCheck(model.alignerOpts)) {
            val acts = activationActs!!
            if (acts.intersect(targetActs.toSet()).isEmpty()) {
                // Then we group insertions and add to all filtered lists
                var combineAffectedGroups = mutableSetOf<Int>()
                val merged = mutableListOf<LTGraphAction>()
                val newRes = mutableListOf<MutableSet<LTGraphAction>>()
                allActionGroups.forEachIndexed { groupIndex, group ->
                    var (toMerge, remaining) = group.partition {
                        val first = it.fixes.first()
                        first is InsertRemoveEvent && first.insert && it.fixes.none { cmp -> cmp is SplitChains }
                    }
                    // ... except when the original activation is mentioned explicitly in a non-insert
                    if (remaining.any {
                            it.fixes.all { fix ->
                                fix is MergeChains || (
                                        fix is InsertRemoveEvent
                                                && !fix.insert
                                                && fix.target.event.activities.any { a ->
                                            acts.contains(a)
                                        })
                            }
                        }) {
                        toMerge = emptyList()
                        remaining = group.toList()
                    }
                    newRes.add(remaining.toMutableSet())
                    if (toMerge.isNotEmpty()) {
                        combineAffectedGroups.add(groupIndex)
                        merged.addAll(toMerge)
                    }
                }
                if (merged.isNotEmpty()) {
                    // All collected insertion fixes become one action, and ensureValidFixList
                    // gives the inserted events consecutive ids. That action replaces the
                    // insertions in every group that contributed one.
                    val combinedAction = LTGraphAction(ensureValidFixList(merged.flatMap { it.fixes }))
                    newRes.forEachIndexed { groupIndex, group ->
                        if (combineAffectedGroups.contains(groupIndex)) {
                            group.add(combinedAction)
                        }
                    }
                    res = newRes
                }
            }
        }
        if (!model.alignerOpts.groupedFixes) {
            // Without grouped fixes each action keeps only its first fix. For example,
            // [InsertEvent, AddLessThan] becomes [InsertEvent].
            res = res.map { group -> group.map { action -> action.copy(listOf(action.fixes.first())) }.toSet() }
        }
        return res
    }

    /**
     * Decides enforcement across chains through the ordering graph. CHAIN always gives false in
     * both modes, because adjacency needs a shared chain.
     */
    private fun isEnforcedDifferentChain(
        activation: LTGraphEventRef?,
        impossibleInstead: Boolean,
        target: LTGraphEventRef,
        checker: ModelChecker
    ): Boolean {
        if (targetRange == TargetRangeBehavior.CHAIN) {
            return false
        }
        val expectedLessThan = expectedLessThan(activation, target.chain, checker)
        // Enforced means that for every alternative the reversed order cannot be added. Impossible
        // means the required order cannot be added. Example: forward activation chain A and target
        // chain B count as enforced when B before A is rejected.
        return expectedLessThan.all { constraintsForValid ->
            val enforceCheck = if (impossibleInstead) {
                constraintsForValid
            } else {
                // Enforced when the reverse order can't be added
                constraintsForValid.map { it.second to it.first }
            }
            !checker.testAddLessThan(emptyList(), enforceCheck)
        }
    }

    /**
     * Answers "is the target enforced" or, with impossibleInstead, "can it never be a target".
     */
    internal open fun isEnforced(
        activation: LTGraphEventRef?,
        target: LTGraphEventRef,
        checker: ModelChecker,
        impossibleInstead: Boolean = false,
        targetActsOverride: List<Int> = targetActs
    ): Boolean = when {
        // UNRESTRAINED treats every candidate as enforced and none as impossible.
        targetRange == TargetRangeBehavior.UNRESTRAINED -> !impossibleInstead
        // An event cannot be its own target: it is never enforced and always impossible.
        activation == target -> impossibleInstead
        else -> when (targetRange) {
            // This branch exists only so the when over the enum is exhaustive; the first branch of
            // the outer when already handles this case.
            TargetRangeBehavior.UNRESTRAINED -> throw IllegalStateException("Implemented above")
            TargetRangeBehavior.REGULAR, TargetRangeBehavior.CHAIN, TargetRangeBehavior.ALTERNATE ->
                if (activation?.chain != target.chain) {
                    isEnforcedDifferentChain(activation, impossibleInstead, target, checker)
                } else if (impossibleInstead) {
                    !checkChain(activation, target)
                } else {
                    checkChain(activation, target)
                }
        } }

    /**
     * Sorts fixes into removals, insertions, merges and others. After each kind is adjusted, they
     * come out in that order, and the other fixes keep their input order.
     */
    internal fun <T : Fix> ensureValidFixList(fixes: List<T>): List<Fix> {
        val removes = mutableListOf<InsertRemoveEvent>()
        val inserts = mutableListOf<InsertRemoveEvent>()
        val merges = mutableListOf<MergeChains>()
        val others = mutableListOf<Fix>()
        for (fix in fixes) {
            when (fix) {
                is InsertRemoveEvent -> {
                    if (fix.insert) {
                        inserts.add(fix)
                    } else {
                        removes.add(fix)
                    }
                }

                is MergeChains -> merges.add(fix)
                else -> others.add(fix)
            }
        }
        return ensureValidFixListRemoves(removes) +
                ensureValidFixListInserts(inserts) +
                ensureValidFixListMerges(merges) +
                others
    }

    /**
     * Sorting by descending index lets each removal see its chain as it will look after the
     * earlier ones. Example: removals at 1 and 3 of [a, b, c, d]: index 3 stays as is, and index 1
     * then targets a clone with index 3 already removed. Removing higher indices first keeps the
     * lower indices valid.
     */
    private fun ensureValidFixListRemoves(removes: MutableList<InsertRemoveEvent>): List<Fix> {
        if (removes.size <= 1) {
            return removes
        }
        removes.sortByDescending { it.target.index }
        val seenChains = mutableMapOf<LTGraphEventChain, MutableList<LTGraphEventRef>>()
        return removes.map {
            val prevChainRef = seenChains.getOrPut(it.target.chain) { mutableListOf() }
            val newFix =
                if (prevChainRef.isEmpty()) {
                    it
                } else {
                    val newChainRef = it.target.chain.clone()
                    for (prev in prevChainRef.iterator()) {
                        newChainRef.events.removeAt(prev.index)
                    }
                    it.copy(target = it.target.copy(chain = newChainRef))
                }
            prevChainRef.add(it.target)
            newFix
        }
    }

    /**
     * Rewrites the inserted events in place in their chains. For example, if the first id is 10,
     * the next events get 11 and 12, so the ids never collide.
     */
    private fun ensureValidFixListInserts(inserts: MutableList<InsertRemoveEvent>): List<Fix> {
        if (inserts.size <= 1) {
            return inserts
        }
        // Give consecutive ids to the inserted events, starting from the first one's id
        var nextEventId: Long? = null
        for (fix in inserts) {
            val curEventId = nextEventId ?: fix.target.event.id
            nextEventId = curEventId + 1
            fix.target.chain.events[fix.target.index] = fix.target.event.copy(curEventId)
        }
        return inserts
    }

    /**
     * Tracks the latest version of every chain touched by a merge. A later merge into an already
     * touched chain is retargeted to a clone of that version with the previous merge's source
     * events inserted at its insertAt position.
     */
    private fun ensureValidFixListMerges(merges: MutableList<MergeChains>): List<Fix> {
        if (merges.isEmpty()) {
            return merges
        }
        val newFixes = mutableListOf<Fix>()
        val seenChainsToLatest = mutableMapOf<LTGraphEventChain, LTGraphEventChain>()
        val seenChainsToLastFix = mutableMapOf<LTGraphEventChain, MergeChains>()
        for (fix in merges) {
            val origTarget = fix.target
            val prevTarget = seenChainsToLatest[origTarget]
            val fixedFix =
                if (prevTarget == null) {
                    fix
                } else {
                    val oldFix = seenChainsToLastFix[origTarget]!!
                    val curTarget = prevTarget.clone()
                    curTarget.events.addAll(oldFix.insertAt, oldFix.from.events)
                    fix.copy(curTarget)
                }
            seenChainsToLatest[origTarget] = fixedFix.target
            seenChainsToLastFix[origTarget] = fixedFix

            // The source chain is mapped to the same result, so later merges into either chain see
            // the combined chain.
            seenChainsToLatest[fix.from] = fixedFix.target
            seenChainsToLastFix[fix.from] = fixedFix
            newFixes.add(fixedFix)
        }
        return newFixes
    }

    /**
     * Wraps a single SetActsSubSet on the activation. Callers only reach it with a non-empty
     * activity part, which implies a non-null activation.
     */
    private fun createActivationRequiresSplitAction(
        activation: LTGraphEventRef?,
        nonActivationActs: List<Int>,
        model: CheckerAndAlignerOpts
    ): LTGraphAction {
        return LTGraphAction(
            listOf(SetActsSubSet(activation!!, nonActivationActs, model.alignerOpts.debug))
        )
    }
}
