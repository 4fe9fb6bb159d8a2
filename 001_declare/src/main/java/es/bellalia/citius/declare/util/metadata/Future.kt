/*
 * Minimal result handle whose get returns the value, however the subclass produces it.
 */
package es.bellalia.citius.declare.util.metadata

abstract class Future<T> {

    abstract fun get(): T

}
