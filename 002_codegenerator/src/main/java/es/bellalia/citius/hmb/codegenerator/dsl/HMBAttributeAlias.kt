/*
 * Pairs an attribute name with an alias name, with value equality from the data class.
 */
package es.bellalia.citius.hmb.codegenerator.dsl

data class HMBAttributeAlias(val attrName: String, val aliasName: String)
