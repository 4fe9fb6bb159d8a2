package es.bellalia.citius.hmb.codegenerator.dsl

import com.fasterxml.jackson.annotation.JsonIgnore

/**
 * HMB Class
 */
class HMBClass: Element, DSLClass {
    /**
     * Jackson skips this back-reference, but getQualifiedName and getPackageName read it, so it
     * must be set before they are called.
     */
    @JsonIgnore
    lateinit var hmbpackage: HMBPackage

    lateinit var name: String
    var rdfsClass: String? = null
    /**
     * A class with no declared superclass extends Object.
     */
    var superClass: DSLClass = KClassDSL(Object::class)
    val attributes = ArrayList<HMBAttribute>()
    val annotations = ArrayList<String>() // Final annotations to be added to the UML model class

    /**
     * Determines whether a class has been runtime-resolved or not
     * By default is resolved
     */
    var isResolved = true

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
        // The origin is matched by name among attributes added so far, so it must be declared
        // before the alias. The first match wins, and a missing origin throws.
        val origin = attributes.firstOrNull { it.name == alias.aliasName } ?: throw Exception("Could not find origin attribute \"${alias.aliasName}\" for attribute aliasing")
        // The alias is a copy of the origin, renamed, with aliasOf holding the origin's name.
        val attribute = origin.duplicate()
        attribute.name = alias.attrName
        attribute.aliasOf = alias.aliasName
        attributes.add(attribute)
        return attribute
    }

    /**
     * Unlike the other attribute builders, this returns nothing.
     */
    fun attr(name: String, type: DSLClass, isArray: Boolean = false) {
        val attribute = HMBAttribute()
        attribute.name = name
        attribute.type = type
        attribute.array = isArray
        attributes.add(attribute)
    }

    /**
     * Adds attributes and DSLClass annotations from a mixin
     */
    fun withMixin(mixin: HMBMixin) {
        // The mixin's own attribute objects are added, not copies, so every class using this mixin
        // shares them. Names are not checked for duplicates.
        this.attributes.addAll(mixin.attributes)
        this.annotations.addAll(mixin.annotations)
    }

    /**
     * Sets the RDFS class of this class
     */
    fun rdfsClass(c: () -> String) {
        this.rdfsClass = c()
    }

    /**
     * Adds a DSLClass annotation to the current class
     */
    fun annotation(name: String) {
        this.annotations.add(name)
    }

    /**
     * Looks up a sibling class by name in this class's package.
     */
    fun pkg(name: String): HMBClass {
        return this.hmbpackage.classByName(name)
    }

    override val simpleName: String get() = this.name

    override val qualifiedName: String get() = this.hmbpackage.qualifyClass(this)

    override val packageName: String get() = this.hmbpackage.name

    override val superDSLClass: DSLClass get() = this.superClass


    /**
     * Names of the attributes declared in this class
     */
    override val attributeNames: List<String> get() {
        return this.attributes.map { it.name }
    }
}
