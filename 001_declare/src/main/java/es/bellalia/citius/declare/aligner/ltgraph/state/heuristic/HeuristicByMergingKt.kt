/*
 * Creates the merging heuristic, capped at 1000 action combinations by default, and merges a list
 * of fixes in place until no pair of them can be merged.
 */
@file:JvmName("HeuristicByMergingKt")

package es.bellalia.citius.declare.aligner.ltgraph.state.heuristic

import es.bellalia.citius.declare.aligner.ltgraph.action.Fix
import es.bellalia.citius.declare.aligner.ltgraph.state.model.ModelChecker
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api.SelectNeighbors

fun HeuristicByMerging(
    dropSelector: SelectNeighbors<*>,
    maxActionCombinations: Int = 1000
): Heuristic<*> = HeuristicByMergingImpl(maxActionCombinations, dropSelector)

// Merges fixes pairwise until no more merges are possible. Modifies the input list
internal fun mergeAll(
    fixes: MutableList<Fix>,
    checker: ModelChecker
): MutableList<Fix> {

    var redo = true

    loop@ while (redo) {

        redo = false

        // Each successful merge restarts the scan from the first pair, because the merged fix may
        // now combine with earlier ones. Only a full pass without a merge ends the loop.
        for (i in 0..<fixes.lastIndex) {
            for (j in i + 1..<fixes.size) {
                val mergeAttempt = fixes[i].merge(fixes[j], checker)
                if (mergeAttempt != null) {

                    fixes[i] = mergeAttempt
                    fixes.removeAt(j)
                    redo = true
                    continue@loop
                }
            }
        }
    }

    return fixes
}
