/*
 * Builds a naive aligner for a process from its checker and the size of its activity map.
 */
@file:JvmName("AlignerNaiveKt")

package es.bellalia.citius.declare.aligner.naive

import es.bellalia.citius.declare.aligner.Aligner
import es.bellalia.citius.declare.checker.checker
import es.bellalia.citius.declare.process.Process
import es.bellalia.citius.declare.util.algorithms.astar.Metrics

fun Process.alignerNaive(): Aligner<Metrics> = AlignerNaive(checker(), activityMap.size)
