/*
 * A subcommand whose only work is to call loadLog(true) on a LogLoader built with this command.
 */
package es.bellalia.citius.declare.commands

import es.bellalia.citius.declare.commands.common.LogLoader

class ViewLog : MyCommand("view-log", "Loads and shows statistics of a log") {

    private val logLoader = LogLoader(this)

    override suspend fun executeSuspend() {
        logLoader.loadLog(true)
    }

}
