/*
 * Turns a parsed Constraint into the CheckerConstraint that can evaluate it, using one activity
 * name-to-id map for every constraint type. The JvmName annotation fixes the name of the class
 * that Java callers use to reach this top-level extension function.
 */
@file:JvmName("CheckerConstraintKt")

package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.constraints.Absence
import es.bellalia.citius.declare.process.constraints.AlternatePrecedence
import es.bellalia.citius.declare.process.constraints.AlternateResponse
import es.bellalia.citius.declare.process.constraints.AlternateSuccession
import es.bellalia.citius.declare.process.constraints.AtMostOne
import es.bellalia.citius.declare.process.constraints.ChainPrecedence
import es.bellalia.citius.declare.process.constraints.ChainResponse
import es.bellalia.citius.declare.process.constraints.ChainSuccession
import es.bellalia.citius.declare.process.constraints.Choice
import es.bellalia.citius.declare.process.constraints.CoExistence
import es.bellalia.citius.declare.process.constraints.End
import es.bellalia.citius.declare.process.constraints.Exactly
import es.bellalia.citius.declare.process.constraints.ExclusiveChoice
import es.bellalia.citius.declare.process.constraints.Existence
import es.bellalia.citius.declare.process.constraints.Init
import es.bellalia.citius.declare.process.constraints.NotChainPrecedence
import es.bellalia.citius.declare.process.constraints.NotChainResponse
import es.bellalia.citius.declare.process.constraints.NotChainSuccession
import es.bellalia.citius.declare.process.constraints.NotCoExistence
import es.bellalia.citius.declare.process.constraints.NotPrecedence
import es.bellalia.citius.declare.process.constraints.NotRespondedExistence
import es.bellalia.citius.declare.process.constraints.NotResponse
import es.bellalia.citius.declare.process.constraints.NotSuccession
import es.bellalia.citius.declare.process.constraints.Participation
import es.bellalia.citius.declare.process.constraints.Precedence
import es.bellalia.citius.declare.process.constraints.RespondedExistence
import es.bellalia.citius.declare.process.constraints.Response
import es.bellalia.citius.declare.process.constraints.Succession

/**
 * The when takes the first matching branch, so the CheckerConstraint test must stay first: a
 * ChainSuccessionChecker is also a ChainSuccession and would otherwise be wrapped again in a new
 * checker. In that first case the object is returned as is and activityMap is ignored. Every other
 * branch rebuilds the checker from the constraint's args. A ChainSuccessionChecker built this way
 * throws if one of its activities is missing from the map. Any Constraint type without a branch
 * reaches the else and throws IllegalArgumentException, so each new constraint type needs a branch
 * here.
 */
fun Constraint.checker(activityMap: Map<String, Int>): CheckerConstraint = when (this) {
	is CheckerConstraint -> this
	is Existence -> ExistenceChecker(args, activityMap)
	is Participation -> ParticipationChecker(args, activityMap)
	is Absence -> AbsenceChecker(args, activityMap)
	is AtMostOne -> AtMostOneChecker(args, activityMap)
	is Exactly -> ExactlyChecker(args, activityMap)
	is Init -> InitChecker(args, activityMap)
	is End -> EndChecker(args, activityMap)
	is Choice -> ChoiceChecker(args, activityMap)
	is ExclusiveChoice -> ExclusiveChoiceChecker(args, activityMap)
	is RespondedExistence -> RespondedExistenceChecker(args, activityMap)
	is Response -> ResponseChecker(args, activityMap)
	is Precedence -> PrecedenceChecker(args, activityMap)
	is AlternateResponse -> AlternateResponseChecker(args, activityMap)
	is AlternatePrecedence -> AlternatePrecedenceChecker(args, activityMap)
	is ChainResponse -> ChainResponseChecker(args, activityMap)
	is ChainPrecedence -> ChainPrecedenceChecker(args, activityMap)
	is CoExistence -> CoExistenceChecker(args, activityMap)
	is Succession -> SuccessionChecker(args, activityMap)
	is AlternateSuccession -> AlternateSuccessionChecker(args, activityMap)
	is ChainSuccession -> ChainSuccessionChecker(args, activityMap)
	is NotRespondedExistence -> NotRespondedExistenceChecker(args, activityMap)
	is NotResponse -> NotResponseChecker(args, activityMap)
	is NotPrecedence -> NotPrecedenceChecker(args, activityMap)
	is NotChainResponse -> NotChainResponseChecker(args, activityMap)
	is NotChainPrecedence -> NotChainPrecedenceChecker(args, activityMap)
	is NotCoExistence -> NotCoExistenceChecker(args, activityMap)
	is NotSuccession -> NotSuccessionChecker(args, activityMap)
	is NotChainSuccession -> NotChainSuccessionChecker(args, activityMap)
	else -> throw IllegalArgumentException("Missing checker implementation for constraint $this")
}
