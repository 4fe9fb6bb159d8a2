/*
 * Generates one Java mapper class that links RDFS class URIs to generated classes. A package names
 * the mapper through uriMapperClass or domainUriMapperClass. A new HMBClass carrying that name and
 * package is built and passed, with the classes to map, to MapperWriter or DomainMapperWriter,
 * which write into the package's directory.
 */
package es.bellalia.citius.hmb.codegenerator.generator.impl

import es.bellalia.citius.hmb.codegenerator.dsl.HMBClass
import es.bellalia.citius.hmb.codegenerator.dsl.HMBPackage
import es.bellalia.citius.hmb.codegenerator.generator.CodeGenerator
import java.io.File

class JavaMapperCodeGenerator: CodeGenerator {

    override fun writePackages(pkgs: List<HMBPackage>, outDir: String) {

        //Collect classes of all packages
        val ccs = mutableListOf<HMBClass>()
        for (p in pkgs) {
            ccs.addAll(p.classes)
        }

        //Search mapper definition
        val map = pkgs.find {
            it.uriMapperClass != null || it.domainUriMapperClass != null
        }

        if (map != null) {

            // When a package sets both names, uriMapperClass takes precedence and the domain
            // mapper is not written.
            if (map.uriMapperClass != null) {
                val hmbc = HMBClass()
                hmbc.name = map.uriMapperClass!!
                hmbc.hmbpackage = map

                writeMapper(hmbc, ccs, outDir)
            } else if (map.domainUriMapperClass != null) {
                val hmbc = HMBClass()
                hmbc.name = map.domainUriMapperClass!!
                hmbc.hmbpackage = map

                writeDomainMapper(hmbc, ccs, outDir)
            }

        }

        // The exception is thrown after the search, so with no mapper definition nothing is
        // written.
        if (map == null) throw Exception("No mapper class defined in packages")

    }

    override fun writePackage(pkg: HMBPackage, outDir: String) {

        if (pkg.uriMapperClass != null) {
            val hmbc = HMBClass()
            hmbc.name = pkg.uriMapperClass!!
            hmbc.hmbpackage = pkg

            writeMapper(hmbc, pkg.classes, outDir)
        } else if (pkg.domainUriMapperClass != null) {
            val hmbc = HMBClass()
            hmbc.name = pkg.domainUriMapperClass!!
            hmbc.hmbpackage = pkg

            writeDomainMapper(hmbc, pkg.classes, outDir)
        } else {
            throw Exception("No mapper class defined in package ${pkg.name}")
        }
    }

    private fun prepareOut(pkg: HMBPackage, outDir: String): File {
        val out = File(outDir)

        // Uses the same layout as the entity generators: package "a.b" maps to outDir/a/b, which
        // is created if missing.
        val pkgOut = File(out, pkg.name.replace(".", "/"))
        pkgOut.mkdirs()
        return pkgOut
    }

    fun writeMapper(mapper: HMBClass, classes: List<HMBClass>, outDir: String) {

        val out = prepareOut(mapper.hmbpackage, outDir)
        MapperWriter.writeToFile(mapper, classes, out)
    }

    fun writeDomainMapper(mapper: HMBClass, classes: List<HMBClass>, outDir: String) {
        val out = prepareOut(mapper.hmbpackage, outDir)
        DomainMapperWriter.writeToFile(mapper, classes, out)

    }

    override fun checkPackage(pkg: HMBPackage) {
        super.checkPackage(pkg)
    }
}
