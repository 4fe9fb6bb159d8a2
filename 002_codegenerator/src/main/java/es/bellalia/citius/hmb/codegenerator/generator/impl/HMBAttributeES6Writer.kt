package es.bellalia.citius.hmb.codegenerator.generator.impl

import es.bellalia.citius.hmb.codegenerator.dsl.HMBAttribute
import es.bellalia.citius.hmb.codegenerator.dsl.HMBPackage

/**
 * Writes the ES6 class field for one attribute: arrays start empty, other fields null.
 */
class HMBAttributeES6Writer(val attr: HMBAttribute, val pkg: HMBPackage) {

    // Aliases share the storage of the aliased attribute; reserved words get an "m" prefix
    private val localAttrName = {
        val baseName = if (attr.aliasOf == null) attr.name else attr.aliasOf!!
        if (TypescriptHelper.tsReservedWords.contains(baseName)) "m${baseName.capitalize()}" else baseName
    }()

    fun writeAttribute(sb: java.lang.StringBuilder) {
        if (attr.aliasOf == null) {
            sb.append("\t$localAttrName = ${if (attr.array) "[]" else "null"};\n")
        }
    }
}
