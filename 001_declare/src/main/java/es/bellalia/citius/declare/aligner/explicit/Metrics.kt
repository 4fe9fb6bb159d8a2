/*
 * Adds a count of dropped duplicate actions to the search metrics, exported as a double.
 */
package es.bellalia.citius.declare.aligner.explicit

class Metrics(var filteredActionsDuplicates: Int = 0) : es.bellalia.citius.declare.util.algorithms.astar.Metrics() {
    override fun toMap() = super.toMap() + mapOf("filteredActionsDuplicates" to filteredActionsDuplicates.toDouble())
}
