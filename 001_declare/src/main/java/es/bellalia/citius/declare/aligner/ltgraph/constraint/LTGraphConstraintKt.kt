/*
 * Translates a declarative process constraint into the matching ltgraph constraint class,
 * replacing each activity name with its integer index from the supplied map. A single extension
 * function works in two stages. A first type switch builds the positive and chain constraints
 * directly. Any constraint it does not match falls through to a second stage for the remaining
 * negative relations. That stage may swap the two activity sides depending on how often each side
 * occurs in the trace, and it passes the resulting orientation as a flag to the built constraint.
 * A type that neither stage handles raises an exception.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint

import es.bellalia.citius.declare.aligner.ltgraph.constraint.impls.Absence as LTGraphAbsence
import es.bellalia.citius.declare.aligner.ltgraph.constraint.impls.AlternatePrecedence as LTGraphAlternatePrecedence
import es.bellalia.citius.declare.aligner.ltgraph.constraint.impls.AlternateResponse as LTGraphAlternateResponse
import es.bellalia.citius.declare.aligner.ltgraph.constraint.impls.AlternateSuccession as LTGraphAlternateSuccession
import es.bellalia.citius.declare.aligner.ltgraph.constraint.impls.ChainPrecedence as LTGraphChainPrecedence
import es.bellalia.citius.declare.aligner.ltgraph.constraint.impls.ChainResponse as LTGraphChainResponse
import es.bellalia.citius.declare.aligner.ltgraph.constraint.impls.ChainSuccession as LTGraphChainSuccession
import es.bellalia.citius.declare.aligner.ltgraph.constraint.impls.Choice as LTGraphChoice
import es.bellalia.citius.declare.aligner.ltgraph.constraint.impls.CoExistence as LTGraphCoExistence
import es.bellalia.citius.declare.aligner.ltgraph.constraint.impls.End as LTGraphEnd
import es.bellalia.citius.declare.aligner.ltgraph.constraint.impls.Exactly as LTGraphExactly
import es.bellalia.citius.declare.aligner.ltgraph.constraint.impls.ExclusiveChoice as LTGraphExclusiveChoice
import es.bellalia.citius.declare.aligner.ltgraph.constraint.impls.Existence as LTGraphExistence
import es.bellalia.citius.declare.aligner.ltgraph.constraint.impls.Init as LTGraphInit
import es.bellalia.citius.declare.aligner.ltgraph.constraint.impls.NotChainSuccession as LTGraphNotChainSuccession
import es.bellalia.citius.declare.aligner.ltgraph.constraint.impls.NotCoExistence as LTGraphNotCoExistence
import es.bellalia.citius.declare.aligner.ltgraph.constraint.impls.NotSuccession as LTGraphNotSuccession
import es.bellalia.citius.declare.aligner.ltgraph.constraint.impls.Precedence as LTGraphPrecedence
import es.bellalia.citius.declare.aligner.ltgraph.constraint.impls.RespondedExistence as LTGraphRespondedExistence
import es.bellalia.citius.declare.aligner.ltgraph.constraint.impls.Response as LTGraphResponse
import es.bellalia.citius.declare.aligner.ltgraph.constraint.impls.Succession as LTGraphSuccession
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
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
 * Returns the receiver unchanged when it is already an LTGraphConstraint. Every activity name must
 * be a key of acts, because each lookup uses !! and a missing name throws NullPointerException.
 * acts also supplies the full index set for the not-chain cases. trace and orderAgnosticSwapping
 * are read only in the fallback stage.
 */
fun Constraint.alignerLTGraph(acts: Map<String, Int>, trace: AlignerTrace<*>, orderAgnosticSwapping: Boolean): LTGraphConstraint {
    // This switch yields null for any type it does not list, which passes control to the run block
    // below. AtMostOne becomes Absence with count 2, and Participation becomes Existence with
    // count 1. The three not-chain types all map to NotChainSuccession, which also receives every
    // index in acts.values.
    return when (this) {
        is LTGraphConstraint -> this
        is Existence -> LTGraphExistence(n.value, a.map { acts[it.value]!! })
        is Participation -> LTGraphExistence(1, a.map { acts[it.value]!! })
        is Absence -> LTGraphAbsence(n.value, a.map { acts[it.value]!! })
        is AtMostOne -> LTGraphAbsence(2, a.map { acts[it.value]!! })
        is Exactly -> LTGraphExactly(n.value, a.map { acts[it.value]!! })

        is Choice -> LTGraphChoice(a.map { acts[it.value]!! }, b.map { acts[it.value]!! })
        is ExclusiveChoice -> LTGraphExclusiveChoice(a.map { acts[it.value]!! }, b.map { acts[it.value]!! })
        is Init -> LTGraphInit(a.map { acts[it.value]!! })
        is End -> LTGraphEnd(a.map { acts[it.value]!! })

        is RespondedExistence -> LTGraphRespondedExistence(a.map { acts[it.value]!! }, b.map { acts[it.value]!! })
        is Response -> LTGraphResponse(a.map { acts[it.value]!! }, b.map { acts[it.value]!! })
        is Precedence -> LTGraphPrecedence(a.map { acts[it.value]!! }, b.map { acts[it.value]!! })
        is AlternateResponse -> LTGraphAlternateResponse(a.map { acts[it.value]!! }, b.map { acts[it.value]!! })
        is AlternatePrecedence -> LTGraphAlternatePrecedence(a.map { acts[it.value]!! }, b.map { acts[it.value]!! })
        is ChainResponse -> LTGraphChainResponse(a.map { acts[it.value]!! }, b.map { acts[it.value]!! })
        is ChainPrecedence -> LTGraphChainPrecedence(a.map { acts[it.value]!! }, b.map { acts[it.value]!! })

        is CoExistence -> LTGraphCoExistence(a.map { acts[it.value]!! }, b.map { acts[it.value]!! })
        is Succession -> LTGraphSuccession(a.map { acts[it.value]!! }, b.map { acts[it.value]!! })
        is AlternateSuccession -> LTGraphAlternateSuccession(a.map { acts[it.value]!! }, b.map { acts[it.value]!! })
        is ChainSuccession -> LTGraphChainSuccession(a.map { acts[it.value]!! }, b.map { acts[it.value]!! })

        is NotChainResponse -> LTGraphNotChainSuccession(a.map { acts[it.value]!! }, b.map { acts[it.value]!! }, acts.values)
        is NotChainPrecedence -> LTGraphNotChainSuccession(a.map { acts[it.value]!! }, b.map { acts[it.value]!! }, acts.values)
        is NotChainSuccession -> LTGraphNotChainSuccession(a.map { acts[it.value]!! }, b.map { acts[it.value]!! }, acts.values)

        else -> null
    } ?: run {
        // These are declared var so the swap below can exchange them. The first two argument lists
        // are read here, before the type is checked, for every constraint that reaches this block.
        var aValues = args[0].map { arg -> acts[arg.value]!! }
        var bValues = args[1].map { arg -> acts[arg.value]!! }
        // Stays true unless the sides are exchanged, so the built constraint can tell whether
        // aValues still holds the original first argument.
        var forward = true
        // Swap the sides when the first one occurs more often in the trace
        if (orderAgnosticSwapping) {
            // Counts the trace positions whose value is among the side's indices. Example: with
            // aValues [0], bValues [1] and a trace 0,0,1, aCount is 2 and bCount is 1, so the
            // sides swap and forward becomes false. A tie keeps the original order.
            val aCount = trace.count { it in aValues }
            val bCount = trace.count { it in bValues }
            if (aCount > bCount) {
                val tmp = aValues
                aValues = bValues
                bValues = tmp
                forward = false
            }
        }
        // NotRespondedExistence and NotCoExistence share the NotCoExistence form, while
        // NotResponse, NotPrecedence and NotSuccession share NotSuccession. Each receives the
        // possibly swapped sides and the forward flag.
        when (this) {
            is NotRespondedExistence -> LTGraphNotCoExistence(aValues, bValues, forward)
            is NotCoExistence -> LTGraphNotCoExistence(aValues, bValues, forward)
            is NotResponse -> LTGraphNotSuccession(aValues, bValues, forward)
            is NotPrecedence -> LTGraphNotSuccession(aValues, bValues, forward)
            is NotSuccession -> LTGraphNotSuccession(aValues, bValues, forward)
            else -> {
                // Reached for any constraint type that neither switch handles. The message
                // includes the constraint's string form so the unsupported type can be identified.
                throw IllegalArgumentException("Missing aligner implementation for constraint $this")
            }
        }
    }
}
