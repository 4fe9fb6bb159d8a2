/*
 * Runs the Java, Swift, TypeScript and Java mapper generators on a small package built with the
 * DSL and checks fragments of the files they write. Car is declared before its superclass Thing
 * and its attribute type Person, so the output shows whether forward references are resolved. One
 * test compiles the bundled example's Java output with the system compiler. Another checks that an
 * undeclared class stops generation before any folder is created.
 */
package es.bellalia.citius.hmb.codegenerator

import com.fasterxml.jackson.annotation.JsonTypeInfo
import es.bellalia.citius.hmb.codegenerator.dsl.*
import es.bellalia.citius.hmb.codegenerator.generator.impl.*
import org.junit.jupiter.api.io.TempDir
import java.io.File
import javax.tools.ToolProvider
import kotlin.test.*

class CodeGeneratorTest {

    // JUnit gives each test a fresh temporary directory, and read resolves generated paths against
    // it.
    @TempDir
    lateinit var dir: File

    // Car and its superclass Thing and reference Person are used before they are declared
    private fun smallPkg() = hmbpackage("ex.small") {
        mapper { "SmallMapper" }
        hmbclass("Car" extends "Thing") {
            rdfsClass { "http://ex/Car" }
            attr { "wheels" / String + _Array }
            attr("owner", pkg("Person"))
            // Two attributes are typed by Java classes turned into DSL classes: Map.Entry keeps
            // its nested name in the Java output, and Integer becomes number in TypeScript.
            attr("entry", java.util.Map.Entry::class.java.toDSL())
            attr("seats", Int::class.javaObjectType.toDSL())
        }
        hmbclass("Thing") {
            rdfsClass { "http://ex/Thing" }
            attr("URI", _String)
        }
        hmbclass("Person" extends "Thing") { rdfsClass { "http://ex/Person" } }
    }

    private fun read(path: String) = File(dir, path).readText()

    @Test
    fun dslExampleWritesJavaThatCompiles() {
        // DSLExample writes to its fixed folder: old files are removed so only this run's output counts
        val files = listOf("Thing", "Coche", "Turismo").map { File("/tmp/javaex/es/bellalia/citius/hmb/model/$it.java") }
        files.forEach { it.delete() }
        main(arrayOf())
        files.forEach { assertTrue(it.isFile, "$it") }
        // The compile classpath is wherever JsonTypeInfo was loaded from, so Jackson's annotations
        // are available to the generated files.
        val cp = File(JsonTypeInfo::class.java.protectionDomain.codeSource.location.toURI()).path
        val rc = ToolProvider.getSystemJavaCompiler().run(null, null, null,
            "-cp", cp, "-d", dir.path, *files.map { it.path }.toTypedArray())
        // A return code of 0 means javac compiled all three files without errors.
        assertEquals(0, rc)
    }

    @Test
    fun javaRelinksForwardReferences() {
        JavaCodeGenerator().writePackage(smallPkg(), dir.path)
        val car = read("ex/small/Car.java")
        assertContains(car, "public class Car extends Thing {")
        assertContains(car, "public Car(String uri) {")
        assertContains(car, "this.owner.genURI();")
        assertContains(car, "private java.util.Map.Entry entry;")
    }

    @Test
    fun swift4() {
        Swift4CodeGenerator().writePackage(smallPkg(), dir.path)
        val car = read("ex/small/Car.swift")
        assertContains(car, "class Car : Thing {")
        assertContains(car, "var wheels: [String]? = []")
        assertContains(car, "self.owner?.genURI();")
        // In the Swift output, Thing's URI is filled with a UUID string.
        assertContains(read("ex/small/Thing.swift"), "self.URI = UUID().uuidString;")
    }

    @Test
    fun typescript() {
        TypescriptCodeGenerator().writePackage(smallPkg(), dir.path)
        val ts = read("ex.small.ts")
        // All classes go into one file named after the package, so no imports are expected.
        assertFalse(ts.contains("import"), ts)
        assertContains(ts, "seats: number;")
        assertContains(ts, "class Car extends Thing {")
        // The constructor passes options to super, stores the qualified class name under '@class'
        // and starts the array field wheels empty.
        assertContains(ts, "\t\tsuper(options);\n\t\tthis['@class'] = \"ex.small.Car\";\n\t\tthis.wheels = new Array();\n\t}")
    }

    @Test
    fun javaMappers() {
        // Runs once with the package's own uriMapperClass, and once with that cleared and a domain
        // mapper set instead. Both mappers list the same URI-to-class pairs in both directions.
        // Only the domain one implements URIClassMapper, and only the plain one keeps static
        // lookups, as DomainMapperWriter's text replacements produce.
        for (domain in listOf(false, true)) {
            val pkg = smallPkg()
            if (domain) { pkg.uriMapperClass = null; pkg.domainMapper { "DomainMapper" } }
            JavaMapperCodeGenerator().writePackage(pkg, dir.path)
            val m = read(if (domain) "ex/small/DomainMapper.java" else "ex/small/SmallMapper.java")
            for (c in listOf("Car", "Thing", "Person")) {
                assertContains(m, "uriToClass.put(\"http://ex/$c\", ex.small.$c.class);")
                assertContains(m, "classToUri.put(ex.small.$c.class, \"http://ex/$c\");")
            }
            assertEquals(domain, m.contains("class DomainMapper implements es.bellalia.citius.hmb.sdk.mapping.URIClassMapper {"))
            assertEquals(!domain, m.contains("public static Class getClassForUri(String uri)"))
        }
    }

    @Test
    fun checkPackageRejectsUnresolvedClass() {
        val pkg = hmbpackage("ex.bad") {
            hmbclass("Car") { attr("engine", pkg("Engine")) }
        }
        // Engine is referenced but never declared, so writing fails and no package folder is left
        // behind.
        assertFailsWith<Exception> { JavaCodeGenerator().writePackage(pkg, dir.path) }
        assertFalse(File(dir, "ex").exists())
    }
}
