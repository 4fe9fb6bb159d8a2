/*
 * Represents one search step: a list of modifications tied to a constraint, costed at one per
 * modification. Applying it expands the state's instance at exampleIndex into every combination of
 * the variants that each modification yields.
 */
package es.bellalia.citius.declare.aligner.explicit

import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.util.algorithms.astar.Action
import es.bellalia.citius.declare.util.misc.Dot

data class ExplicitAction(val modifications: List<Modification>, val constraint: Constraint, var exampleIndex: Int = -1) :
    Action {
    fun cost() = modifications.size.toLong()

    override fun toDotLabel(): String = Dot.label(modifications.joinToString(",\n", "[", "]") + '\n' + constraint)

    /**
     * exampleIndex must be set first. Each pass replaces result with all extensions, so two
     * modifications yielding 2 and then 3 variants per trace give 6 results. A modification
     * yielding no variants leaves no results.
     */
    internal fun apply(state: ExplicitState): List<Pair<AlignerTrace<*>, List<ModificationInstance>>> {
        val startTrace = state.modelTraceInstances[exampleIndex]
        val result = mutableListOf(startTrace.first to emptyList<ModificationInstance>())

        for (modification in modifications) {
            val toAdd = arrayListOf<Pair<AlignerTrace<*>, List<ModificationInstance>>>()
            result.forEach { (trace, mods) ->
                modification.apply(trace).forEach { (newTrace, newMod) ->
                    toAdd += newTrace to mods.toMutableList().apply { add(newMod) }
                }
            }
            result.clear()
            result += toAdd
        }

        return result
    }
}
