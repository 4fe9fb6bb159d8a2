/*
 * Specialises the Java class writer for the Thing class. It appends implements
 * java.io.Serializable to the header and uses the writeAux hook to add equals, hashCode and
 * genURI, all built on the URI attribute's getter and setter.
 */
package es.bellalia.citius.hmb.codegenerator.generator.impl

import es.bellalia.citius.hmb.codegenerator.dsl.HMBClass

internal class HMBThingClassJavaWriter(c: HMBClass) : HMBClassJavaWriter(c) {


    override fun writeAux(sb: StringBuilder) {
        writeEq(sb)
    }
    /**
     * A root superclass gives "implements java.io.Serializable "; otherwise the result is "extends
     * X implements java.io.Serializable ".
     */
    override fun extends_(): String {
        val se = super.extends_()
        return "${se}implements java.io.Serializable "
    }

    /**
     * Writes nothing unless hasURI returns a value. equals compares URIs only when both are
     * non-empty and otherwise defers to super.equals. hashCode is 89*5 plus the URI's hash, or 445
     * when the URI is null. genURI sets a random UUID only when the URI is null or empty.
     */
    fun writeEq(sb: StringBuilder)  {
        val hasuri = hasURI(hmbclass)
        if (hasuri != null) {
            val u = capitalize(hasuri)
            sb.append("""
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof Thing && this.get${u}() != null && this.get${u}().length() > 0 && ((Thing) obj).get${u}() != null && ((Thing) obj).get${u}().length() > 0) {
            return this.get${u}().equals(((Thing) obj).get${u}());
        }
        return super.equals(obj);
    }
""")
            sb.append("""
    @Override
	public int hashCode() {
		int hash = 5;
		hash = 89 * hash + (this.get${u}() != null ? this.get${u}().hashCode() : 0);
		return hash;
	}
""")
            sb.append("""
    public void genURI() {
		if (this.get${u}() == null || this.get${u}().length() <= 0) {
			this.set${u}(java.util.UUID.randomUUID().toString());
		}
	}
""")

        }
    }

}
