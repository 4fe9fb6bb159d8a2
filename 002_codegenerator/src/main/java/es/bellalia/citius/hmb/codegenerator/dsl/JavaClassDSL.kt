/*
 * Adapts a java.lang.Class to the DSLClass interface, deriving the package, names, superclass and
 * field names through reflection each time a property is read. kc is marked @JsonIgnore, so
 * Jackson skips the raw Class when serializing.
 */
package es.bellalia.citius.hmb.codegenerator.dsl

import com.fasterxml.jackson.annotation.JsonIgnore

class JavaClassDSL(@JsonIgnore val kc : Class<*>) : DSLClass {
    override val packageName: String get() {
        val name : String
        if (kc.`package` != null) {
            name = kc.`package`.name
        }
        else {
            // Without a package, the name is cut before the first ".SimpleName". For example,
            // "a.b.Outer.Inner" with simple name "Inner" gives "a.b.Outer". When there is no
            // match, the whole qualified name is used.
            val i = qualifiedName.indexOf('.' + simpleName, 0, false)
            if (i > 0) {
                name = qualifiedName.substring(0, i)
            }
            else {
                name = qualifiedName
            }
        }
        return name
    }

    override val simpleName: String get() = kc.simpleName

    /**
     * canonicalName is null for local and anonymous classes, so package plus simpleName is used
     * instead.
     */
    override val qualifiedName: String get() = if (kc.`package` != null && kc.canonicalName == null) "${kc.`package`.name}.${simpleName}" else kc.canonicalName

    override val superDSLClass: DSLClass? get() {
        return if (kc.superclass == null) {
            null
        }
        else {
            JavaClassDSL(kc.superclass)
        }
    }

    /**
     * declaredFields lists only this class's own fields, private and static ones included, and
     * none inherited.
     */
    override val attributeNames : List<String> get() = kc.declaredFields.map { it.name }

}
