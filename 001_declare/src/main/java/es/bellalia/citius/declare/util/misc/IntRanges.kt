package es.bellalia.citius.declare.util.misc

/** The indices in both ranges, as a range (empty when they do not overlap). */
infix fun IntRange.intersect(other: IntRange): IntRange = maxOf(first, other.first)..minOf(last, other.last)

/** Whether [other] lies fully inside this range. */
operator fun IntRange.contains(other: IntRange): Boolean = other.first >= first && other.last <= last
