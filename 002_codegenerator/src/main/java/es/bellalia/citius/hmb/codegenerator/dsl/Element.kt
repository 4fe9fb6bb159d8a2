/*
 * Defines a render hook whose default implementation writes nothing.
 */
package es.bellalia.citius.hmb.codegenerator.dsl

interface Element {

    fun render(builder: StringBuilder, indent: String) {
    }

}
