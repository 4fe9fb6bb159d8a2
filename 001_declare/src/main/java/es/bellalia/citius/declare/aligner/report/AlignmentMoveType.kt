package es.bellalia.citius.declare.aligner.report

/** Kind of alignment move: both sides move (SYNC), only the log moves (LOG) or only the model moves (MODEL). */
enum class AlignmentMoveType { SYNC, LOG, MODEL }
