/*
 * Frontier of comparable elements that AStarSearch fills with discovered states and empties for
 * expansion.
 */
package es.bellalia.citius.declare.util.algorithms.astar

interface PriorityQueue<T: Comparable<T>> {

    fun isEmpty(): Boolean
    fun add(element: T)
    fun remove(): T

}
