/*
 * Bundles a model checker with aligner options so constraint methods receive both as one argument.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint

import es.bellalia.citius.declare.aligner.ltgraph.LTGraphOpt
import es.bellalia.citius.declare.aligner.ltgraph.state.model.ModelChecker

data class CheckerAndAlignerOpts(
    val checker: ModelChecker,
    val alignerOpts: LTGraphOpt
)
