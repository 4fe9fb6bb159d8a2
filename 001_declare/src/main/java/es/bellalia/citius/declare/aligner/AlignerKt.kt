/*
 * Gives each Process an aligner built by its alignerLTGraph, typed with plain Metrics.
 */
package es.bellalia.citius.declare.aligner

import es.bellalia.citius.declare.aligner.ltgraph.alignerLTGraph
import es.bellalia.citius.declare.process.Process
import es.bellalia.citius.declare.util.algorithms.astar.Metrics

fun Process.aligner(): Aligner<Metrics> = alignerLTGraph() as Aligner<Metrics>
