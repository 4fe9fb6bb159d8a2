/*
 * Collects the classes of one model package and the names of its URI mapper classes, filled in by
 * the DSL builders run inside hmbpackage. Each hmbclass overload creates an HMBClass bound to this
 * package, runs its init block, then sets the name and superclass and registers it through
 * addClass. A class named before it is defined, through classByName or the get operator, is kept
 * as an unresolved placeholder in the same list. addClass replaces that placeholder when the real
 * definition arrives, so forward references work, but defining a resolved name twice throws.
 */
package es.bellalia.citius.hmb.codegenerator.dsl

class HMBPackage : Element {
    var name = "example"

    /**
     * Holds resolved classes and unresolved placeholders alike, in registration order.
     */
    val classes = arrayListOf<HMBClass>()


    var uriMapperClass: String? = null

    var domainUriMapperClass: String? = null

    /**
     * The mixin is built and returned but not added to classes.
     */
    fun hmbmixin(init: HMBMixin.() -> Unit): HMBMixin = HMBMixin().apply(init)

    fun hmbclass(init: HMBClass.() -> Unit): HMBClass {
        val hmbclass = HMBClass()
        hmbclass.hmbpackage = this
        hmbclass.init()
        addClass(hmbclass)
        return hmbclass
    }

    fun hmbclass(cn: String, init: HMBClass.() -> Unit): HMBClass {
        val hmbclass = HMBClass()
        hmbclass.hmbpackage = this
        hmbclass.init()
        // The name given as cn is applied after init, overriding any name set inside the block.
        hmbclass.name = cn
        addClass(hmbclass)
        return hmbclass
    }

    fun hmbclass(cn: String, superClass: String, init: HMBClass.() -> Unit): HMBClass {
        val hmbclass = HMBClass()
        hmbclass.hmbpackage = this
        hmbclass.init()
        hmbclass.name = cn
        // An unknown superclass comes back as a new placeholder. For example, hmbclass("B", "A")
        // before A exists registers an unresolved A, which a later hmbclass("A") replaces.
        val hmbc = classByName(superClass)
        if (hmbc != null) {
            hmbclass.superClass = hmbc
            addClass(hmbclass)
        }
        else {
            throw Exception("Could not find class $name in package $name")
        }
        return hmbclass
    }

    fun hmbclass(def: Pair<String, String>, init: HMBClass.() -> Unit): HMBClass {
        val hmbclass = HMBClass()
        hmbclass.hmbpackage = this
        hmbclass.init()
        hmbclass.name = def.first
        val hmbc = classByName(def.second)
        if (hmbc != null) {
            hmbclass.superClass = hmbc
            addClass(hmbclass)
        }
        else {
            throw Exception("Could not find class $name in package $name")
        }
        return hmbclass
    }

    fun hmbclass(def: HMBClassAndSuperClass, init: HMBClass.() -> Unit): HMBClass {
        val hmbclass = HMBClass()
        hmbclass.hmbpackage = this
        hmbclass.init()
        hmbclass.name = def.dslClass
        hmbclass.superClass = def.superClass
        addClass(hmbclass)
        return hmbclass
    }

    /**
     * Stores the lambda's result as uriMapperClass and returns it.
     */
    fun mapper(init: () -> String): String {
        val mc = init()
        uriMapperClass = mc
        return mc
    }

    fun domainMapper(init: () -> String): String {
        val mc = init()
        domainUriMapperClass = mc
        return mc
    }

    // A resolved class with the same name is a duplicate; an unresolved placeholder is replaced
    private fun addClass(c: HMBClass) {
        // Example: defining "Person" twice throws, but defining "Person" after
        // classByName("Person") created a placeholder does not.
        var hmbc = classes.firstOrNull { it.name == c.name && it.isResolved }
        if (hmbc != null) {
            throw Exception("Class ${c.name} duplicated")
        }

        val notResolved = classes.firstOrNull { it.name == c.name && !it.isResolved }
        if (notResolved != null) {
            // Only the list entry is replaced. Classes that already took the placeholder as
            // superClass keep pointing to the removed instance.
            classes.remove(notResolved)
        }

        classes.add(c)
    }

    // Returns the named class, registering an unresolved placeholder if it is not known yet
    fun classByName(name: String): HMBClass {
        var hmbc = classes.firstOrNull { it.name == name }
        if (hmbc == null) {
            hmbc = HMBClass()
            hmbc.name = name
            hmbc.isResolved = false
            hmbc.hmbpackage = this
        }
        val c = hmbc
        // The list is searched again so that a class found by the first lookup is not added a
        // second time.
        val o1 = classes.firstOrNull { it.name == name }
        if (o1 == null) {
            classes.add(c)
        }
        return c
    }

    /**
     * Example: a class "Person" in package "example" gives "example.Person".
     */
    fun qualifyClass(hmbClass: HMBClass): String = "$name.${hmbClass.name}"

    /**
     * Same as classByName, so `pkg["X"]` registers a placeholder when X is unknown.
     */
    operator fun get(className: String): HMBClass = classByName(className)

}
