package es.bellalia.citius.hmb.codegenerator.dsl

import com.fasterxml.jackson.annotation.JsonIgnore
import kotlin.reflect.KClass
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.superclasses

/**
 * A Kotlin class seen as a DSL class. Built-in types keep their Kotlin names, e.g. Int gives
 * package "kotlin" and simple name "Int"; Object/Any is the root and has no superclass.
 */
class KClassDSL(@JsonIgnore val kc: KClass<*>) : DSLClass {
    override val simpleName: String get() = kc.simpleName!!

    override val qualifiedName: String get() = kc.qualifiedName!!

    override val packageName: String get() = qualifiedName.removeSuffix(".$simpleName")

    override val superDSLClass: DSLClass? get() = kc.superclasses.firstOrNull { !it.java.isInterface }?.let { KClassDSL(it) }

    override val attributeNames: List<String> get() = kc.declaredMemberProperties.map { it.name }
}
