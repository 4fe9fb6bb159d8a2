/*
 * Builds the TypeScript source for one HMBClass in the same order as the ES6 writer: header,
 * static RDFS_CLASS, attributes, constructors and export line. Unlike the ES6 writer, it writes no
 * genURI method. Every constructor form ends with the init text built from each attribute's
 * writeInit, and importClasses skips a root superclass.
 */
package es.bellalia.citius.hmb.codegenerator.generator.impl

import es.bellalia.citius.hmb.codegenerator.dsl.DSLClass
import es.bellalia.citius.hmb.codegenerator.dsl.HMBClass

internal open class HMBClassTypescriptWriter(val hmbclass: HMBClass){


    /**
     * Same rule as the ES6 writer: the superclass (unless root) and non-kotlin/java attribute types
     * from other packages, with duplicates kept.
     */
    val importClasses:List<DSLClass> get() {
        val l = arrayListOf<DSLClass>()
        if (hmbclass.superClass.isNotRoot() && hmbclass.superClass.packageName != hmbclass.packageName) {
            l.add(hmbclass.superClass)
        }
        hmbclass.attributes.filter{ !it.type.packageName.startsWith("kotlin")
                && !it.type.packageName.startsWith("java")}.
                forEach{l.add(it.type)}
        // Same-package attribute types are dropped here too, leaving only classes from other
        // packages.
        return l.filter{it.packageName != hmbclass.packageName
        }

    }


    open fun extends_(): String {
        return if (hmbclass.superClass.isNotRoot()) {
            "extends " + hmbclass.superClass.simpleName + " "
        } else {
            ""
        }
    }

    fun writeClass(sb: StringBuilder) {
        sb.append("class " + hmbclass.name + " " + extends_() + "{\n")
        val rdfsClass = hmbclass.rdfsClass
        if (rdfsClass != null) {
            sb.append("\tstatic RDFS_CLASS = '" + rdfsClass + "';\n")
        }
        val attrs = hmbclass.attributes.map { HMBAttributeTypescriptWriter(it, hmbclass.hmbpackage) }
        for (it in attrs) {
            it.writeAttribute(sb)
        }
        writeContructors(sb)
        sb.append("}\n")
        sb.append("export { " + hmbclass.name + " }\n\n")
    }



    /**
     * There are three constructor forms, chosen as in the ES6 writer, but here options has no
     * default value. In the root case with a URI attribute, no super call is made and the
     * constructor reads options['uri'] directly.
     */
    fun writeContructors(sb: StringBuilder) {
        val hasuri = hasURI(hmbclass)
        // Array fields are created in every constructor
        val init = StringBuilder()
        // Fresh attribute writers are created here, apart from those in writeClass, only to
        // collect writeInit output into init.
        hmbclass.attributes.forEach { HMBAttributeTypescriptWriter(it, hmbclass.hmbpackage).writeInit(init) }
        if (hasuri != null) {
            if (hmbclass.superClass.isNotRoot()) {
                sb.append(
                        """
	constructor(options) {
		super(options);
		${atClass()}
$init	}
""")
            } else {
                sb.append("""
    constructor(options) {
        if (options['uri']) {
            ${thisAccess(hasuri)} = options['uri'];
        }
$init    }
"""
                )
            }
        } else {
            sb.append(
                    """
	constructor(){
		super();
		${atClass()}
$init	}
""")
        }
    }

    fun atClass() = "this['@class'] = \"${hmbclass.hmbpackage.name}.${hmbclass.name}\";"

}
