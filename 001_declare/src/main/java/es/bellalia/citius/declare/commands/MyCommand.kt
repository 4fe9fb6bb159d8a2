/*
 * Adapts kotlinx.cli subcommands to coroutines: execute() passes executeSuspend() to
 * Platform.runSuspend, which runs it on Dispatchers.Default.
 */
package es.bellalia.citius.declare.commands

import es.bellalia.citius.declare.util.metadata.Platform
import kotlinx.cli.Subcommand
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

open class MyCommand(name: String, desc: String = "") : Subcommand(
    name, desc
) {

    /**
     * This default does nothing, so a subclass that doesn't override it does no work when run.
     */
    open suspend fun executeSuspend() {
    }

    override fun execute() {
        Platform.runSuspend {
            withContext(Dispatchers.Default) {
                coroutineScope {
                    executeSuspend()
                }
            }
        }
    }

}
