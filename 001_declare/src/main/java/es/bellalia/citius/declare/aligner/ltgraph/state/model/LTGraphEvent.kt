/*
 * Event of activity indices and an added flag; toString gives e.g. [1, 2]+_5, and clone's copy
 * shares the activities list.
 */
package es.bellalia.citius.declare.aligner.ltgraph.state.model

data class LTGraphEvent(val id: Long, var activities: List<Int>, val added: Boolean = true) {
    fun clone(): LTGraphEvent = copy()


    override fun toString(): String = "${activities}${if (added) "+" else ""}_$id"
}
