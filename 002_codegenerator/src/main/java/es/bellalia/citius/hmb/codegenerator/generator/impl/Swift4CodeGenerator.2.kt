package es.bellalia.citius.hmb.codegenerator.generator.impl

import es.bellalia.citius.hmb.codegenerator.dsl.DSLClass

fun DSLClass.toQualifiedSwift4Type(): String {
    // Only the package name is lowercased, so simple names match case-sensitively. Unknown kotlin
    // types throw, any other type keeps its simple name, and GregorianCalendar becomes Date.
    return when (packageName.lowercase()) {
        "kotlin" -> when (simpleName) {
            "String" -> simpleName
            "Any" -> "Any"
            "Int" -> "Int"
            "Long" -> simpleName
            "Float" -> simpleName
            "Boolean" -> "Bool"
            "Double" -> simpleName
            else -> throw Exception("Kotlin type $simpleName not expected. Please fix/add support for new types.")
        }
        "java.lang" -> when (simpleName) {
            "Object" -> "Any"
            "Integer" -> "Int"
            "Any" -> "Any"
            "Boolean" -> "Bool"
            else -> simpleName
        }
        "java.util" -> when (simpleName) {
            "GregorianCalendar" -> "Date"
            else -> simpleName
        }
        else -> simpleName
    }
}
