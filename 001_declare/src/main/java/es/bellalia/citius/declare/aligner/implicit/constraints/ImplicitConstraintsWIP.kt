/*
 * Converts a process-level Declare constraint into the implicit form used by the aligner,
 * replacing activity names with the integer indices found in activityMap. Constraints that are
 * already implicit pass through unchanged. The existence family maps onto three WIP classes, and
 * any other constraint type is rejected with an exception.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.process.Constraint

/** Aligner implicit version */
fun Constraint.alignerImplicitWIP(activityMap: Map<String, Int>): ImplicitConstraint<*> {
    return when (this) {
        // Already implicit
        is ImplicitConstraint<*> -> this

        is es.bellalia.citius.declare.process.constraints.Existence -> {
            // The !! throws if an activity name is missing from activityMap, so the map must cover
            // every activity the constraint names.
            ExistenceWIP(n = n.value, targetActs = a.map { activityMap[it.value]!! })
        }
        is es.bellalia.citius.declare.process.constraints.Participation -> {
            // Participation is Existence with the count fixed at 1.
            ExistenceWIP(n = 1, targetActs = a.map { activityMap[it.value]!! })
        }
        is es.bellalia.citius.declare.process.constraints.Absence -> {
            AbsenceWIP(n = n.value, targetActs = a.map { activityMap[it.value]!! })
        }
        is es.bellalia.citius.declare.process.constraints.AtMostOne -> {
            // AtMostOne reuses AbsenceWIP with n = 2, in the same way Participation fixes
            // Existence at 1.
            AbsenceWIP(n = 2, targetActs = a.map { activityMap[it.value]!! })
        }
        is es.bellalia.citius.declare.process.constraints.Exactly -> {
            ExactlyWIP(n = n.value, targetActs = a.map { activityMap[it.value]!! })
        }

        // Missing
        else -> throw IllegalArgumentException("Missing aligner implementation for constraint $this")
    }
}

/**
 * Shorthand for building a ReducedEvent from an index range and its activity indices.
 */
internal fun ev(range: IntRange, acts: List<Int>) = ReducedEvent(range, acts)
