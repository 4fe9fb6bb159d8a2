/*
 * Stateless predicate that selects targets whose enforce status is REQUIRES_SPLIT, for use as a
 * filter function.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

/**
 * * Split action candidate selector
 */
internal object TargetRequiresSplitFilter : (LTGraphConstraintImpl.TargetInfo) -> Boolean {
    override fun invoke(info: LTGraphConstraintImpl.TargetInfo): Boolean = (
            info.enforceStatus == LTGraphConstraintImpl.TargetEnforceStatus.REQUIRES_SPLIT
            )
}
