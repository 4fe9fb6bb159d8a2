/*
 * Turns a declarative process Constraint into a ConstraintDot that tells a Graphviz DOT writer how
 * to decorate it. Unary constraints override activityMods to put an xlabel on the activity node.
 * Binary ones override edgeMods, keeping what ConstraintDotBase yields for the edge and appending
 * direction, arrow-shape and line-count attributes. The when branches are tested top to bottom, so
 * a constraint that already implements ConstraintDot is returned unchanged before any type check.
 * Types with no branch are looked up in the extensions map by their exact runtime class; if no
 * factory is found, or it returns null, a warning is logged and plain ConstraintDotBase defaults
 * are used.
 */
package es.bellalia.citius.declare.process.writers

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

import io.github.oshai.kotlinlogging.KotlinLogging

import kotlin.reflect.KClass

/**
 * Build a Graphviz DOT representation of the [Constraint]
 */
fun Constraint.toDot(
    extensions: Map<KClass<Constraint>, (Constraint) -> ConstraintDot?>
) : ConstraintDot =
    when (this) {
        // Already a ConstraintDot
        is ConstraintDot -> this
        // Standard cardinality constraints
        is Existence -> object : ConstraintDotBase(this), ConstraintDot {
            // The lower bound comes from n and the upper bound is open, so n = 2 is labelled
            // "2..*". The label does not depend on act, so every activity of the constraint gets
            // the same one.
            override fun activityMods(act: String) =
                listOf("xlabel=\"${n.value}..*\"")
        }
        is Participation -> object : ConstraintDotBase(this), ConstraintDot {
            // Same open-ended form as Existence, with the lower bound fixed at one.
            override fun activityMods(act: String) =
                listOf("xlabel=\"1..*\"")
        }
        is Absence -> object : ConstraintDotBase(this), ConstraintDot {
            // Absence n forbids n or more occurrences, so the upper bound shown is n - 1: n = 3
            // gives "0..2".
            override fun activityMods(act: String) =
                listOf("xlabel=\"0..${n.value - 1}\"")
        }
        is AtMostOne -> object : ConstraintDotBase(this), ConstraintDot {
            // Fixed range, the same label that Absence with n = 2 would produce.
            override fun activityMods(act: String) =
                listOf("xlabel=\"0..1\"")
        }
        is Exactly -> object : ConstraintDotBase(this), ConstraintDot {
            // A single number rather than a range: n = 3 is labelled "3".
            override fun activityMods(act: String) =
                listOf("xlabel=\"${n.value}\"")
        }
        // Init and end constraints
        is Init, is End -> object : ConstraintDotBase(this), ConstraintDot {
            // Both types share one branch, and the label is the constraint's name, so the two are
            // told apart only by that text.
            override fun activityMods(act: String) =
                listOf("xlabel=\"${constraint.name}\"")
        }
        // Extend choice edge modifiers
        is Choice -> object : ConstraintDotBase(this), ConstraintDot {
            // dir=both makes Graphviz draw both ends. The open diamond (ediamond) separates this
            // inclusive choice from the filled diamond of ExclusiveChoice.
            override fun edgeMods(edge: Pair<Set<String>, Set<String>>) =
                super.edgeMods(edge) + listOf("dir=both", "arrowhead=ediamond", "arrowtail=ediamond")
        }
        is ExclusiveChoice -> object : ConstraintDotBase(this), ConstraintDot {
            // Same direction as Choice, but with filled diamonds at both ends.
            override fun edgeMods(edge: Pair<Set<String>, Set<String>>) =
                super.edgeMods(edge) + listOf("dir=both", "arrowhead=diamond", "arrowtail=diamond")
        }
        // Extend relationship edge modifiers
        is RespondedExistence -> object : ConstraintDotBase(this), ConstraintDot {
            // With dir=back the decoration sits at the source end, here a dot.
            override fun edgeMods(edge: Pair<Set<String>, Set<String>>) =
                super.edgeMods(edge) + listOf("dir=back", "arrowtail=dot")
        }
        is Response -> object : ConstraintDotBase(this), ConstraintDot {
            // dir=both is needed for arrowtail to be rendered. No arrowhead is set, so Graphviz
            // uses its default normal arrow at the target.
            override fun edgeMods(edge: Pair<Set<String>, Set<String>>) =
                super.edgeMods(edge) + listOf("dir=both", "arrowtail=dot")
        }
        is Precedence -> object : ConstraintDotBase(this), ConstraintDot {
            // Graphviz reads a combined shape name from the node outward, so dotnormal places a
            // dot against the source node followed by a normal arrow.
            override fun edgeMods(edge: Pair<Set<String>, Set<String>>) =
                super.edgeMods(edge) + listOf("dir=back", "arrowtail=dotnormal")
        }
        is AlternateResponse -> object : ConstraintDotBase(this), ConstraintDot {
            // A colour list of two colon-separated entries makes Graphviz draw two parallel lines;
            // the ends match Response.
            override fun edgeMods(edge: Pair<Set<String>, Set<String>>) =
                super.edgeMods(edge) + listOf("color=\"black:black\"", "dir=both", "arrowtail=dot")
        }
        is AlternatePrecedence -> object : ConstraintDotBase(this), ConstraintDot {
            // Two parallel lines with the Precedence ends. Across these branches, one, two or
            // three lines separate the plain, alternate and chain variants.
            override fun edgeMods(edge: Pair<Set<String>, Set<String>>) =
                super.edgeMods(edge) + listOf("color=\"black:black\"", "dir=back", "arrowtail=dotnormal")
        }
        is ChainResponse -> object : ConstraintDotBase(this), ConstraintDot {
            // Three parallel lines with the Response ends.
            override fun edgeMods(edge: Pair<Set<String>, Set<String>>) =
                super.edgeMods(edge) + listOf("color=\"black:black:black\"", "dir=both", "arrowtail=dot")
        }
        is ChainPrecedence -> object : ConstraintDotBase(this), ConstraintDot {
            // Three parallel lines with the Precedence ends.
            override fun edgeMods(edge: Pair<Set<String>, Set<String>>) =
                super.edgeMods(edge) + listOf("color=\"black:black:black\"", "dir=back", "arrowtail=dotnormal")
        }
        is CoExistence -> object : ConstraintDotBase(this), ConstraintDot {
            // Dots at both ends and no arrow.
            override fun edgeMods(edge: Pair<Set<String>, Set<String>>) =
                super.edgeMods(edge) + listOf("dir=both", "arrowtail=dot", "arrowhead=dot")
        }
        is Succession -> object : ConstraintDotBase(this), ConstraintDot {
            // Response's tail dot plus a dotnormal head, so the target end carries both a dot and
            // an arrow.
            override fun edgeMods(edge: Pair<Set<String>, Set<String>>) =
                super.edgeMods(edge) + listOf("dir=both", "arrowtail=dot", "arrowhead=dotnormal")
        }
        is AlternateSuccession -> object : ConstraintDotBase(this), ConstraintDot {
            // Succession ends on a two-line edge.
            override fun edgeMods(edge: Pair<Set<String>, Set<String>>) =
                super.edgeMods(edge) + listOf("color=\"black:black\"", "dir=both", "arrowtail=dot", "arrowhead=dotnormal")
        }
        is ChainSuccession -> object : ConstraintDotBase(this), ConstraintDot {
            // Succession ends on a three-line edge.
            override fun edgeMods(edge: Pair<Set<String>, Set<String>>) =
                super.edgeMods(edge) + listOf("color=\"black:black:black\"", "dir=both", "arrowtail=dot", "arrowhead=dotnormal")
        }
        // Extend negative relationship edge modifiers
        is NotRespondedExistence -> object : ConstraintDotBase(this), ConstraintDot {
            // lteedot puts a left-half tee next to the source node, then a dot. The doubled tee
            // appears in an attribute of every Not branch.
            override fun edgeMods(edge: Pair<Set<String>, Set<String>>) =
                super.edgeMods(edge) + listOf("dir=back", "arrowtail=lteedot", "arrowhead=nonenoneteetee")
        }
        is NotCoExistence -> object : ConstraintDotBase(this), ConstraintDot {
            // The CoExistence dots, with a head made of a dot, a none spacer and two tees.
            override fun edgeMods(edge: Pair<Set<String>, Set<String>>) =
                super.edgeMods(edge) + listOf("dir=both", "arrowtail=dot", "arrowhead=dotnoneteetee")
        }
        is NotResponse -> object : ConstraintDotBase(this), ConstraintDot {
            // Response's tail dot, with a head made of the normal arrow, a none spacer and two
            // tees.
            override fun edgeMods(edge: Pair<Set<String>, Set<String>>) =
                super.edgeMods(edge) + listOf("dir=both", "arrowtail=dot", "arrowhead=normalnoneteetee")
        }
        is NotPrecedence -> object : ConstraintDotBase(this), ConstraintDot {
            // Only the tail is given a shape here; with dir=back no arrowhead is drawn at the
            // target.
            override fun edgeMods(edge: Pair<Set<String>, Set<String>>) =
                super.edgeMods(edge) + listOf("dir=back", "arrowtail=dotnormalteetee")
        }
        is NotSuccession -> object : ConstraintDotBase(this), ConstraintDot {
            // Succession ends with two tees appended after the dotnormal head.
            override fun edgeMods(edge: Pair<Set<String>, Set<String>>) =
                super.edgeMods(edge) + listOf("dir=both", "arrowtail=dot", "arrowhead=dotnormalteetee")
        }
        is NotChainResponse -> object : ConstraintDotBase(this), ConstraintDot {
            // NotResponse ends on a three-line edge.
            override fun edgeMods(edge: Pair<Set<String>, Set<String>>) =
                super.edgeMods(edge) + listOf("color=\"black:black:black\"", "dir=both", "arrowtail=dot", "arrowhead=normalnoneteetee")
        }
        is NotChainPrecedence -> object : ConstraintDotBase(this), ConstraintDot {
            // NotPrecedence tail on a three-line edge.
            override fun edgeMods(edge: Pair<Set<String>, Set<String>>) =
                super.edgeMods(edge) + listOf("color=\"black:black:black\"", "dir=back", "arrowtail=dotnormalteetee")
        }
        is NotChainSuccession -> object : ConstraintDotBase(this), ConstraintDot {
            // NotSuccession ends on a three-line edge.
            override fun edgeMods(edge: Pair<Set<String>, Set<String>>) =
                super.edgeMods(edge) + listOf("color=\"black:black:black\"", "dir=both", "arrowtail=dot", "arrowhead=dotnormalteetee")
        }
        // Use extended dot factory if any
        else ->
            extensions[this::class]?.invoke(this) ?: run {
                // Reached when no factory is keyed by the exact runtime class, since a subclass
                // does not match its parent's key, or when the factory returns null. The warning
                // is logged on every such call, not once per type.
                KotlinLogging.logger {}.warn { "No extension found for constraint ${this}, using default DOT representation" }
                // The fallback has only ConstraintDotBase behaviour, so the constraint is still
                // written, with whatever default node and edge modifiers the base supplies.
                object : ConstraintDotBase(this), ConstraintDot {}
            }
    }
