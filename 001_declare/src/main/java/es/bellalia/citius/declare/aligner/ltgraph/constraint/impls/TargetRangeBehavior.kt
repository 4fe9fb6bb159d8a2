package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

/**
 * Mode used when calculating the target range.
 */
enum class TargetRangeBehavior { UNRESTRAINED, REGULAR, ALTERNATE, CHAIN }
