/*
 * Builds the Swift 4 source for one HMBClass. writeClass writes the header, where extends_ uses
 * the ": Superclass" form, then the RDFS_CLASS override and each attribute through
 * HMBAttributeSwift4Writer. Under the same condition as the Java writer, it adds a genURI override
 * that calls super and then the attribute snippets. No constructors are written.
 */
package es.bellalia.citius.hmb.codegenerator.generator.impl

import es.bellalia.citius.hmb.codegenerator.dsl.HMBClass

internal open class HMBClassSwift4Writer(val hmbclass: HMBClass) {


    open fun extends_(): String {
        return if (hmbclass.superClass.isNotRoot()) {
            if (hmbclass.superClass.packageName == hmbclass.packageName) {
                ": " + hmbclass.superClass.simpleName + " "
            } else {
                ": " + hmbclass.superClass.toQualifiedSwift4Type() + " "
            }
        } else {
            ""
        }
    }

    open fun writeRDFS_CLASS(sb: StringBuilder) {
        val rdfsClass = hmbclass.rdfsClass
        if (rdfsClass != null) {
            // The text uses override, so it compiles only where a Swift superclass declares
            // RDFS_CLASS.
            sb.append("""	override class var RDFS_CLASS: String { return "$rdfsClass" }
""")
        }
    }

    fun writeClass(sb: StringBuilder) {
        sb.append("class ${hmbclass.name} ${extends_()}{\n")

        writeRDFS_CLASS(sb)

        val attrs = hmbclass.attributes.map { HMBAttributeSwift4Writer(it, hmbclass.hmbpackage) }
        for (it in attrs) {
            it.writeAttribute(sb)
        }

        // ss gathers every attribute's genURI snippet before it is spliced into the override body.
        if (hmbclass.superClass.isNotRoot() && hasURI(hmbclass) != null) {
            val ss = StringBuilder()
            for (it in attrs) {
                it.writeGenURI(ss)
            }
            sb.append("""
    override func genURI() {
        super.genURI();
        $ss
    }
""")
        }
        writeAux(sb)
        sb.append("}\n")
    }

    open fun writeAux(sb: StringBuilder) {

    }
}
