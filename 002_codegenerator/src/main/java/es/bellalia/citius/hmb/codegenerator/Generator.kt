/*
 * Declares an empty class with no members or behaviour.
 */
package es.bellalia.citius.hmb.codegenerator

class Generator {

}
