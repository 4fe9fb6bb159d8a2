@file:JvmName("CheckerKt")

package es.bellalia.citius.declare.checker

import es.bellalia.citius.declare.checker.constraints.checker
import es.bellalia.citius.declare.process.Process

/**
 * Transform a "regular" process model into a checker, used to check traces.
 */
fun Process.checker() = Checker(constraints.mapTo(mutableSetOf(), { it.checker(activityMap) }))
