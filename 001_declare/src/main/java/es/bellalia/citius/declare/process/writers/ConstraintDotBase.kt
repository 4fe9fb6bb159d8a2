/*
 * Gives the default Dot rendering of a constraint. Every activity argument becomes a node labelled
 * with its name, and the constraint becomes one edge, labelled with its own name, running from its
 * activations to its targets. Subclasses reshape the output by overriding activityMods, edgesPair
 * or edgeMods.
 */
package es.bellalia.citius.declare.process.writers

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.util.misc.Dot

open class ConstraintDotBase(val constraint: Constraint) : ConstraintDot {

    override val activities: Map<String, List<String>>
        get() = constraint.args
            .flatten()
            .filterIsInstance<ConstraintArg.Activity>()
            .associate { it.value to activityMods(it.value) }

    override val edge: Pair<Pair<Set<String>, Set<String>>, List<String>>?
        get() = edgesPair()?.let { it to edgeMods(it) }

    protected open fun activityMods(act: String): List<String> {
        return listOf("label=${Dot.label(act)}")
    }

    /**
     * If one side is empty and the other holds at least two activities, that side fills both; with
     * one activity or none, there is no edge.
     */
    protected open fun edgesPair(): Pair<Set<String>, Set<String>>?{
        // Every activation and target must be an Activity, or reading its value throws.
        var act = constraint.activations.mapTo(mutableSetOf()) { it.value }
        var tgt = constraint.targets.mapTo(mutableSetOf()) { it.value }
        if (act.isEmpty() || tgt.isEmpty()) {
            if (act.size + tgt.size <= 1) return null
            if (tgt.isEmpty()) {
                tgt = act
            } else {
                act = tgt
            }
        }
        // self-loop
        if (act == tgt && act.size > 1) {
            // Splits in insertion order: {A,B,C} gives {A} to {B,C}; a lone {A} stays an edge to
            // itself.
            act = act.take(act.size / 2).toMutableSet()
            // Here tgt may be the same set object as the old act, but act now holds a new set, so
            // the removal only trims tgt.
            tgt.removeAll(act)
        }
        return act to tgt
    }

    protected open fun edgeMods(edge: Pair<Set<String>, Set<String>>): List<String> {
        return listOf("label=${Dot.label(constraint.name)}")
    }
}
