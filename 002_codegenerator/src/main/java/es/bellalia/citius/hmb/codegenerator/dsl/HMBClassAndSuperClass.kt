package es.bellalia.citius.hmb.codegenerator.dsl

/**
 * Pairs the name of a dsl-class with its super class
 */
data class HMBClassAndSuperClass(
        val dslClass: String,
        val superClass: DSLClass
)
