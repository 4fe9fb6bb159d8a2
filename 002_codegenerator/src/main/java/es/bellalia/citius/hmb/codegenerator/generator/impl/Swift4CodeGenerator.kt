/*
 * Turns each HMB package into Swift 4 source files, one per class, and maps DSL types to Swift
 * type names. The flow matches the Java generator: validate the package, create the directory from
 * its name, pick a writer per class and write its output to Name.swift.
 */
package es.bellalia.citius.hmb.codegenerator.generator.impl

import es.bellalia.citius.hmb.codegenerator.dsl.DSLClass
import es.bellalia.citius.hmb.codegenerator.dsl.HMBPackage
import es.bellalia.citius.hmb.codegenerator.generator.CodeGenerator
import java.io.File

class Swift4CodeGenerator: CodeGenerator {

    override fun writePackages(pkgs: List<HMBPackage>, outDir: String) {
        for (pkg in pkgs) {
            writePackage(pkg, outDir)
        }
    }

    override fun writePackage(pkg: HMBPackage, outDir: String) {
        checkPackage(pkg)

        val out = File(outDir)

        val pkgOut = File(out, pkg.name.replace(".", "/"))
        pkgOut.mkdirs()

        //Build writers
        val writers = pkg.classes.map {
            // A class named "thing" in any case gets HMBThingClassSwift4Writer, which adds
            // NSObject as a base and, when a uri attribute exists, equality and hashing; every
            // other class uses the plain writer.
            when(it.name!!.lowercase()) {
                "thing" -> HMBThingClassSwift4Writer(it)
                else -> HMBClassSwift4Writer(it)
            }
        }

        //Emit Model Entities
        for (w in writers) {
            val sb = StringBuilder()
            w.writeClass(sb)
            val f = File(pkgOut, "${w.hmbclass.name}.swift")
            f.writeText(sb.toString())
        }
    }

    override fun checkPackage(pkg: HMBPackage) {
        super.checkPackage(pkg)
    }
}

fun DSLClass.toQualifiedSwift4Type(): String {
    // Package names are compared lowercased, and the package is then dropped: kotlin Boolean and
    // java.lang.Boolean both give Bool, java.util.GregorianCalendar gives Date, and any other type
    // keeps only its simple name.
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
