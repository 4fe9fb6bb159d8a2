/*
 * Turns HMB package models into TypeScript source, one "<package name>.ts" file per package under
 * the output directory. Each class gets an HMBClassTypescriptWriter that appends its text to a
 * shared StringBuilder, and the builder reaches disk only after all writers have run. writePackage
 * also prefixes import lines built from the writers' importClasses, while writePackages writes
 * class bodies only. toQualifiedTSType maps Kotlin and Java type names to TypeScript names.
 */
package es.bellalia.citius.hmb.codegenerator.generator.impl

import es.bellalia.citius.hmb.codegenerator.dsl.DSLClass
import es.bellalia.citius.hmb.codegenerator.dsl.HMBClass
import es.bellalia.citius.hmb.codegenerator.dsl.HMBPackage
import es.bellalia.citius.hmb.codegenerator.generator.CodeGenerator
import java.io.File

class TypescriptCodeGenerator : CodeGenerator {

    override fun writePackages(pkgs: List<HMBPackage>, outDir: String) {
        // Every package is checked before any directory or file is created or deleted.
        pkgs.forEach { pkg -> checkPackage(pkg) }
        val out = File(outDir)
        out.mkdirs()
        val pkgToFile = pkgs.map { it to File(out, "${it.name}.ts") }
        // Old files are deleted first because each package's text is then added with appendText,
        // which would otherwise extend the previous run's output.
        pkgToFile.forEach { it.second.delete() }
        pkgToFile.forEach { (pkg, pkgOut) ->
            val sb: StringBuilder = StringBuilder()
            val writers = pkg.classes.map {
                if ("thing" == it.name.lowercase())
                    HMBClassTypescriptWriter(it)
                else HMBClassTypescriptWriter(it)
            }
            writers.forEach { it.writeClass(sb) }
            pkgOut.appendText(sb.toString())
        }
    }

    override fun writePackage(pkg: HMBPackage, outDir: String) {
        checkPackage(pkg)
        val out = File(outDir)
        out.mkdirs()
        val pkgOut = File(out, "${pkg.name}.ts")
        val sb: StringBuilder = StringBuilder()
        val writers = pkg.classes.map {
            if ("thing" == it.name.lowercase())
                HMBClassTypescriptWriter(it)
            else HMBClassTypescriptWriter(it)
        }
        val importClasses = mutableListOf<DSLClass>()
        writers.forEach { importClasses.addAll(it.importClasses) }
        // A class referenced by several writers is imported once, and groupBy only yields
        // non-empty groups, so reduce cannot fail; Foo and Bar in package model give "import {
        // Foo, Bar } from './model'".
        val unique = importClasses.distinctBy { it.qualifiedName }
        unique
            .groupBy { it.packageName }
            .forEach { (packageName, classes) ->
                val classNames = classes.map { it.simpleName }.reduce { cname0, cname1 -> "$cname0, $cname1" }
                sb.append("import { $classNames } from './${packageName}'\n")
            }
        sb.append("\n")
        writers.forEach { it.writeClass(sb) }
        // writeText replaces any existing file content.
        pkgOut.writeText(sb.toString())
    }

    override fun checkPackage(pkg: HMBPackage) {
        super.checkPackage(pkg)
    }

}

// Attribute names not starting with a letter need bracket access
internal fun thisAccess(attr: String): String = if (attr.toCharArray()[0].isLetter()) {
    "this.$attr"
} else "this['$attr']"


fun DSLClass.toQualifiedTSType(): String {
    // The package name is compared lowercased; an unmatched kotlin simple name throws, other
    // unmatched names fall back to the simple name, and GregorianCalendar becomes number.
    return when (packageName.lowercase()) {
        "kotlin" -> when (simpleName) {
            "String" -> "string"
            "Any" -> "any"
            "Int" -> "number"
            "Long" -> "number"
            "Float" -> "number"
            "Boolean" -> "boolean"
            "Double" -> "number"
            else -> throw Exception("Kotlin type $simpleName not expected. Please fix/add support for new types.")
        }
        "java.lang" -> when (simpleName) {
            "String" -> "string"
            "Integer" -> "number"
            "Object" -> "any"
            "Any" -> "any"
            "Int" -> "number"
            "Long" -> "number"
            "Float" -> "number"
            "Boolean" -> "boolean"
            "Double" -> "number"
            else -> simpleName
        }
        "java.util" -> when (simpleName) {
            "GregorianCalendar" -> "number"
            else -> simpleName
        }
        else -> simpleName
    }
}
