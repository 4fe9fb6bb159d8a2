/*
 * Lazily yields each m-element combination of the constraints in increasing index order, copying a
 * shared buffer on every yield.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

import es.bellalia.citius.declare.aligner.ltgraph.constraint.LTGraphConstraint

internal fun combinations(m: Int, arr: List<LTGraphConstraint>) = sequence {
    if (m == 0) {
        yield(listOf<LTGraphConstraint>())
        return@sequence

    }

    val n = arr.size
    val result = Array(m) { arr[0] }
    val stack = mutableListOf(0)

    while (stack.isNotEmpty()) {
        var resIndex = stack.size - 1
        // Stack size minus one is the slot to refill, and the popped value is the next index to
        // try; m=2 over [x,y,z] yields [x,y], [x,z], [y,z].
        var arrIndex = stack.removeAt(stack.lastIndex)

        while (arrIndex < n) {
            result[resIndex++] = arr[arrIndex++]
            stack.add(arrIndex)

            if (resIndex == m) {
                yield(result.toList())
                break
            }
        }
    }
}
