/*
 * Describes one attribute of a generated class: its name, type, access level, array flag, alias
 * and annotations. The builder methods and operators change this same instance, and most of them
 * return it so calls can be chained.
 */
package es.bellalia.citius.hmb.codegenerator.dsl

class HMBAttribute : Element {

    lateinit var name : String

    lateinit var type : DSLClass

    var accessModifier = HMBAttributeAccessModifier.Public

    var array = false

    var aliasOf : String? = null

    val annotations = ArrayList<HMBAttributeAnnotation>()

    /**
     * Copies every field except annotations, so the copy starts with an empty list; name and type
     * must already be set or reading them throws.
     */
    fun duplicate() : HMBAttribute {
        val ch = HMBAttribute()
        ch.name = this.name
        ch.type = this.type
        ch.accessModifier = this.accessModifier
        ch.array = this.array
        ch.aliasOf = this.aliasOf
        return ch
    }

    fun asArray() : HMBAttribute {
        array = true
        return this
    }

    fun array(v: Boolean) : HMBAttribute {
        array = v
        return this
    }

    operator fun plus(mod: HMBAttributeModifier) : HMBAttribute {
        // Modifiers other than _Array leave the attribute unchanged.
        if (mod == HMBAttributeModifier._Array) {
            array = true
        }

        return this
    }

    operator fun minus(mod: HMBAttributeModifier): HMBAttribute {
        if (mod == HMBAttributeModifier._Array) {
            array = false
        }
        return this
    }

    infix fun of(c: DSLClass) : HMBAttribute {
        type = c
        return this
    }

    /**
     * Converts a value through anyToDSLClass; a non-array result keeps any array flag that was set
     * earlier.
     */
    infix fun of(c: Any) : HMBAttribute {
        val t = anyToDSLClass(c)
        type = t.dslClass
        if (t.isArray) {
            array = t.isArray
        }
        return this
    }

    fun unaryPlus() {
        // Public is already the default access
    }

    fun unaryMinus() {
        // Unlike the chainable builders, this and not() return Unit.
        accessModifier = HMBAttributeAccessModifier.Protected
    }

    operator fun not() {
        accessModifier = HMBAttributeAccessModifier.Private
    }

    infix fun annotate(ann: String) : HMBAttribute {
        annotations.add(HMBAttributeAnnotation(ann, HMBAttributeAnnotationTarget.ATTRIBUTE))
        return this
    }

    infix fun annotateBoth(ann: String) : HMBAttribute {
        annotations.add(HMBAttributeAnnotation(ann, HMBAttributeAnnotationTarget.BOTH))
        return this
    }

    infix fun annotateGSetter(ann: String) : HMBAttribute {
        annotations.add(HMBAttributeAnnotation(ann, HMBAttributeAnnotationTarget.GSETTER))
        return this
    }

    override fun render(builder: StringBuilder, indent: String) {
        super.render(builder, indent)

    }
}
