/*
 * Holds the JavaScript and TypeScript reserved words. HMBAttributeES6Writer checks each field name
 * against this set and prefixes a match with m, so class becomes mClass.
 */
package es.bellalia.citius.hmb.codegenerator.generator.impl

internal object TypescriptHelper {
    // JavaScript/TypeScript reserved words
    val tsReservedWords = setOf("break", "case", "catch", "class", "const", "continue", "debugger", "default",
        "delete", "do", "else", "enum", "export", "extends", "false", "finally", "for", "function", "if", "import",
        "in", "instanceof", "new", "null", "return", "super", "switch", "this", "throw", "true", "try", "typeof",
        "var", "void", "while", "with", "implements", "interface", "let", "package", "private", "protected",
        "public", "static", "yield", "await")
}
