package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.actions.Fix
import es.bellalia.citius.declare.aligner.implicit.actions.ImplicitAction
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.constraints.NotChainSuccession
import es.bellalia.citius.declare.process.constraints.NotCoExistence
import es.bellalia.citius.declare.process.constraints.NotSuccession
import es.bellalia.citius.declare.util.collections.cartesianProductDyn
import es.bellalia.citius.declare.util.misc.Interrupt

/** An event position in the trace, or `null` when there is no activation. */
typealias OccurrencePosition = Int?

/**
 * A constraint of the implicit aligner. Every operation returns a new copy ([T]) instead of modifying this one.
 */
interface ImplicitConstraint<T : ImplicitConstraint<T>> {
    val sharedState: SharedState

    /** Returns a copy of this constraint loaded with [trace]. */
    fun load(trace: AlignerTrace<*>, newSharedState: SharedState): T

    fun isSatisfied(interrupt: Interrupt): Boolean

    /** The actions that move this constraint towards being satisfied. */
    fun actions(interrupt: Interrupt): Sequence<ImplicitAction>

    /** The alternatives into which this constraint splits [fix], given the alternatives chosen for the previous fixes. */
    fun splitFix(prevFixes: List<List<SplitFixInfo>>, fix: Fix, interrupt: Interrupt): Sequence<List<SplitFixInfo>>

    /**
     * Splits every fix of [action] with [splitFix] and returns one action per combination of alternatives, or
     * [action] itself for a combination that changes nothing.
     */
    fun splitAction(action: ImplicitAction, interrupt: Interrupt): Sequence<ImplicitAction> =
        cartesianProductDyn(action.fixes.asSequence().map { fix ->
            { prev: List<List<SplitFixInfo>> -> splitFix(prev, fix, interrupt) }
        }).map { combo ->
            val infos = combo.flatten()
            if (infos.all { it.isUnchanged }) action
            else ImplicitAction(infos.map { it.fix }, this to infos.mapNotNull { it.reason }.joinToString(","))
        }

    fun onSplitAction(action: ImplicitAction, interrupt: Interrupt): Sequence<ImplicitAction> = sequenceOf(action)

    /** Returns a copy with [action] executed, or `null` if it cannot be executed. */
    fun execute(action: ImplicitAction, newSharedStates: List<SharedState>, interrupt: Interrupt): T?
}

/**
 * Converts a process constraint into its implicit aligner counterpart,
 * translating every activity name into its index through [activityMap].
 *
 * @throws IllegalArgumentException if there is no aligner implementation for the constraint.
 */
fun Constraint.alignerImplicit(activityMap: Map<String, Int>): ImplicitConstraint<*> {
    val constraint = this

    // Branches are tested top to bottom and the first match wins, so a constraint that passes
    // several of these type checks always gets the earliest aligner. Reordering branches can
    // change the result.
    return when {
        // Already an implicit constraint, so it is returned as is.
        constraint is ImplicitConstraint<*> -> constraint
        // Else we need to select the implementation for the incoming constraint
        constraint is es.bellalia.citius.declare.process.constraints.Existence -> ExistenceR(constraint.n.value, constraint.a.map { activityMap[it.value]!! })
        constraint is es.bellalia.citius.declare.process.constraints.Participation -> ParticipationR(constraint.a.map { activityMap[it.value]!! })
        constraint is es.bellalia.citius.declare.process.constraints.Absence -> AbsenceR(
            constraint.n.value, constraint.a.map { activityMap[it.value]!! }
        )
        constraint is es.bellalia.citius.declare.process.constraints.AtMostOne -> AtMostOneR(constraint.a.map { activityMap[it.value]!! })
        constraint is es.bellalia.citius.declare.process.constraints.Exactly -> ExactlyR(
            constraint.n.value, constraint.a.map { activityMap[it.value]!! }
        )
        constraint is es.bellalia.citius.declare.process.constraints.Init -> Init(constraint.a.map { activityMap[it.value]!! })
        constraint is es.bellalia.citius.declare.process.constraints.End -> End(constraint.a.map { activityMap[it.value]!! })
        // Both sides are merged into one index list, and toSet() drops repeats while keeping
        // first-seen order. For example, a = [1, 2] and b = [2, 3] become [1, 2, 3]. The split
        // between a and b is not kept.
        constraint is es.bellalia.citius.declare.process.constraints.Choice -> ChoiceR(
            (constraint.a.map { activityMap[it.value]!! } +
                    constraint.b.map { activityMap[it.value]!! }).toSet().toList()
        )
        // Unlike Choice, the two sides stay separate lists, and an index may appear in both.
        constraint is es.bellalia.citius.declare.process.constraints.ExclusiveChoice -> ExclusiveChoiceR(
            constraint.a.map { activityMap[it.value]!! },
            constraint.b.map { activityMap[it.value]!! }
        )
        constraint is es.bellalia.citius.declare.process.constraints.RespondedExistence -> RespondedExistence(
            constraint.a.map { activityMap[it.value]!! },
            constraint.b.map { activityMap[it.value]!! }
        )
        constraint is es.bellalia.citius.declare.process.constraints.Response -> Response(
            constraint.a.map { activityMap[it.value]!! },
            constraint.b.map { activityMap[it.value]!! }
        )
        constraint is es.bellalia.citius.declare.process.constraints.Precedence -> Precedence(
            constraint.a.map { activityMap[it.value]!! },
            constraint.b.map { activityMap[it.value]!! }
        )
        constraint is es.bellalia.citius.declare.process.constraints.AlternateResponse -> AlternateResponse(
            constraint.a.map { activityMap[it.value]!! },
            constraint.b.map { activityMap[it.value]!! }
        )
        constraint is es.bellalia.citius.declare.process.constraints.AlternatePrecedence -> AlternatePrecedence(
            constraint.a.map { activityMap[it.value]!! },
            constraint.b.map { activityMap[it.value]!! }
        )
        constraint is es.bellalia.citius.declare.process.constraints.ChainResponse -> ChainResponse(
            constraint.a.map { activityMap[it.value]!! },
            constraint.b.map { activityMap[it.value]!! }
        )
        constraint is es.bellalia.citius.declare.process.constraints.ChainPrecedence -> ChainPrecedence(
            constraint.a.map { activityMap[it.value]!! },
            constraint.b.map { activityMap[it.value]!! }
        )
        constraint is es.bellalia.citius.declare.process.constraints.CoExistence -> CoExistence(
            constraint.a.map { activityMap[it.value]!! },
            constraint.b.map { activityMap[it.value]!! }
        )
        constraint is es.bellalia.citius.declare.process.constraints.Succession -> Succession(
            constraint.a.map { activityMap[it.value]!! },
            constraint.b.map { activityMap[it.value]!! }
        )
        constraint is es.bellalia.citius.declare.process.constraints.AlternateSuccession -> AlternateSuccession(
            constraint.a.map { activityMap[it.value]!! },
            constraint.b.map { activityMap[it.value]!! }
        )
        constraint is es.bellalia.citius.declare.process.constraints.ChainSuccession -> ChainSuccession(
            constraint.a.map { activityMap[it.value]!! },
            constraint.b.map { activityMap[it.value]!! }
        )
        constraint is es.bellalia.citius.declare.process.constraints.NotRespondedExistence -> NotRespondedExistence(
            constraint.a.map { activityMap[it.value]!! },
            constraint.b.map { activityMap[it.value]!! }
        )
        constraint is es.bellalia.citius.declare.process.constraints.NotResponse -> NotResponse(
            constraint.a.map { activityMap[it.value]!! },
            constraint.b.map { activityMap[it.value]!! }
        )
        constraint is es.bellalia.citius.declare.process.constraints.NotPrecedence -> NotPrecedence(
            constraint.a.map { activityMap[it.value]!! },
            constraint.b.map { activityMap[it.value]!! }
        )
        constraint is es.bellalia.citius.declare.process.constraints.NotChainResponse -> NotChainResponse(
            constraint.a.map { activityMap[it.value]!! },
            constraint.b.map { activityMap[it.value]!! }
        )
        constraint is es.bellalia.citius.declare.process.constraints.NotChainPrecedence -> NotChainPrecedence(
            constraint.a.map { activityMap[it.value]!! },
            constraint.b.map { activityMap[it.value]!! }
        )
        // The negative coupled constraints reuse the aligners of their one-directional forms
        constraint is NotCoExistence -> NotRespondedExistence(
            constraint.a.map { activityMap[it.value]!! },
            constraint.b.map { activityMap[it.value]!! }
        )
        // Only the a-to-b direction is passed on, with a and b in the same positions as for
        // NotResponse.
        constraint is NotSuccession -> NotResponse(
            constraint.a.map { activityMap[it.value]!! },
            constraint.b.map { activityMap[it.value]!! }
        )
        // As with NotSuccession, only the a-to-b direction is passed on, here as NotChainResponse.
        constraint is NotChainSuccession -> NotChainResponse(
            constraint.a.map { activityMap[it.value]!! },
            constraint.b.map { activityMap[it.value]!! }
        )
        // Missing constraints should throw a error
        else -> throw IllegalArgumentException("Missing aligner implementation for constraint $constraint")
    }
}
