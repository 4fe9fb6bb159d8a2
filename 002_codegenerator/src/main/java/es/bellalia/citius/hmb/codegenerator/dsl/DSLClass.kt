package es.bellalia.citius.hmb.codegenerator.dsl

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
    val isRoot
        get() = toQualifiedJavaType(this) == "java.lang.Object"
    val isNotRoot: Boolean
        get() =! isRoot
}
