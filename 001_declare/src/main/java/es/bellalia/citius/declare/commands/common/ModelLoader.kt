/*
 * Adds model options to the given subcommand, then loads a process model from an inline .decl
 * string or an XML file. The loaded model may be simplified, summarized in the log and printed as
 * a DOT graph. It is returned together with its extra activity names. loadModel reads the
 * delegated option values, so it belongs after argument parsing.
 */
package es.bellalia.citius.declare.commands.common

import es.bellalia.citius.declare.process.Process
import es.bellalia.citius.declare.process.readers.ProcessReaderDecl
import es.bellalia.citius.declare.process.readers.ProcessReaderXml
import es.bellalia.citius.declare.process.writers.ProcessWriterDot
import es.bellalia.citius.declare.util.metadata.Platform
import io.github.oshai.kotlinlogging.KotlinLogging
import java.io.StringReader
import kotlinx.cli.ArgType
import kotlinx.cli.Subcommand
import kotlinx.cli.default
import kotlinx.cli.required

class ModelLoader(toPopulate: Subcommand) {

    /**
     * Required; a value starting with "raw:" is read as inline model text instead of a file path.
     */
    private val filePath by toPopulate.option(ArgType.String, fullName = "model", shortName = "m", description = "The model file path to load (or inline .decl format using raw:<.decl> --- with ; separated lines)").required()

    private val simplify by toPopulate.option(ArgType.Boolean, fullName = "model-simplify", description = "Use a smaller but equivalent constraint type set").default(false)
    private val stats by toPopulate.option(ArgType.Boolean, fullName = "model-stats", description = "Print some stats about the model").default(false)
    private val graph by toPopulate.option(ArgType.Boolean, fullName = "model-graph", description = "Print the model as a graph").default(false)

    private val logger = KotlinLogging.logger {  }

    fun loadModel() : Pair<Process, Set<String>> {
        logger.debug { "Loading model from $filePath..." }
        // For example, "raw:A;B" drops the four-character prefix and becomes "A\nB" before the
        // .decl reader parses it.
        val modelPair = if (filePath.startsWith("raw:")) {
            // inline format, we need a \n separated model
            val modelRaw = filePath.substring(4).replace(";", "\n")
            ProcessReaderDecl.read(StringReader(modelRaw))
        } else {
            // use closes the file even if XML parsing throws.
            Platform.openFile(filePath).use { file -> ProcessReaderXml.read(file) }
        }
        // Declared var so simplification can replace the model; extraActivities stay unchanged.
        var (model, extraActivities) = modelPair

        if (simplify) {
            logger.debug { "Simplifying model..." }
            model = model.simplify()
        }

        if (stats) {
            logger.info { "The model references ${model.activityMap.size} activities in ${model.constraints.size} constraint." }
            // One line per constraint name, giving how many constraints share it.
            logger.info { "Constraint counts by type:\n" + model.constraints.groupBy { it.name }.map { "  ${it.key}: ${it.value.size}" }.joinToString(separator = "\n") }
        }
        if (graph) {
            logger.info { "Model as a graph:\n" + ProcessWriterDot.write(model, extraActivities = extraActivities) }
        }

        return Pair(model, extraActivities)
    }

}
