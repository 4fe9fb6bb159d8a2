/*
 * A subcommand that loads a model and its extra activities through a ModelLoader built with this
 * command. It renders both with ProcessWriterDot and prints the resulting Graphviz text to
 * standard output, logging a message before rendering starts.
 */
package es.bellalia.citius.declare.commands

import es.bellalia.citius.declare.commands.common.ModelLoader
import es.bellalia.citius.declare.process.writers.ProcessWriterDot
import io.github.oshai.kotlinlogging.KotlinLogging

class ViewModel : MyCommand("view-model", "Loads and renders a model (to graphviz code)") {

    private val modelLoader = ModelLoader(this)
    private val logger = KotlinLogging.logger {}

    override suspend fun executeSuspend() {
        val (model, extraActivities) = modelLoader.loadModel()
        logger.info { "Rendering model..." }
        val modelDot = ProcessWriterDot.write(model, extraActivities = extraActivities)
        println(modelDot)
    }

}
