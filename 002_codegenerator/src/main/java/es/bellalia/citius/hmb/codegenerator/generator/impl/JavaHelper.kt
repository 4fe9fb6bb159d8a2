package es.bellalia.citius.hmb.codegenerator.generator.impl

internal object JavaHelper {
    // Java keywords and literals, which cannot name a field
    val javaReservedWords = setOf("abstract", "assert", "boolean", "break", "byte", "case", "catch", "char", "class",
        "const", "continue", "default", "do", "double", "else", "enum", "extends", "final", "finally", "float", "for",
        "goto", "if", "implements", "import", "instanceof", "int", "interface", "long", "native", "new", "package",
        "private", "protected", "public", "return", "short", "static", "strictfp", "super", "switch", "synchronized",
        "this", "throw", "throws", "transient", "try", "void", "volatile", "while", "true", "false", "null")

    // Names whose accessor would clash with a final Object method (getClass)
    val javaAccessorReservedWords = setOf("class")
}
