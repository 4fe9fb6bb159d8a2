/*
 * Lazily enumerates permutations, index-ordered subsets and Cartesian products as sequences of
 * lists. Generators extend shorter prefixes one element at a time, re-iterating their input
 * sequences, and the All variants run from the largest size down.
 */
package es.bellalia.citius.declare.util.collections

/**
 * For [a,b], size 2 and no repetitions this gives [a,b] then [b,a]; contains excludes elements by
 * equality.
 */
fun <T> permutations(input: Sequence<T>, size: Int, repetitions: Boolean = false): Sequence<List<T>> = when (size) {
    0 -> sequenceOf(emptyList())
    1 -> input.map { listOf(it) }
    else -> permutations(input, size - 1, repetitions).flatMap { perm -> input.filter { repetitions || !perm.contains(it) }.map { perm + it } }
}

fun <T> permutationsAll(arr: List<T>, min: Int = 0, max: Int = arr.size): Sequence<List<T>> =
        (max downTo min).asSequence().flatMap { permutations(arr.asSequence(), it) }


/**
 * Indices only increase, so each m-element subset appears once, in lexicographic index order.
 */
inline fun <reified T> combinations(arr: List<T>, m: Int = arr.size): Sequence<List<T>> = sequence {
    if (m == 0) {
        yield(emptyList())
        return@sequence
    }
    // Iterative subset generation: the stack holds the next index into arr for each position of result
    val n = arr.size
    val result = Array(m, { arr[0] })
    val stack = mutableListOf(0)
    while (stack.isNotEmpty()) {
        var resIndex = stack.size - 1
        // After a yield this resumes the last position at its next candidate index.
        var arrIndex = stack.removeAt(stack.lastIndex)
        while (arrIndex < n) {
            result[resIndex++] = arr[arrIndex++]
            stack.add(arrIndex)
            if (resIndex == m) {
                // result is reused, so each yield copies it.
                yield(result.toList())
                break
            }
        }
    }
}

inline fun <reified T> combinationsAll(arr: List<T>, min: Int = 0,  max: Int = arr.size): Sequence<List<T>> =
        (max downTo min).asSequence().flatMap { combinations(arr, it) }

/**
 * [[1,2],[3]] gives [1,3] then [2,3]; an empty outer sequence gives one empty list.
 */
fun <T> Sequence<Sequence<T>>.cartesianProduct(): Sequence<List<T>> =
        fold(sequenceOf(emptyList<T>()), { acc, list ->
            acc.flatMap { accList -> list.map { accList + it } }
        })

fun cartesianProductAny(lists: Sequence<Sequence<Any>>): Sequence<List<Any>> =
        lists.fold(sequenceOf(emptyList<Any>()), { acc, list ->
            acc.flatMap { accList -> list.map { accList + it } }
        })

/**
 * Each factor receives the prefix chosen so far.
 */
fun <T> cartesianProductDyn(lists: Sequence<(List<T>) -> Sequence<T>>): Sequence<List<T>> =
        lists.fold(sequenceOf(emptyList<T>()), { acc, list ->
            acc.flatMap { accList -> list(accList).map { accList + it } }
        })
