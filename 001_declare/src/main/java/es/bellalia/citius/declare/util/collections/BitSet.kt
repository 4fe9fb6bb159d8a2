package es.bellalia.citius.declare.util.collections

/**
 * Fixed-size bit set over [java.util.BitSet], compared by content.
 */
class BitSet private constructor(private val bits: java.util.BitSet) {

    constructor(size: Int, init: (Int) -> Boolean) : this(java.util.BitSet(size)) {
        repeat(size) { if (init(it)) bits.set(it) }
    }

    constructor(other: BitSet) : this(other.bits.clone() as java.util.BitSet)

    /** Index of the first set bit at or after [from], or -1 when none. */
    fun nextSetBit(from: Int = 0): Int = bits.nextSetBit(from)

    operator fun set(i: Int, v: Boolean) = bits.set(i, v)

    override fun equals(other: Any?): Boolean = other is BitSet && bits == other.bits

    override fun hashCode(): Int = bits.hashCode()

    override fun toString(): String = bits.toString()
}
