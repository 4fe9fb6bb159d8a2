package es.bellalia.citius.hmb.codegenerator.dsl

/**
 * A Mixin contains attributes and annotations to be added to an HMB class
 */
class HMBMixin {
    /**
     * withMixin adds these instances as they are to each class, so editing one after mixing
     * changes them for every class.
     */
    val attributes = ArrayList<HMBAttribute>()
    val annotations = ArrayList<String>() // Final annotations to be added to the UML model class

    fun attribute(init: HMBAttribute.() -> Unit): HMBAttribute {
        val hmbattr = HMBAttribute()
        init(hmbattr)
        attributes.add(hmbattr)
        return hmbattr
    }

    fun attr(init: () -> HMBAttribute): HMBAttribute {
        val a = init()
        attributes.add(a)
        return a
    }

    fun attrAlias(init: () -> HMBAttributeAlias): HMBAttribute {
        val alias = init()
        // Only this mixin's earlier attributes are searched, never those of the class it is later
        // mixed into.
        val origin = attributes.firstOrNull { it.name == alias.aliasName } ?: throw Exception("Could not find origin attribute \"${alias.aliasName}\" for attribute aliasing")
        val attribute = origin.duplicate()
        attribute.name = alias.attrName
        attribute.aliasOf = alias.aliasName
        attributes.add(attribute)
        return attribute
    }

    fun attr(name: String, type: DSLClass, isArray: Boolean = false) {
        val attribute = HMBAttribute()
        attribute.name = name
        attribute.type = type
        attribute.array = isArray
        attributes.add(attribute)
    }

    /**
     * Adds a DSLClass annotation to the mixin
     */
    fun annotation(name: String) {
        this.annotations.add(name)
    }
}
