/*
 * Width and characters for ProgressBar; newline puts every redraw on its own line.
 */
package es.bellalia.citius.declare.util.misc

data class ProgressBarTheme(
    internal val width: Int = 40,
    internal val char: Char = '#',
    internal val empty: Char = '-',
    internal val start: Char = '[',
    internal val end: Char = ']',
    internal val newline: Boolean = false
)
