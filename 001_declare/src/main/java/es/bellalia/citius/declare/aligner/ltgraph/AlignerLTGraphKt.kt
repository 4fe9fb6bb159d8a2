@file:JvmName("AlignerLTGraphKt")

package es.bellalia.citius.declare.aligner.ltgraph

import es.bellalia.citius.declare.aligner.Aligner
import es.bellalia.citius.declare.process.Process

/**
 * [AlignerLTGraph] entrypoint function.
 *
 * @receiver Input process
 * @param opt Options DSL function
 */
public fun Process.alignerLTGraph(opt: LTGraphOpt.() -> LTGraphOpt = { this }): Aligner<Metrics> =
    AlignerLTGraph(
        LTGraphOpt(
            process = this
        ).opt()
    )
