package es.bellalia.citius.declare.aligner

import es.bellalia.citius.declare.aligner.report.Alignment
import es.bellalia.citius.declare.aligner.report.AlignmentMove
import es.bellalia.citius.declare.aligner.report.AlignmentMoveType
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.log.Trace
import es.bellalia.citius.declare.process.Process
import es.bellalia.citius.declare.util.algorithms.astar.Metrics
import es.bellalia.citius.declare.util.misc.Interrupt

/** Interface for aligner implementations. */
interface Aligner<M: Metrics> {
    /** Extra metrics for alignment. */
    fun newMetrics(): M

    /** Align trace and return [Alignment] object. */
    fun align(trace: AlignerTrace<*>, metrics: M, interrupt: Interrupt): Alignment<Int>?

    /**
     * Using the parser in [process], parse the alignment [alignment] of the trace [trace] and obtain an alignment with
     * string instead of integer activity IDs. This means, mapping each activity ID to its name using [Process.activityMap].
     *
     * Examples
     *  Input alignment in activity IDs:
     *  (1, 1) (-1, 3) (2, -1)
     *  The result of calling this method with this parameters to map IDs to names is:
     *  ("Act1", "Act1") ("Act3", SKIP) (SKIP, "Act2")
     *
     * @return An alignment in activity names
     */
    fun alignmentNames(alignment: Alignment<Int>, process: Process, trace: Trace? = null): Alignment<String> {
        // Starts at -1 so the first move with a log activity moves it to 0; it then indexes that
        // move's trace event.
        var traceIndex = -1
        val mapRev = process.activityMapInv
        val moves = alignment.moves.map { move ->
            if (move.logActOrNull != null) traceIndex++

            fun mapFn(id: Int?): String? {
                // A null side stays null and is read as a skip on that side.
                if (id == null) {
                    return null
                } else if (id == -1) {
                    return when(move.type) {
                        AlignmentMoveType.MODEL ->
                            trace?.events?.firstOrNull { !mapRev.containsValue(it.name(process)) }?.name(process)
                        else ->
                            trace?.events?.get(traceIndex)?.name(process)
                    } ?: ACTIVITY_NOT_IN_MODEL
                } else {
                    // Any other ID must exist in the model, or mapping fails with an error.
                    return mapRev[id] ?: error("Activity ID $id not found in model")
                }
            }
            AlignmentMove.any(mapFn(move.logActOrNull), mapFn(move.modelActOrNull))
        }
        return Alignment(moves)
    }

    /**
     * Align trace and return result like [align] but mapping the activity IDs to names using [alignmentNames].
     */
    fun alignNames(trace: AlignerTrace<*>, metrics: M, interrupt: Interrupt, process: Process, traceRaw: Trace? = null): Alignment<String>? {
        val alignment = align(trace, metrics, interrupt)
        return if (alignment != null) {
            alignmentNames(alignment, process, traceRaw)
        } else {
            null
        }
    }

    companion object {
        const val ACTIVITY_NOT_IN_MODEL = "ACTIVITY_NOT_IN_MODEL"
    }
}
