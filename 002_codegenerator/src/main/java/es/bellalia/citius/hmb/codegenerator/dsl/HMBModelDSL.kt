/*
 * Provides the top-level pieces of a Kotlin DSL for describing model packages. Infix operators
 * turn a string and a type into an HMBAttribute, an alias, or a class/superclass pair. hmbpackage
 * builds a package by running a receiver lambda on a fresh HMBPackage. Predefined DSLClass values
 * wrap the Kotlin primitive types and String. The `/` overload that takes Any relies on
 * anyToDSLClass to turn companions, arrays or DSLClass values into a class reference with an array
 * flag.
 */
package es.bellalia.citius.hmb.codegenerator.dsl

import kotlin.reflect.KClass

/**
 * `type`, `-` and `/` with a DSLClass all build the same non-array attribute, so `"age" type _Int`
 * and `"age" / _Int` are equivalent.
 */
infix fun String.type(c: DSLClass): HMBAttribute = HMBAttribute().apply { name = this@type; type = c; array = false }
infix operator fun String.minus(c: DSLClass): HMBAttribute = HMBAttribute().apply { name = this@minus; type = c; array = false }
infix operator fun String.div(c: DSLClass): HMBAttribute = HMBAttribute().apply { name = this@div; type = c; array = false }
/**
 * Example: `"tags" / arrayOf<String>()` yields type JavaClassDSL(java.lang.String) with array =
 * true, while `"n" / Int` passes the Int companion and yields _Int.
 */
infix operator fun String.div(c: Any): HMBAttribute {
    val t: DSLClassRef = anyToDSLClass(c)
    return HMBAttribute().apply { name = this@div; type = t.dslClass; array = t.isArray }
}
/**
 * No type is set here; array is true only when the modifier is _Array.
 */
infix operator fun String.div(c: HMBAttributeModifier): HMBAttribute = HMBAttribute().apply { name = this@div; array = c == HMBAttributeModifier._Array }
infix fun String.aliasOf(c: String): HMBAttributeAlias = HMBAttributeAlias(this@aliasOf, c)

fun hmbpackage(init: HMBPackage.() -> Unit): HMBPackage {
    val hmbpkg = HMBPackage()
    hmbpkg.init()
    return hmbpkg
}

/**
 * The name is assigned after init runs, so code inside init still sees the default name "example",
 * for example in qualifyClass.
 */
fun hmbpackage(name: String, init: HMBPackage.() -> Unit): HMBPackage {
    val hmbpkg = HMBPackage()
    hmbpkg.init()
    hmbpkg.name = name
    return hmbpkg
}

val _String: DSLClass = String::class.toDSL()

fun KClass<*>.toDSL(): DSLClass = KClassDSL(this)

fun Class<*>.toDSL(): DSLClass = JavaClassDSL(this)



val _Int: DSLClass = Int::class.toDSL()
val _Float: DSLClass = Float::class.toDSL()
val _Double: DSLClass = Double::class.toDSL()
val _Boolean: DSLClass = Boolean::class.toDSL()
val Bool = _Boolean
val _Long: DSLClass = Long::class.toDSL()

val _Array: HMBAttributeModifier = HMBAttributeModifier._Array

// Maps a type companion (String, Int, ...), an array or a DSLClass to its DSL class reference
internal fun anyToDSLClass(obj: Any): DSLClassRef {
    var ref: DSLClassRef
        // String, Int and the rest here are the companion objects, so a KClass such as Int::class
        // matches none of them and reaches the exception.
        if (obj == String) {
            ref = DSLClassRef(_String)
        } else if (obj == Int) {
            ref = DSLClassRef(_Int)
        } else if (obj == Float) {
            ref = DSLClassRef(_Float)
        } else if (obj == Double) {
            ref = DSLClassRef(_Double)
        } else if (obj == Long) {
            ref = DSLClassRef(_Long)
        } else if (obj is Array<*>) {
            // The element type is read from the runtime array class and wrapped as a JavaClassDSL,
            // not a KClassDSL.
            ref = DSLClassRef(obj.javaClass.componentType.toDSL(), true)
        } else if (obj is DSLClass) {
            ref = DSLClassRef(obj)
        } else {
            throw Exception("Type not found")
        }
    return ref
}

infix fun String.extends(c: DSLClass): HMBClassAndSuperClass = HMBClassAndSuperClass(this, c)
/**
 * The resulting pair is resolved by name in HMBPackage.hmbclass, which accepts a superclass not
 * yet defined.
 */
infix fun String.extends(c: String): Pair<String, String> = this to c
