/*
 * Pairs a DSL class with a flag saying whether it is used as an array.
 */
package es.bellalia.citius.hmb.codegenerator.dsl

data class DSLClassRef(val dslClass: DSLClass, val isArray: Boolean = false)
