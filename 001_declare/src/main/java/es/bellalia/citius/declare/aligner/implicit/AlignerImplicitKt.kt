/*
 * Offers a Process extension that builds an implicit A* aligner with given options.
 */
@file:JvmName("AlignerImplicitKt")

package es.bellalia.citius.declare.aligner.implicit

import es.bellalia.citius.declare.aligner.Aligner
import es.bellalia.citius.declare.process.Process

fun Process.alignerImplicit(opt: AlImpOpt = AlImpOpt()): Aligner<Metrics> = AlignerImplicit(this, opt)
