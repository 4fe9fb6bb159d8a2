/*
 * Holds helpers shared by the generators: capitalizing a name, finding a "uri" attribute through
 * the superclass chain, and mapping DSL types to fully qualified Java type names.
 */
@file:JvmName("JavaCodeGeneratorKt")

package es.bellalia.citius.hmb.codegenerator.generator.impl

import es.bellalia.citius.hmb.codegenerator.dsl.DSLClass

fun capitalize(s: String): String {
    // Needs a non-empty string: "uri" becomes "Uri", but an empty string makes substring throw.
    val f = s.substring(0, 1).uppercase()
    return "$f${s.substring(1)}"

}

fun hasURI(dslClass: DSLClass): String? {
    val seqAttrs = getAllAttrs(listOf(), dslClass)
    // Compares case-insensitively and returns the name as written, so "URI" comes back unchanged,
    // or null when no collected name matches.
    return seqAttrs.find { it.lowercase() == "uri" }
}

// Accumulates attribute names along the superclass chain; a class without superclass adds none
fun getAllAttrs(acum: List<String>, c: DSLClass): List<String> {
    val super_ = c.superDSLClass
    if (super_ != null) {
        val l = acum.toMutableList()
        l.addAll(c.attributeNames)
        return getAllAttrs(l, super_)
    } else {
        return acum
    }
}

internal fun DSLClass.toQualifiedJavaType(): String {
    // Kotlin builtins map to boxed java.lang types, so Int gives java.lang.Integer. An unlisted
    // Kotlin type throws, and a null packageName throws before any match.
    return when(this.packageName!!.lowercase()) {
        "kotlin" -> {
            when(this.simpleName) {
                "Int" -> "java.lang.Integer"
                "Long", "Float", "Boolean", "Double", "String" -> "java.lang.${this.simpleName}"
                "Any" -> "java.lang.Object"
                else -> {
                    throw Exception("Kotlin type ${this.simpleName} not expected. Please fix/add support for new types.")
                }
            }
        }
        "java.lang" -> {
            if (this.simpleName == "Any") {
                "java.lang.Object"
            } else {
                this.qualifiedName
            }
        }
        else -> this.qualifiedName
    }
}
