package es.bellalia.citius.declare.aligner.trace

import es.bellalia.citius.declare.log.Trace
import es.bellalia.citius.declare.process.Process

/**
 * Create a new aligner trace from this trace, using declare process for optimisation.
 */
fun Trace.aligner(process: Process): AlignerTrace<*> {
    // The AVL version is the default; alignerNaive gives the simpler AlignerTraceQuerySum.
    return alignerAVL(process)
}

/**
 * Create a new, naive aligner trace from this trace, using declare process for optimisation.
 */
fun Trace.alignerNaive(process: Process): AlignerTrace<*> { return AlignerTraceQuerySum(this, process) }

/**
 * Create a new aligner trace from this trace, using declare process for optimisation.
 */
fun Trace.alignerAVL(process: Process): AlignerTrace<*> { return AlignerTraceAVL(this, process) }
