/*
 * Builds an explicit aligner from the process's constraints, converting each one with the
 * process's activity map.
 */
@file:JvmName("AlignerExplicitKt")

package es.bellalia.citius.declare.aligner.explicit

import es.bellalia.citius.declare.aligner.Aligner
import es.bellalia.citius.declare.aligner.explicit.constraints.alignerExplicit
import es.bellalia.citius.declare.process.Process

fun Process.alignerExplicit(): Aligner<Metrics> = AlignerExplicit(constraints.mapTo(mutableSetOf()) {
    it.alignerExplicit(activityMap)
})
