/*
 * Maps a declarative constraint to the aligner that proposes explicit trace edits for it. The
 * single extension function is a type dispatch. A constraint that already implements
 * ExplicitAlignerConstraint is returned as is, each known constraint type is rebuilt as its
 * aligner from its own args plus the supplied activity map, and anything else fails. Callers can
 * thus convert a model constraint by constraint before asking each aligner for fixes.
 */
@file:JvmName("ExplicitAlignerConstraintKt")

package es.bellalia.citius.declare.aligner.explicit.constraints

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
 * activityMap goes unchanged into every new aligner, and args are the constraint's own, so the
 * aligner sees the same arguments as the source constraint.
 */
fun Constraint.alignerExplicit(
    activityMap: Map<String, Int>
): ExplicitAlignerConstraint = when (this) {
    is ExplicitAlignerConstraint -> this
    is Existence -> ExistenceExplicitAligner(args, activityMap)
    is Participation -> ParticipationExplicitAligner(args, activityMap)
    is Absence -> AbsenceExplicitAligner(args, activityMap)
    is AtMostOne -> AtMostOneExplicitAligner(args, activityMap)
    is Exactly -> ExactlyExplicitAligner(args, activityMap)
    is Init -> InitExplicitAligner(args, activityMap)
    is End -> EndExplicitAligner(args, activityMap)
    is Choice -> ChoiceExplicitAligner(args, activityMap)
    is ExclusiveChoice -> ExclusiveChoiceExplicitAligner(args, activityMap)
    is RespondedExistence -> RespondedExistenceExplicitAligner(args, activityMap)
    is Response -> ResponseExplicitAligner(args, activityMap)
    is Precedence -> PrecedenceExplicitAligner(args, activityMap)
    is AlternateResponse -> AlternateResponseExplicitAligner(args, activityMap)
    is AlternatePrecedence -> AlternatePrecedenceExplicitAligner(args, activityMap)
    is ChainResponse -> ChainResponseExplicitAligner(args, activityMap)
    is ChainPrecedence -> ChainPrecedenceExplicitAligner(args, activityMap)
    is CoExistence -> CoExistenceExplicitAligner(args, activityMap)
    is Succession -> SuccessionExplicitAligner(args, activityMap)
    is AlternateSuccession -> AlternateSuccessionExplicitAligner(args, activityMap)
    is ChainSuccession -> ChainSuccessionExplicitAligner(args, activityMap)
    is NotRespondedExistence -> NotRespondedExistenceExplicitAligner(args, activityMap)
    is NotResponse -> NotResponseExplicitAligner(args, activityMap)
    is NotPrecedence -> NotPrecedenceExplicitAligner(args, activityMap)
    is NotChainResponse -> NotChainResponseExplicitAligner(args, activityMap)
    is NotChainPrecedence -> NotChainPrecedenceExplicitAligner(args, activityMap)
    is NotCoExistence -> NotCoExistenceExplicitAligner(args, activityMap)
    is NotSuccession -> NotSuccessionExplicitAligner(args, activityMap)
    is NotChainSuccession -> NotChainSuccessionExplicitAligner(args, activityMap)
    else -> throw IllegalArgumentException("Missing aligner implementation for constraint $this")
}
