/*
 * Lists the Swift 4 keywords, which cannot be used bare as property names.
 */
package es.bellalia.citius.hmb.codegenerator.generator.impl

internal object Swift4Helper {
    // Swift 4 keywords, which must be backticked to name a property
    val swift4ReservedWords = setOf("associatedtype", "class", "deinit", "enum", "extension", "fileprivate", "func",
        "import", "init", "inout", "internal", "let", "open", "operator", "private", "protocol", "public", "static",
        "struct", "subscript", "typealias", "var", "break", "case", "continue", "default", "defer", "do", "else",
        "fallthrough", "for", "guard", "if", "in", "repeat", "return", "switch", "where", "while", "as", "Any",
        "catch", "false", "is", "nil", "rethrows", "super", "self", "Self", "throw", "throws", "true", "try")

    /**
     * This is the same set as swift4ReservedWords, so every word reserved for a property is also
     * reserved for an accessor.
     */
    val swift4AccessorReservedWords = swift4ReservedWords
}
