/*
 * Builds the ES6 JavaScript source for one HMBClass into a caller's StringBuilder. writeClass
 * writes the class header using extends_ and an optional static RDFS_CLASS. It then writes each
 * attribute through HMBAttributeES6Writer, followed by the constructors from writeContructors and,
 * only for a class named thing in any letter case, a random genURI method. It ends with the
 * closing brace and an export line. importClasses separately lists the classes the caller needs to
 * import.
 */
package es.bellalia.citius.hmb.codegenerator.generator.impl

import es.bellalia.citius.hmb.codegenerator.dsl.DSLClass
import es.bellalia.citius.hmb.codegenerator.dsl.HMBClass

internal open class HMBClassES6Writer(val hmbclass: HMBClass){


    /**
     * The superclass is added whenever its package differs, whether or not it is root, and no step
     * removes duplicates, so two attributes of the same foreign type give two entries.
     */
    val importClasses:List<DSLClass> get() {
        val l = arrayListOf<DSLClass>()
        if (hmbclass.superClass.packageName != hmbclass.packageName) {
            l.add(hmbclass.superClass)
        }
        hmbclass.attributes.filter{ !it.type.packageName.startsWith("kotlin")
                && !it.type.packageName.startsWith("java")}.
                forEach{l.add(it.type)}
        // This last filter also drops attribute types from the class's own package, so only
        // foreign packages remain.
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
        val attrs = hmbclass.attributes.map { HMBAttributeES6Writer(it, hmbclass.hmbpackage) }
        for (it in attrs) {
            it.writeAttribute(sb)
        }
        writeContructors(sb)
        // Only the Thing class generates its own URI
        if (hmbclass.name.lowercase() == "thing") {
            genURI(sb)
        }
        sb.append("}\n")
        sb.append("export { " + hmbclass.name + " }\n\n")
    }

    fun genURI(sb:StringBuilder){
        sb.append(
        """	genURI() {
		if (this.URI === null || this.URI.length <= 0) {
			this.URI = 'xxxxxxxx-xxxx-4xxx-yxxx-xxxxxxxxxxxx'.replace(/[xy]/g, (c) => {
				let r = Math.random()*16|0
				let v = c === 'x' ? r : (r&0x3|0x8)
				return v.toString(16)
			})
		}
	}
""")
    }
    fun writeContructors(sb: StringBuilder) {
        val hasuri = hasURI(hmbclass)
        if (hasuri != null) {
            if (hmbclass.superClass.isNotRoot()) {
                sb.append(
                        """
	constructor(options = {}) {
		super(options);
		${atClass()}
	}
""")
            } else {
                sb.append("""
    constructor(options = {}) {
        if (options['uri']) {
            ${thisAccess(hasuri)} = options['uri'];
        }
    }
"""
                )
            }
        } else {
            sb.append(
                    """
	constructor(){
		super();
		${atClass()}
	}
""")
        }
    }

    fun atClass() = "this['@class'] = \"${hmbclass.hmbpackage.name}.${hmbclass.name}\";"
}
