/*
 * Checks and repairs an exclusive-choice rule over activity counts: activities from a or from b
 * must occur, but not from both. Each curCount pair holds an activity id and its count, and the
 * getters sum these counts per group. Activities listed in both a and b go into never, so any
 * occurrence of one breaks the rule. actions proposes removals when both sides occur, or one
 * insertion from either clean side when neither occurs. splitFix groups a fix's activities by side
 * before passing them to doSplitFix.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.actions.Fix
import es.bellalia.citius.declare.aligner.implicit.actions.ImplicitAction
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.util.misc.Interrupt
import kotlin.ranges.IntRange

/**
 * Constraint for the Exclusive Choice template.
 */
data class ExclusiveChoice(
    val a: List<Int>,
    val b: List<Int>,
    override val curCount: List<Pair<Int, Int>> = listOf(),
    override val sharedState: SharedState
) : ImplicitConstraintExistenceLike<ExclusiveChoice> {
    override val targetCount: IntRange get() = 1..Int.MAX_VALUE

    /**
     * An activity in both lists counts toward both sides at once, so no occurrence of it can
     * satisfy the rule.
     */
    private val never = (a intersect b).toList()
    private val aClean = a - (a intersect b)
    private val bClean = b - (a intersect b)

    override val targetActs: List<Int> = (a + b).toSet().toList()

    private val curCountTotalA get() = curCount.sumBy { if (it.first in a) it.second else 0 }
    private val curCountTotalAClean get() = curCount.sumBy { if (it.first in aClean) it.second else 0 }
    private val curCountTotalB get() = curCount.sumBy { if (it.first in b) it.second else 0 }
    private val curCountTotalBClean get() = curCount.sumBy { if (it.first in bClean) it.second else 0 }
    private val curCountTotalNever get() = curCount.sumBy { if (it.first in never) it.second else 0 }

    /**
     * Example: curCount [(x,2)] with x only in a gives AClean 2 and BClean 0, so the rule holds.
     */
    override fun isSatisfied(interrupt: Interrupt) =
        curCountTotalNever == 0 &&
                ((curCountTotalAClean > 0 && curCountTotalBClean == 0) ||
                        (curCountTotalAClean == 0 && curCountTotalBClean > 0))

    override fun actions(interrupt: Interrupt) =
        if (curCountTotalA > 0 && curCountTotalB > 0) {
            // These totals include shared activities, so the proposed removals can target them
            // too.
            actionsRemoveExtraAuto(sharedState, curCountTotalA, a) +
                actionsRemoveExtraAuto(sharedState, curCountTotalB, b)
        } else if (curCountTotalA < 1 && curCountTotalB < 1) {
            (if (aClean.isNotEmpty()) actionsAddMissing(sharedState, 1, aClean) else emptySequence()) +
                    (if (bClean.isNotEmpty()) actionsAddMissing(sharedState, 1, bClean) else emptySequence())
        } else {
            // Only one side occurs here, and only through its clean part, because a shared
            // activity would have raised both totals; the rule already holds.
            emptySequence()
        }

    override fun splitFix(
        prevFixes: List<List<SplitFixInfo>>,
        fix: Fix,
        interrupt: Interrupt
    ): Sequence<List<SplitFixInfo>> {
        // Keys 0 to 3 separate clean a, clean b, shared and other activities; only the groups are
        // kept.
        val splits = fix.acts.groupBy {
            when (it) {
                in aClean -> 0
                in bClean -> 1
                in never -> 2
                else -> 3
            }
        }.values
        return doSplitFix(splits, fix)
    }

    /**
     * A null count returns this instance unchanged and ignores newSharedState.
     */
    override fun new_(curCount: List<Pair<Int, Int>>?, newSharedState: SharedState) =
        this.takeIf { curCount == null } ?: copy(curCount = curCount!!, sharedState = newSharedState)
}
