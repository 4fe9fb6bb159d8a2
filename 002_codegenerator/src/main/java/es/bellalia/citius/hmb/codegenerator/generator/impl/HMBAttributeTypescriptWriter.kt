/*
 * Generates the TypeScript field declaration for one model attribute and, for arrays, the line
 * that initializes it, appending both to a StringBuilder owned by the caller. Aliases declare no
 * field and reserved words get an m prefix.
 */
package es.bellalia.citius.hmb.codegenerator.generator.impl

import es.bellalia.citius.hmb.codegenerator.dsl.HMBAttribute
import es.bellalia.citius.hmb.codegenerator.dsl.HMBPackage

class HMBAttributeTypescriptWriter(val attr: HMBAttribute, val pkg: HMBPackage) {

    // Aliases share the storage of the aliased attribute; reserved words get an "m" prefix
    private val localAttrName = {
        val baseName = if (attr.aliasOf == null) attr.name else attr.aliasOf!!
        if (TypescriptHelper.tsReservedWords.contains(baseName)) "m${baseName.capitalize()}" else baseName
    }()
    private val typeDef = if (attr.array) "Array<${attrQualifiedTSType()}>" else attrQualifiedTSType()

    fun attrQualifiedTSType(): String {
        if (attr.type.packageName == pkg.name) {
            return attr.type.simpleName
        }
        // Unlike the Java and Swift writers, no java.lang prefix is stripped here.
        return attr.type.toQualifiedTSType()
    }

    fun writeAttribute(sb: java.lang.StringBuilder) {
        if (attr.aliasOf == null) {
            sb.append("\t$localAttrName: ${typeDef};\n")
        }
    }

    fun writeInit(sb: java.lang.StringBuilder) {
        // Only array attributes get an initializer, a new empty Array; other fields are left
        // unassigned.
        if(attr.array)
            sb.append(
"""		${thisAccess(localAttrName)} = new Array();
""")
    }
}
