/*
 * Immutable trace size together with the aligner whose options and interrupt the search states
 * read. apply turns an action's fixes into a series of intermediate states.
 */
package es.bellalia.citius.declare.aligner.implicit.states

import es.bellalia.citius.declare.aligner.implicit.AlignerImplicit
import es.bellalia.citius.declare.aligner.implicit.actions.ImplicitAction

data class SharedState(val traceSize: Int, internal val aligner: AlignerImplicit) {
    /**
     * Each fix adds or subtracts its count from a running total and records one snapshot. For
     * example, size 10 with fixes insert 2 then delete 3 gives [12, 9].
     */
    internal fun apply(action: ImplicitAction): List<SharedState> {
        val results = ArrayList<SharedState>(action.fixes.size)
        var newTracesize = traceSize
        for (fix in action.fixes) {
            if (fix.insert) {
                newTracesize += fix.count
            } else {
                newTracesize -= fix.count
            }
            results += copy(traceSize = newTracesize)
        }

        return results
    }

    internal val debug: Boolean get() = !aligner.opt.noDebug

    override fun toString() = "traceSize=$traceSize"
}
