package es.bellalia.citius.declare.commands.common

import es.bellalia.citius.declare.log.Trace
import es.bellalia.citius.declare.log.readers.LogReaderXes
import es.bellalia.citius.declare.log.simplify
import es.bellalia.citius.declare.util.metadata.Platform
import io.github.oshai.kotlinlogging.KotlinLogging
import kotlinx.cli.ArgType
import kotlinx.cli.Subcommand
import kotlinx.cli.required
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.toList

class LogLoader(toPopulate: Subcommand) {

    private val filePath by toPopulate.option(ArgType.String, fullName = "log", shortName = "l", description = "The log file path to load (XES format)").required()

    private val logger = KotlinLogging.logger {  }

    /**
     * Returns each distinct trace with the ids of all the traces equal to it. With stats the log is
     * read here, so its figures are logged even when the caller discards the result.
     */
    suspend fun loadLog(stats: Boolean = false): Flow<Pair<Trace, Set<String>>> {
        logger.debug { "Loading log from $filePath..." }
        val file = Platform.openFile(filePath)
        val log = LogReaderXes.read(file).onCompletion { file.close() }.simplify()
        if (!stats) return log

        val traces = log.toList()
        logger.info { "The log has ${traces.sumOf { it.second.size }} traces, ${traces.size} of them distinct." }
        logger.info { "The distinct traces have ${traces.sumOf { it.first.events.size }} events of ${traces.flatMap { it.first.events }.map { it.activity }.toSet().size} activities." }
        return traces.asFlow()
    }

}
