/*
 * Generic holder with no members, so an instance carries no value of T.
 */
package es.bellalia.citius.declare.util.metadata

class MyPromise<T> {

}
