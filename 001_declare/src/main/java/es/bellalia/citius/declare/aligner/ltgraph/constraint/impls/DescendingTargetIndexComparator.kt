/*
 * Orders insert/remove events by target index from highest to lowest, because b is compared before
 * a.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

import es.bellalia.citius.declare.aligner.ltgraph.action.impls.InsertRemoveEvent

class DescendingTargetIndexComparator<T> : Comparator<InsertRemoveEvent> {
    override fun compare(a: InsertRemoveEvent, b: InsertRemoveEvent): Int = compareValues(b.target.index, a.target.index)
}
