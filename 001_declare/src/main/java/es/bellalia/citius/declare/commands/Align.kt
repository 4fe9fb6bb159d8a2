/*
 * Aligns every trace of a log against a process model and prints each alignment to standard
 * output, as indented text or as an XML document. The model and log loaders and the command-line
 * options are read when the command runs; the graph-based aligner is then built once and shared by
 * all traces. Each trace becomes its own small flow, and these are merged with bounded
 * concurrency. The results pass through writeOutputs, which opens the XML root before the first
 * result, writes one element per result and closes the document when the flow finishes.
 */
package es.bellalia.citius.declare.commands

import es.bellalia.citius.declare.aligner.ltgraph.alignerLTGraph
import es.bellalia.citius.declare.aligner.report.Alignment
import es.bellalia.citius.declare.aligner.trace.aligner
import es.bellalia.citius.declare.commands.common.LogLoader
import es.bellalia.citius.declare.commands.common.ModelLoader
import es.bellalia.citius.declare.log.Trace
import es.bellalia.citius.declare.util.misc.InterruptCoroutine
import io.github.oshai.kotlinlogging.KotlinLogging
import kotlinx.cli.ArgType
import kotlinx.cli.default
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.DEFAULT_CONCURRENCY
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import nl.adaptivity.xmlutil.ExperimentalXmlUtilApi
import nl.adaptivity.xmlutil.core.KtXmlWriter
import kotlin.coroutines.coroutineContext

class Align : MyCommand(
    name = "align",
    desc = "Computes all the alignments between a model and a log, printing them to the standard output.",
) {
    private val modelLoader = ModelLoader(this)
    private val logLoader = LogLoader(this)
    /**
     * Caps how many per-trace flows flatMapMerge runs at once; the default comes from
     * kotlinx.coroutines' DEFAULT_CONCURRENCY.
     */
    private val concurrency by option(
        ArgType.Int,
        fullName = "concurrency",
        description = "Maximum number of concurrent alignments"
    ).default(DEFAULT_CONCURRENCY)
    /**
     * Used twice: it switches the aligner to asDev() and makes each alignment log its search space
     * as dot text at info level.
     */
    private val searchSpace by option(
        ArgType.Boolean,
        fullName = "search-space",
        description = "Print the search space of each alignment"
    ).default(false)
    private val xml by option(
        ArgType.Boolean,
        fullName = "xml",
        description = "Write output alignments in XML format instead of human-readable text."
    ).default(false)

    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun executeSuspend() {
        // Only the first part of the loaded pair is used.
        val process = modelLoader.loadModel().first
        val log = logLoader.loadLog()
        // With search-space set, the builder lambda returns asDev() rather than the receiver
        // unchanged.
        val aligner = process.alignerLTGraph {
            if (searchSpace) asDev()
            else this
        }
        logger.info { "Aligning with ${aligner::class.simpleName}..." }
        // Built once from the caller's coroutine context and passed to every concurrent alignment.
        val interrupt = InterruptCoroutine(coroutineContext)
        // flatMapMerge emits results as each trace finishes, so with concurrency above 1 the
        // output order can differ from the log order.
        val computationFlow = log.flatMapMerge(concurrency = concurrency) { (trace, allTraceIDs) ->
            flow {
                val traceImpl = trace.aligner(process)
                // Each trace gets a fresh metrics object, so concurrent alignments never write to
                // the same counters.
                val metrics = aligner.newMetrics()
                val alignment = aligner.alignNames(traceImpl, metrics, interrupt, process, trace)
                if (searchSpace) {
                    metrics.computeSlowMetrics()
                    // Adds a Courier font to every box-shaped node in the dot text.
                    val searchSpaceStr =
                        metrics.buildSearchSpaceDot()
                            .replace(
                                "shape=box", "shape=box,fontname=Courier"
                            )
                    logger.info {
                        "Alignment of $allTraceIDs finished with search space:\n$searchSpaceStr"
                    }
                } else {
                    logger.debug { "Alignment of $allTraceIDs finished with $metrics" }
                }
                emit(Triple(trace, allTraceIDs, alignment))
            }
        }
        writeOutputs(computationFlow)
    }

    @OptIn(ExperimentalXmlUtilApi::class)
    private suspend fun writeOutputs(computationFlow: Flow<Triple<Trace, Set<String>, Alignment<String>?>>) {
        // The writer is null in text mode; every later `!!` sits inside an `if (xml)` check, so it
        // only runs when the writer exists.
        val xmlWriter =
            if (xml) {
                // Writes the XML straight to the standard output
                KtXmlWriter(object : Appendable {
                    override fun append(value: Char): Appendable {
                        print(value)
                        return this
                    }

                    override fun append(value: CharSequence?): Appendable {
                        print(value)
                        return this
                    }


                    // Prints just the characters from startIndex up to endIndex; a null value
                    // reaches print as null.
                    override fun append(value: CharSequence?, startIndex: Int, endIndex: Int): Appendable {
                        print(value?.subSequence(startIndex, endIndex))
                        return this
                    }
                })

            } else null
        // onStart opens the root element before the first alignment. onCompletion also runs when
        // the flow fails or is cancelled, so the root is closed on those paths too.
        computationFlow.onStart {
            if (xml) {
                xmlWriter!!.indentString = "    "
                xmlWriter.startDocument()
                xmlWriter.startTag("", "alignments", null)
            }
        }.onCompletion {
            if (xml) {
                xmlWriter!!.endTag("", "alignments", null)
                xmlWriter.endDocument()
                xmlWriter.close()
            }
        }.collect { (_, allTraceIDs, alignment) ->
            if (xml) {
                xmlWriter!!.startTag("", "alignment", null)
                // When no alignment was found, cost and fitness are both written as -1.
                xmlWriter.attribute("", "cost", null, alignment?.cost?.toString() ?: "-1")
                xmlWriter.attribute("", "fitness", null, alignment?.fitness?.toString() ?: "-1")
                // Writes one empty trace element for each ID in the set.
                for (traceID in allTraceIDs) {
                    xmlWriter.startTag("", "trace", null)
                    xmlWriter.attribute("", "id", null, traceID)
                    xmlWriter.endTag("", "trace", null)
                }
                alignment?.moves?.forEach { move ->
                    xmlWriter.startTag("", "move", null)
                    xmlWriter.attribute("", "type", null, move.type.toString())
                    xmlWriter.attribute("", "activity", null, move.activity)
                    xmlWriter.endTag("", "move", null)
                }
                xmlWriter.endTag("", "alignment", null)
            } else {
                // When the alignment is null, the cost, fitness and body all print as "null".
                println(
                    "Alignment of trace(s) $allTraceIDs has cost ${alignment?.cost} and fitness ${alignment?.fitness}:\n${
                        alignment?.toPrettyString()?.prependIndent()
                    }\n"
                )
            }
        }
    }

    private val logger = KotlinLogging.logger {}
}
