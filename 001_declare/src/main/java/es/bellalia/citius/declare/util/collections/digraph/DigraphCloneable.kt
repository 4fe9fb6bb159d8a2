package es.bellalia.citius.declare.util.collections.digraph

/**
 * Interface to allow a generic way to clone nodes.
 *
 * For e.g. In Kotlin, it is customary to use [copy()](https://kotlinlang.org/docs/data-classes.html#copying)
 * to create a copy, but the object can use a different name or because we use
 * a Java library, we can't change the complete data object to a data class.
 *
 * This interface avoids to implement a mapping function to create a copy.
 *
 * In Kotlin a class implementing this interface is usually made by calling a constructor.
 * e.g:
 * ```
 * class A(val x: Int, val x2: Int): DigraphCloneable<A> {
 *     override fun clone(): A {
 *         return A(x, x*x)
 *     }
 * }
 * ```
 * or using the kotlin method [copy()](https://kotlinlang.org/docs/data-classes.html#copying) if applicable:
 * ```
 * data class A(val x: Int, val x2: Int)
 * fun A.cloneCopy(): A = this.copy()
 * ```
 */
interface DigraphCloneable<T> {

    /**
     * To create a deep copy of a data structure two conditions need to be met:
     * 1. All object pointed by values needs to be a deep copy.
     * 2. Objects with the same semantic identity need to move
     */
    fun clone(): T
}
