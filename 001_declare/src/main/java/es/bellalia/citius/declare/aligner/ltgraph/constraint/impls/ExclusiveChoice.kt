/*
 * Models an exclusive choice between activity sets a and b, where activities in both lists are
 * excluded from the targets. deltaTargetActs grades the current targets as -1 (both sides
 * present), 0 (one side present) or 1 (insertion needed). insertActChoices supplies the activities
 * to insert. actionsExtraPerActivation adds the repairs: it splits events that mix one side's
 * activities with others, and it removes all events of a or all events of b.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

import es.bellalia.citius.declare.aligner.ltgraph.action.LTGraphAction
import es.bellalia.citius.declare.aligner.ltgraph.action.impls.RemoveEvent
import es.bellalia.citius.declare.aligner.ltgraph.constraint.CheckerAndAlignerOpts
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventChain
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventRef
import es.bellalia.citius.declare.aligner.ltgraph.state.model.ModelChecker

data class ExclusiveChoice(val a: List<Int>, val b: List<Int>) : LTGraphConstraintImpl() {
    /**
     * With a = [1,2] and b = [2,3], this is [2], leaving aOnly = [1], bOnly = [3] and targetActs =
     * [1,3].
     */
    private val commonActs = a.intersect(b).toList()
    private val aOnly = a.minus(commonActs)
    private val bOnly = b.minus(commonActs)

    override val targetActs = a.plus(b).minus(commonActs)
    override val activationActs: List<Int>? = null
    override val targetRange: TargetRangeBehavior = TargetRangeBehavior.UNRESTRAINED
    override val targetRangeForward: Boolean = true
    override val targetOccurrences = 1..Int.MAX_VALUE

    override fun deltaTargetActs(
        checker: ModelChecker, activation: LTGraphEventRef?
    ): Pair<Int, Set<TargetInfo>> {
        val targetsList =
            getTargets(checker, activation, a.plus(b))

        fun anyEventWithAnyIn(l: List<Int>) =
            targetsList.any {
                it.target.event.activities.any { l.contains(it) }
            }

        fun anyEventWithAllIn(l: List<Int>) =
            targetsList.any {
                it.target.event.activities.all { l.contains(it) }
            }

        // The -1 test runs first, so with the example lists an event holding activity 2 matches
        // both sides and gives -1. An event holding only 1 gives 0, and no matching event gives 1.
        return Pair(when {
            // Si existe alguno de los a y alguno de los b => -1
            anyEventWithAnyIn(a) && anyEventWithAnyIn(b) -> -1
            // Algún evento solo con actividades de aOnly o solo de bOnly => nada
            anyEventWithAllIn(aOnly) || anyEventWithAllIn(bOnly) -> 0
            // En otro caso => insert
            else -> 1
        }, targetsList)
    }

    private fun exclusivitySplitsFor(
        actions: MutableSet<LTGraphAction>,
        vars: Set<LTGraphEventRef>,
        acts: List<Int>,
        actsOnly: List<Int>,
        model: CheckerAndAlignerOpts
    ) {
        // Events mixing activities inside and outside acts need a split
        val requiredSplits = vars.mapNotNull {
            val eA = it.event.activities
            val needsSplit = eA.any { acts.contains(it) } && eA.any { !acts.contains(it) }
            when {
                needsSplit -> TargetInfo(
                    it, TargetEnforceStatus.REQUIRES_SPLIT
                )
                else -> null
            }
        }.toSet()
        // Runs a +1 split toward the side-only activities and a -1 split against all of acts. It
        // calls super because this class's own override is empty.
        super.actionsTargetRequiresSplit(
            actions, requiredSplits, 1, model, actsOnly
        )
        super.actionsTargetRequiresSplit(
            actions, requiredSplits, -1, model, acts
        )
    }

    /**
     * Empty, so calls dispatched to this class add no actions.
     */
    override fun actionsTargetRequiresSplit(
        actions: MutableSet<LTGraphAction>,
        targets: Set<TargetInfo>,
        delta: Int,
        model: CheckerAndAlignerOpts,
        myTargetActs: List<Int>
    ) {
    }

    private fun removeVars(
        vars: Set<LTGraphEventRef>,
        model: CheckerAndAlignerOpts,
    ): LTGraphAction? {
        return when {
            // Gives null when vars is empty or any event in it was added.
            vars.isNotEmpty() && !vars.any { it.event.added } -> {
                val r = mutableMapOf<LTGraphEventChain, LTGraphEventChain>()
                // Removes from the highest index down so that earlier indices in the same chain
                // stay valid. r keeps each chain's latest clone, so every RemoveEvent refers to
                // the chain as it stands before its own removal.
                val acts = vars
                    .sortedByDescending { it.index }
                    .map {
                        val iC = r.getOrPut(it.chain) { it.chain }
                        val cE = iC.clone()
                        cE.events.removeAt(it.index)
                        r[it.chain] = cE
                        RemoveEvent(LTGraphEventRef(iC, it.index), model.alignerOpts.debug)
                    }
                LTGraphAction(acts)
            }
            else -> null
        }
    }

    override fun actionsExtraPerActivation(
        actions: MutableSet<LTGraphAction>,
        model: CheckerAndAlignerOpts,
        delta: Int,
        activation: LTGraphEventRef?,
        targets: Set<TargetInfo>
    ) {
        super.actionsExtraPerActivation(actions, model, delta, activation, targets)

        val checker = model.checker
        val possibleAVars = getAllUniqueVars(checker, a).toSet()
        val possibleBVars = getAllUniqueVars(checker, b).toSet()

        // The split actions come first, then one action that removes every a event and one that
        // removes every b event.
        exclusivitySplitsFor(actions, possibleAVars, a, aOnly, model)
        exclusivitySplitsFor(actions, possibleBVars, b, bOnly, model)

        removeVars(possibleAVars, model)?.let { actions.add(it) }
        removeVars(possibleBVars, model)?.let { actions.add(it) }
    }

    override val insertActChoices: List<List<Int>> get() {
        // Sides with no exclusive activity are dropped, so identical a and b give an empty list.
        return listOf(aOnly, bOnly).filter { it.isNotEmpty() }
    }
}
