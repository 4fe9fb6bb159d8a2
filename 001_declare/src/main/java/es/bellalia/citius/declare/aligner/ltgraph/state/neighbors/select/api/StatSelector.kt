package es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api

/**
 * Reduces the scores of a group of actions to one value.
 */
interface StatSelector {
    fun compute(values: List<Double>): Double
}

class StatSelectorMean : StatSelector {
    override fun compute(values: List<Double>) = values.average()
}

class StatSelectorSum : StatSelector {
    override fun compute(values: List<Double>) = values.sum()
}
