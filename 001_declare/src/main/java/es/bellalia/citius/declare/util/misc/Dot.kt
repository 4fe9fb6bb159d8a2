package es.bellalia.citius.declare.util.misc

abstract class Dot private constructor() {
    companion object {
        /**
         * Escapes quotes and newlines, then wraps in quotes, giving one DOT token.
         */
        fun label(lbl: String): String = "\"" + lbl.replace("\"", "\\\"").replace("\n", "\\n") + "\""
        fun id(lbl: String): String = label(lbl)
    }
}
