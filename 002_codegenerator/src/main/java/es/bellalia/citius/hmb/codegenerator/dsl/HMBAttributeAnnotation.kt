package es.bellalia.citius.hmb.codegenerator.dsl

/**
 * HMB annotation to be applied to some attributes
 */
data class HMBAttributeAnnotation(
    val name: String,
    val target: HMBAttributeAnnotationTarget
)
