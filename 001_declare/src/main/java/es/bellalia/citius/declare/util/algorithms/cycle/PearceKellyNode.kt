package es.bellalia.citius.declare.util.algorithms.cycle

import es.bellalia.citius.declare.util.collections.digraph.DigraphCloneable

/**
 * A node of [DigraphCycleDetectorPearceKelly]: the user value with its rank in the topological
 * order. Equality and hash use the value only, so a probe built from the value finds the node.
 */
class PearceKellyNode<T>(val value: T, var rank: Int = -1) : DigraphCloneable<PearceKellyNode<T>> {

    var visited: Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun clone(): PearceKellyNode<T> =
        PearceKellyNode(if (value is DigraphCloneable<*>) value.clone() as T else value, rank)

    override fun equals(other: Any?): Boolean = other is PearceKellyNode<*> && value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value.toString()
}
