package es.bellalia.citius.declare.aligner

import es.bellalia.citius.declare.aligner.report.Alignment
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.util.algorithms.astar.AStarSearch
import es.bellalia.citius.declare.util.algorithms.astar.Action
import es.bellalia.citius.declare.util.algorithms.astar.Metrics
import es.bellalia.citius.declare.util.algorithms.astar.PriorityQueue
import es.bellalia.citius.declare.util.algorithms.astar.State
import es.bellalia.citius.declare.util.cache.Cache
import es.bellalia.citius.declare.util.cache.InfiniteCache
import es.bellalia.citius.declare.util.collections.PairingHeap
import es.bellalia.citius.declare.util.misc.Interrupt
import io.github.oshai.kotlinlogging.KLogger

/**
 * Generic interface for aligners based on A* search algorithms.
 *
 * @param S type of search results (aka states)
 * @param A type of action
 */
interface AStarSearchAligner<S: State<S, A, M>, A: Action, M: Metrics>: Aligner<M> {
    val logger: KLogger

    /** Initial states to start search from, for trace [trace] and metrics [metrics]. */
    fun initialStates(
        trace: AlignerTrace<*>, metrics: M, interrupt: Interrupt
    ): List<S>

    /** Restore the alignment from the search result ([state]). */
    fun restoreAlignment(
        state: S, trace: AlignerTrace<*>, metrics: M, interrupt: Interrupt
    ): Alignment<Int>

    /** Run aligner and return search result before reconstructing the full alignment. */
    fun alignAnyRaw(
        trace: AlignerTrace<*>, metrics: M, interrupt: Interrupt,
        searcher: AStarSearch<S,A,PriorityQueue<S>,Cache<S,Long>,M> = AStarSearch(
            PairingHeap(),
            InfiniteCache(),
            metrics, interrupt
        )
    ): Pair<AStarSearch<S,A,PriorityQueue<S>,Cache<S,Long>,M>, S?> {
        val states = initialStates(trace, metrics, interrupt)
        // Returns the searcher too, so callers can read its metrics or continue the same search.
        return searcher to searcher.search(states, false)
    }

    /** Align trace using the first optimal search result and return [Alignment] object. */
    fun alignAny(trace: AlignerTrace<*>, metrics: M, interrupt: Interrupt): Alignment<Int>? {
        val (searcher, result) = alignAnyRaw(trace, metrics, interrupt)
        logger.trace { "Search completed with ${searcher.metrics} (${result?.let { it::class.simpleName }})" }
        // A null search result means no goal state was reached, so no alignment is produced.
        return if (result != null) {
            restoreAlignment(result, trace, searcher.metrics, interrupt)
        } else {
            null
        }
    }

    /** Align trace and return [Alignment] object. */
    override fun align(trace: AlignerTrace<*>, metrics: M, interrupt: Interrupt): Alignment<Int>? =
        alignAny(trace, metrics, interrupt)

    /**
     * Both default hooks throw, and alignAllRaw calls them, so an aligner must override them to
     * collect all optimal results.
     */
    fun alignAllRawNotifyFirstResult(firstResult: S) {
        error("This aligner does not support obtaining all optimal solutions yet")
    }
    fun alignAllRawNotifyFirstResultReset() {
        error("This aligner does not support obtaining all optimal solutions yet")
    }

    /** Run aligner and return all optimal search results before reconstructing the full alignments. */
    fun alignAllRaw(
        trace: AlignerTrace<*>, metrics: M, interrupt: Interrupt,
        searcher: AStarSearch<S,A,PriorityQueue<S>,Cache<S,Long>,M> = AStarSearch(
            PairingHeap(),
            InfiniteCache(),
            metrics, interrupt
        )
    ): List<S> {
        // Reuses the given searcher, so continueSearch below resumes from where the first optimal
        // result was found.
        val (_, firstResult) = alignAnyRaw(trace, metrics, interrupt, searcher)
        val results = mutableListOf<S>()
        if (firstResult != null) {
            results += firstResult
            alignAllRawNotifyFirstResult(firstResult)
        }
        // Collects further results until continueSearch returns null; if the first search found
        // nothing, none are attempted and the list stays empty.
        while (true) {
            if (firstResult != null) {
                val result = searcher.continueSearch()
                logger.trace { "ContinueSearch completed with ${searcher.metrics} (${firstResult::class.simpleName})" }
                if (result != null) {
                    results += result
                    continue
                }
            }
            // Runs on every exit, including when no result was found, so the reset hook must
            // handle both cases.
            alignAllRawNotifyFirstResultReset()
            return results
        }
    }
}
