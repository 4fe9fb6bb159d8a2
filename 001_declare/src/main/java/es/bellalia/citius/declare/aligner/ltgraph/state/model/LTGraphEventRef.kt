/*
 * Points at one event of a chain by index; event is looked up on each read, so a stale index
 * throws, and clone deep-copies the chain.
 */
package es.bellalia.citius.declare.aligner.ltgraph.state.model

data class LTGraphEventRef(val chain: LTGraphEventChain, val index: Int) {
    val event: LTGraphEvent
        get() = chain.events[index]

    fun clone(): LTGraphEventRef = this.copy(chain = chain.clone())

    override fun toString(): String = "EventRef(chain=$chain, index=$index)"
}
