/*
 * Generates the Swift 4 code for one model attribute: an optional stored property and, when the
 * attribute's type has a URI, statements that pass genURI on to referenced objects. Names and
 * types are fixed at construction. Aliases reuse the aliased property name and reserved words are
 * wrapped in backticks. Output is appended to a StringBuilder owned by the caller.
 */
package es.bellalia.citius.hmb.codegenerator.generator.impl

import es.bellalia.citius.hmb.codegenerator.dsl.HMBAttribute
import es.bellalia.citius.hmb.codegenerator.dsl.HMBAttributeAccessModifier
import es.bellalia.citius.hmb.codegenerator.dsl.HMBPackage
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError

class HMBAttributeSwift4Writer(val attr: HMBAttribute, val pkg: HMBPackage) {

    // Aliases share the storage of the aliased attribute; reserved words are escaped with backticks
    private val localAttrName = {
        val baseName = if (attr.aliasOf == null) attr.name else attr.aliasOf!!
        if (Swift4Helper.swift4ReservedWords.contains(baseName)) "`$baseName`" else baseName
    }()
    /**
     * A listed reserved name foo stays uncapitalized as `foo`, while other names are capitalized,
     * e.g. title becomes Title.
     */
    private val accessorName = if (Swift4Helper.swift4AccessorReservedWords.contains(attr.name.lowercase())) "`${attr.name}`" else attr.name.capitalize()
    private val notArrayTypeDef = attrQualifiedSwift4Type()
    private val typeDef = if (attr.array) "[${attrQualifiedSwift4Type()}]" else attrQualifiedSwift4Type()

    /**
     * Types from the same package use their simple name and a java.lang prefix is dropped, as in
     * the Java writer; arrays are then wrapped as [Element].
     */
    fun attrQualifiedSwift4Type(): String {
        if (attr.type.packageName == pkg.name) {
            return attr.type.simpleName
        }
        val jqn = attr.type.toQualifiedSwift4Type()
        return if (jqn.startsWith("java.lang."))
            jqn.substring(jqn.lastIndexOf(".") + 1)
        else jqn
    }

    fun writeAttribute(sb: java.lang.StringBuilder) {
        if (attr.aliasOf == null) {
            if (attr.array)
                // Every property is optional, and arrays also start as an empty array literal.
                sb.append("\tvar $localAttrName: $typeDef? = []\n")
            else
                sb.append("\tvar $localAttrName: $typeDef?\n")
        }
    }

    fun writeGenURI(sb: StringBuilder){
        val typeURI = try {
            attr.type.hasURI()
        } catch (e: Throwable) {
            if(e !is KotlinReflectionInternalError){
                println("Could not check for URI in attr: "+attr.name+":"+attr.type + " ")
            }
            null
        }

        if(typeURI!= null){
            // Array elements are force-unwrapped only after the nil check; single values use
            // optional chaining, so nil produces no call.
            if(attr.array) {
                sb.append("\n        if (self.$localAttrName != nil) {\n" +
                        "            for item in self.$localAttrName! {\n" +
                        "                item.genURI();\n" +
                        "            }\n" +
                        "        }\n")
            }else {
                sb.append("\n        self.$localAttrName?.genURI();\n")
            }
        }
    }

    /**
     * Private maps to internal and every other modifier to an empty string, which is Swift's
     * default access.
     */
    fun accessMod(): String
            = if(attr.accessModifier == HMBAttributeAccessModifier.Private) "internal"
            else "" // TODO: Swift doesn't have a protected modifier?
}
