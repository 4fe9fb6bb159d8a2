/*
 * One applied edit: position, move type and activity, printed as kind(at, act).
 */
package es.bellalia.citius.declare.aligner.explicit

import es.bellalia.citius.declare.aligner.report.AlignmentMoveType

data class ModificationInstance(val at: Int, val kind: AlignmentMoveType, val act: Int) {
    override fun toString() = "$kind($at, $act)"
}
