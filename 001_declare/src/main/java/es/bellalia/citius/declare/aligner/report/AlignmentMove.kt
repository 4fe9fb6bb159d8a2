package es.bellalia.citius.declare.aligner.report

/**
 * One alignment step: the activity on the log side and on the model side, where a null side is a skip.
 */
data class AlignmentMove<T>(val logActOrNull: T?, val modelActOrNull: T?) {
    init {
        require(logActOrNull != null || modelActOrNull != null) { "A move skips on both sides" }
    }

    val modelAct: T get() = modelActOrNull ?: error("$this has no model activity")

    val type
        get() = when {
            logActOrNull == null -> AlignmentMoveType.MODEL
            modelActOrNull == null -> AlignmentMoveType.LOG
            else -> AlignmentMoveType.SYNC
        }

    /** The log side's activity, or the model side's for a model move. */
    val activity: T get() = logActOrNull ?: modelAct

    override fun toString() = "$type $activity"

    companion object {
        fun <T> sync(log: T, model: T = log) = AlignmentMove(log, model)
        fun <T> log(act: T) = AlignmentMove(act, null)
        fun <T> model(act: T) = AlignmentMove(null, act)
        fun <T> any(log: T?, model: T?) = AlignmentMove(log, model)
    }
}
