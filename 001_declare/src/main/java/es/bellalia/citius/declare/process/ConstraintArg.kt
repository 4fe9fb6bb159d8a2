/*
 * Typed constraint argument holding either an activity name or an integer. Equality and hashing
 * depend on the concrete subclass as well as the value.
 */
package es.bellalia.citius.declare.process

sealed class ConstraintArg <T : Any> private constructor(
    val value: T
) {
    class Activity (name: String) : ConstraintArg<String>(name) {
        override fun toString(): String = value
    }
    class Integer (value: Int) : ConstraintArg<Int>(value) {
        override fun toString(): String = value.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConstraintArg<*>) return false

        // Arguments are equal only when they share a concrete subclass and an equal value.
        if (this::class.java != other::class.java) return false

        return value == other.value
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        // Mixes the class into the hash, keeping it consistent with equals.
        result = 31 * result + this::class.hashCode()
        return result
    }
}
