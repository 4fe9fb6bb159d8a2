/*
 * Holds the two-argument combining function shared by every tree built with this context.
 */
package es.bellalia.citius.declare.util.collections.avl

class LazyAVLTreeCtx<T : Comparable<T>>(
	val lazyOp: (T, T) -> T
)
