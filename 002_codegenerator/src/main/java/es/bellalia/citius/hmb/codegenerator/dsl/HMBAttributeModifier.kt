package es.bellalia.citius.hmb.codegenerator.dsl

/**
 * Flags that refine an attribute beyond what its declared type states.
 */
enum class HMBAttributeModifier {
    _Array // Declares an attribute as an Array in the base Java class, however, since this is not available in HMB, the type is declared as a class and this modifier notices that the attribute is an array
}
