/*
 * Starts the command-line program: logs runtime details, lets Platform replace the arguments,
 * defaults to --help when none remain, and hands them to cliMain.
 */
package es.bellalia.citius.declare

import es.bellalia.citius.declare.commands.cliMain
import es.bellalia.citius.declare.util.metadata.Platform
import io.github.oshai.kotlinlogging.KotlinLogging

fun main(args: Array<String>) {
    mainApi(args)
}

fun mainApi(argsRaw: Array<String>): Any? {
    val logger = KotlinLogging.logger {  }

    logger.info { "DECLARE 1.0.0-SNAPSHOT, running on ${Platform.id} (kotlin ${KotlinVersion.CURRENT})" }
    logger.debug { "BUILD: date 2025-08-07T11:29:27Z, dirty false, group es.bellalia.citius, unix 1754566167686" }
    logger.debug { "GIT: revision 20, branch HEAD, commit 0f720891d8414caa01a4f0da3c6fa741944ded8a, date 2025-08-07T09:33:42Z" }

    var args = Platform.overrideArgs(argsRaw)
    if (args.isEmpty()) {
        args = arrayOf("--help")
    }

    cliMain(args)

    // main discards this Platform.onExit result, so only callers that use mainApi directly receive
    // it.
    return Platform.onExit()
}
