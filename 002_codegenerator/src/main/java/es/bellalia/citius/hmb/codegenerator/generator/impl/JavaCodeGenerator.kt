/*
 * Turns each HMB package into Java source files, one per class, under a directory tree built from
 * the package name. writePackages only loops over writePackage. writePackage validates the package
 * first, then builds one writer per class and writes each writer's StringBuilder output to disk.
 */
package es.bellalia.citius.hmb.codegenerator.generator.impl

import es.bellalia.citius.hmb.codegenerator.dsl.HMBPackage
import es.bellalia.citius.hmb.codegenerator.generator.CodeGenerator
import java.io.File

class JavaCodeGenerator: CodeGenerator {

    override fun writePackages(pkgs: List<HMBPackage>, outDir: String) {
        for (pkg in pkgs) {
            writePackage(pkg, outDir)
        }
    }

    override fun writePackage(pkg: HMBPackage, outDir: String) {
        checkPackage(pkg)

        val out = File(outDir)

        // Dots become path separators, so package "a.b" lands in outDir/a/b, and mkdirs creates
        // any missing levels.
        val pkgOut = File(out, pkg.name.replace(".", "/"))
        pkgOut.mkdirs()

        //Build writers
        val writers = pkg.classes.map {
            // The match ignores case, so "Thing" or "THING" gets the Thing writer, and a null
            // class name throws here.
            when(it.name!!.lowercase()) {
                "thing" -> HMBThingClassJavaWriter(it)
                else -> HMBClassJavaWriter(it)
            }
        }

        //Emit Model Entities
        for (w in writers) {
            val sb = StringBuilder()
            w.writeClass(sb)
            val f = File(pkgOut, "${w.hmbclass.name}.java")
            f.writeText(sb.toString())
        }
    }

    override fun checkPackage(pkg: HMBPackage) {
        super.checkPackage(pkg)
    }
}
