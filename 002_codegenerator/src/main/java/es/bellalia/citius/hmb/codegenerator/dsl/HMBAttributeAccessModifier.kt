/*
 * Lists the access levels an attribute can have; HMBAttribute defaults to Public.
 */
package es.bellalia.citius.hmb.codegenerator.dsl

enum class HMBAttributeAccessModifier {
    Public,
    Protected,
    Private
}
