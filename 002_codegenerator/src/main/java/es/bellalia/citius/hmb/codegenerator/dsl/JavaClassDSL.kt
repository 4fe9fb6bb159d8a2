package es.bellalia.citius.hmb.codegenerator.dsl

import com.fasterxml.jackson.annotation.JsonIgnore

class JavaClassDSL(@JsonIgnore val kc : Class<*>) : DSLClass {
    override fun getPackageName(): String {
        val name : String
        // With no package, the ".SimpleName" suffix is cut from the qualified name. For example,
        // "a.b.Outer.Inner" gives "a.b.Outer". If no suffix is found, the whole qualified name is
        // returned.
        if (kc.`package` != null) {
            name = kc.`package`.name
        }
        else {
            val i = getQualifiedName().indexOf('.' + getSimpleName(), 0, false)
            if (i > 0) {
                name = getQualifiedName().substring(0, i)
            }
            else {
                name = getQualifiedName()
            }
        }
        return name
    }

    override fun getSimpleName(): String = kc.simpleName

    override fun getQualifiedName(): String = if (kc.`package` != null) "${kc.`package`.name}.${getSimpleName()}" else kc.canonicalName

    override fun getSuperDSLClass(): DSLClass? {
        val dslc: DSLClass?
        dslc = if (kc.superclass == null) {
            null
        }
        else {
            JavaClassDSL(kc.superclass)
        }
        return dslc
    }

    /**
     * Only fields declared on this class are listed; inherited fields are not.
     */
    override fun getAttributeNames() : List<String> = kc.declaredFields.map { it.name }

}
