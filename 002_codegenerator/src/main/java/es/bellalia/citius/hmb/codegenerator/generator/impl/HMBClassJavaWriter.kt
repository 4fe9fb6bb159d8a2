/*
 * Builds the Java source for one HMBClass. The output holds the package line, each annotation on
 * its own line, and the class header from extends_. Inside the class come serialVersionUID, an
 * optional RDFS_CLASS constant, the attribute fields, the constructors and then each attribute's
 * methods. An optional genURI override and the writeAux hook follow last. HMBThingClassJavaWriter
 * overrides writeAux and extends_ to add members and an interface.
 */
package es.bellalia.citius.hmb.codegenerator.generator.impl

import es.bellalia.citius.hmb.codegenerator.dsl.HMBClass

internal open class HMBClassJavaWriter(val hmbclass: HMBClass) {

    /**
     * The no-argument constructor is always written. The two uri constructors appear only when
     * hasURI returns a value, and in each case both of them get the same body.
     */
    fun writeContructors(sb: StringBuilder) {
        sb.append("""
	public ${hmbclass.name}() {
		super();
	}
""")
        val hasuri = hasURI(hmbclass)
        if (hasuri != null) {
            if (hmbclass.superClass.isNotRoot()) {
                sb.append("""
	public ${hmbclass.name}(String uri) {
		super(uri, false);
	}
""")
                sb.append("""
	public ${hmbclass.name}(String uri, boolean b) {
		super(uri, false);
	}
""")
            } else {
                sb.append("""
	public ${hmbclass.name}(String uri) {
		this.${hasuri} = uri;
	}
""")
                sb.append("""
	public ${hmbclass.name}(String uri, boolean b) {
		this.${hasuri} = uri;
	}
""")
            }
        }
    }
    /**
     * writeClass writes no import lines, so a superclass from another package must be named by its
     * qualified type.
     */
    open fun extends_(): String {
        if (hmbclass.superClass.isNotRoot()) {
            if (hmbclass.superClass.packageName == hmbclass.packageName) {
                return "extends " + hmbclass.superClass.simpleName + " "
            } else {
                return "extends " + hmbclass.superClass.toQualifiedJavaType() + " "
            }
        } else {
            return ""
        }
    }

    fun writeClass(sb: StringBuilder) {
        sb.append("package " + hmbclass.hmbpackage.name + ";\n\n")
        hmbclass.annotations.forEach{sb.append("""$it
""")}

        sb.append("public class " + hmbclass.name + " " + extends_() + "{\n")
        sb.append("	private static final long serialVersionUID = 1L;\n")
        val rdfsClass = hmbclass.rdfsClass
        if (rdfsClass != null) {
            sb.append("	public static final String RDFS_CLASS = \"" + rdfsClass + "\";\n")
        }
        val attrs = hmbclass.attributes.map { HMBAttributeJavaWriter(it, hmbclass.hmbpackage) }
        for (it in attrs) {
            it.writeAttribute(sb)
        }
        writeContructors(sb)
        for (it in attrs) {
            it.writeMethods(sb)
        }
        // Attribute genURI snippets are first gathered in ss so that they land inside the override
        // after super.genURI(); the override is written only for non-root classes that have a URI
        // attribute.
        if (hmbclass.superClass.isNotRoot() && hasURI(hmbclass) != null) {
            val ss = StringBuilder()
            for (it in attrs) {
                it.writeGenURI(ss)
            }
            sb.append("""
    @Override
    public void genURI() {
        super.genURI();
        ${ss.toString()}
    }
""")
        }
        writeAux(sb)
        sb.append("}\n")
    }

    /**
     * Empty hook called just before the closing brace; subclasses use it to add extra members.
     */
    open fun writeAux(sb: StringBuilder) {

    }
}
