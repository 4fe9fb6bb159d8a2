package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

/**
 * * Removal candidate selectors (used to filter the removable actions with this constraint)
 */
internal class PossibleRemovalFilter(private val alsoMaybePossible: Boolean) : (LTGraphConstraintImpl.TargetInfo) -> Boolean {
    /**
     * Confirmed targets always qualify, and others only with alsoMaybePossible. Events marked as
     * added are never offered for removal.
     */
    override fun invoke(info: LTGraphConstraintImpl.TargetInfo): Boolean = (
            info.enforceStatus == LTGraphConstraintImpl.TargetEnforceStatus.CONFIRMED
                    || alsoMaybePossible
            ) && !info.target.event.added
}
