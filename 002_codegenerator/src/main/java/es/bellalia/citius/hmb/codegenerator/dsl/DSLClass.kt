package es.bellalia.citius.hmb.codegenerator.dsl

import es.bellalia.citius.hmb.codegenerator.generator.impl.hasURI
import es.bellalia.citius.hmb.codegenerator.generator.impl.toQualifiedJavaType

interface DSLClass {
    val simpleName: String
    val qualifiedName: String
    val packageName: String
    val superDSLClass: DSLClass?
    val attributeNames: List<String>
    /**
     * A class counts as root when it maps to java.lang.Object, meaning no superclass.
     */
    fun isRoot() = this.toQualifiedJavaType() == "java.lang.Object"
    fun isNotRoot(): Boolean = !isRoot()
    /**
     * Name of the URI attribute along the superclass chain, or null.
     */
    fun hasURI(): String? = hasURI(this)
}
