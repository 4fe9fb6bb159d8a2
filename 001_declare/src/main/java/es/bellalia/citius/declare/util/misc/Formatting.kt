/*
 * Rounds a Double to the given decimal places, ties to even, as text.
 */
package es.bellalia.citius.declare.util.misc

import kotlin.math.pow
import kotlin.math.round

fun Double.format(digits: Int): String {
    val pow = 10.0.pow(digits)
    return (round(this * pow) / pow).toString()
}
