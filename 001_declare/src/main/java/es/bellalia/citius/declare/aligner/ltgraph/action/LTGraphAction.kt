/*
 * Groups one or more fixes into a single search action. Its cost is the sum of the fix costs, and
 * apply runs the fixes in list order against a model checker.
 */
package es.bellalia.citius.declare.aligner.ltgraph.action

import es.bellalia.citius.declare.aligner.ltgraph.action.impls.InsertRemoveEvent
import es.bellalia.citius.declare.aligner.ltgraph.state.model.ModelChecker
import es.bellalia.citius.declare.util.algorithms.astar.Action
import es.bellalia.citius.declare.util.misc.Dot

data class LTGraphAction(val fixes: List<Fix>) : Action {
    init {
        check(fixes.isNotEmpty()) { "An action must have at least one fix" }
    }

    internal val cost: Long
        get() = fixes.sumOf { it.cost }

    fun apply(checker: ModelChecker, debug: Boolean = false) {
        // The event ID is advanced once, after all fixes have run, by the number of inserting
        // InsertRemoveEvent fixes, so two inserts and one removal add 2.
        var insertCount = 0L
        for (fix in fixes) {
            fix.apply(checker, debug)
            if (fix is InsertRemoveEvent && fix.insert) {
                insertCount++
            }
        }

        // Increment event ID after applying all fixes.
        checker.incrementEventID(insertCount)
    }

    override fun toDotLabel(): String {
        return Dot.label(fixes.joinToString("") { it.toDotLabelContents().replace("\n", "\\l\u200B") })
    }
}
