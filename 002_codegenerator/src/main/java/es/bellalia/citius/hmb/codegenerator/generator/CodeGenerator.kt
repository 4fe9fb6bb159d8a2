package es.bellalia.citius.hmb.codegenerator.generator

import es.bellalia.citius.hmb.codegenerator.dsl.DSLClass
import es.bellalia.citius.hmb.codegenerator.dsl.HMBClass
import es.bellalia.citius.hmb.codegenerator.dsl.HMBPackage

interface CodeGenerator {

    fun writePackages(pkgs: List<HMBPackage>, outDir: String)

    fun writePackage(pkg: HMBPackage, outDir: String)

    /**
     * Swaps each placeholder left by a forward reference (superclass or attribute type) for the
     * class declared later under its name. A class referenced but never declared throws, before
     * anything is written.
     */
    fun checkPackage(pkg: HMBPackage) {
        fun resolve(c: DSLClass): DSLClass = if (c is HMBClass && !c.isResolved)
            c.hmbpackage.classes.firstOrNull { it.name == c.name && it.isResolved }
                ?: throw Exception("Class ${c.name} is referenced but not declared in package ${c.hmbpackage.name}")
        else c
        for (c in pkg.classes.toList()) {
            resolve(c)
            c.superClass = resolve(c.superClass)
            c.attributes.forEach { it.type = resolve(it.type) }
        }
    }
}
