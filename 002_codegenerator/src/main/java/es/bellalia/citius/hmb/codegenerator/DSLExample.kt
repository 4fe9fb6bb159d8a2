/*
 * Builds an in-memory model of the package es.bellalia.citius.hmb.model with three classes using
 * the hmbpackage builder. It then passes that model to JavaCodeGenerator, which writes Java
 * sources under /tmp/javaex.
 */
package es.bellalia.citius.hmb.codegenerator

import com.fasterxml.jackson.databind.ObjectMapper
import es.bellalia.citius.hmb.codegenerator.dsl.DSLClass
import es.bellalia.citius.hmb.codegenerator.dsl.hmbpackage
import es.bellalia.citius.hmb.codegenerator.dsl.toDSL
import es.bellalia.citius.hmb.codegenerator.generator.impl.JavaCodeGenerator

fun main(args: Array<String>) {
    val pkg = hmbpackage {
        name = "es.bellalia.citius.hmb.model"


        hmbclass {
            name = "Thing"
            // In Jackson, this annotation stores the concrete class name in an "@class" property,
            // so subclasses can be restored when read back.
            annotation("@com.fasterxml.jackson.annotation.JsonTypeInfo(use=com.fasterxml.jackson.annotation.JsonTypeInfo.Id.CLASS, include=com.fasterxml.jackson.annotation.JsonTypeInfo.As.PROPERTY, property=\"@class\")")
            attribute {
                name = "URI"
                type = String::class.toDSL()
            }
        }

        hmbclass {
            name = "Coche"
            attribute {
                name = "ruedas"
                type = String::class.toDSL()

                // Turns ruedas into an array of String rather than a single value.
                asArray()
            }

            attribute {
                name = "nruedas"
                type = Int::class.toDSL()
            }

            attr("nombres", String::class.toDSL(), true)
        }

        hmbclass {
            name = "Turismo"
            // Refers by name to the Coche class declared above; the cast is needed to assign the
            // lookup result to superClass.
            superClass = pkg("Coche") as DSLClass
            attribute {
                name = "otro"
                type = Int::class.toDSL()
                asArray()
            }

            attr("pareja", pkg("Coche") as DSLClass)
        }

    }

    ObjectMapper()

    JavaCodeGenerator().writePackage(pkg, "/tmp/javaex")
}
