/*
 * Lists the targets that an HMBAttributeAnnotation can name for where it applies.
 */
package es.bellalia.citius.hmb.codegenerator.dsl

enum class HMBAttributeAnnotationTarget {
    ATTRIBUTE,
    GSETTER,
    BOTH
}
