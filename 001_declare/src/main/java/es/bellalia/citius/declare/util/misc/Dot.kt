package es.bellalia.citius.declare.util.misc

abstract class Dot private constructor() {
    companion object {
        private val unsafeBackslashes = Regex("""\\+(?=["\n]|$)""")

        /**
         * Escapes quotes and newlines, then wraps in quotes, giving one DOT token. Backslashes are
         * kept, so callers may pass DOT escapes such as \l and \n; only a run of backslashes
         * before a quote, a newline or the end is doubled, so that it cannot escape what follows.
         */
        fun label(lbl: String): String = "\"" + lbl.replace(unsafeBackslashes) { it.value + it.value }.replace("\"", "\\\"").replace("\n", "\\n") + "\""
        fun id(lbl: String): String = label(lbl)
    }
}
