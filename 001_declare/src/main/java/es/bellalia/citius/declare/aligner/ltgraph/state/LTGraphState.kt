package es.bellalia.citius.declare.aligner.ltgraph.state

import es.bellalia.citius.declare.aligner.ltgraph.AlignerLTGraph
import es.bellalia.citius.declare.aligner.ltgraph.Metrics
import es.bellalia.citius.declare.aligner.ltgraph.action.Fix
import es.bellalia.citius.declare.aligner.ltgraph.action.LTGraphAction
import es.bellalia.citius.declare.aligner.ltgraph.constraint.CheckerAndAlignerOpts
import es.bellalia.citius.declare.aligner.ltgraph.constraint.LTGraphConstraint
import es.bellalia.citius.declare.aligner.ltgraph.state.model.ModelChecker
import es.bellalia.citius.declare.util.algorithms.astar.State
import es.bellalia.citius.declare.util.metadata.Platform
import es.bellalia.citius.declare.util.misc.Dot

data class LTGraphState(
        val aligner: AlignerLTGraph,
        val checker: ModelChecker,
        override val parent: LTGraphState?,
        override val lastAction: LTGraphAction?,
        override val cost: Long,
        val costSuboptimal: Long?,
        val costSuboptimalNextUpdate: Long,
        val metrics: Metrics?
): State<LTGraphState, LTGraphAction, Metrics> {

    companion object {
        internal var computePaperSearchSpace = false
    }

    /**
     * Computed at most once per state; `NONE` mode means no synchronisation, so a state is read
     * from one thread.
     */
    internal val unsatisfiedConstraints by lazy(LazyThreadSafetyMode.NONE) {
        val filter = { constraint: LTGraphConstraint ->
            aligner.opt.checkInterrupt()
            !constraint.isSatisfied(CheckerAndAlignerOpts(checker, aligner.opt))
        }
        // Without considerAllConstraints the list holds at most the first unsatisfied constraint.
        // For example, with constraints [A,B,C] where B and C fail, the result is [B].
        if (!aligner.opt.considerNeighbors.considerAllConstraints)
            aligner.opt.constraints.firstOrNull(filter)?.let(::listOf).orEmpty()
        else
            aligner.opt.constraints.filter(filter)
    }

    /**
     * The value is null when the state is a goal and empty when some activation cannot be
     * repaired. Otherwise each triple holds the constraint, the failed activation in debug mode
     * (else null), and that activation's action set.
     */
    internal val allActions by lazy(LazyThreadSafetyMode.NONE) {
        if (unsatisfiedConstraints.isEmpty())
            null
        else {
            // Once set, the remaining constraints contribute `emptySet()`, so their actions are
            // never computed.
            var returnNoActions = false // Ugly as hell
            run {
                unsatisfiedConstraints.flatMap { c ->
                    if (returnNoActions) emptySet()
                    else {
                        aligner.opt.checkInterrupt()
                        val actionsPerActivation = c.actions(
                                CheckerAndAlignerOpts(
                                        checker,
                                        aligner.opt
                                )
                        )
                        // `aa[index]` pairs each action group with the failed activation at the
                        // same position in this filtered list.
                        val allFailedActivations = if (aligner.opt.debug) {
                            // Keep the failed activations so they can be shown in the generated graphs
                            c.expectedDeltaTargetsPerActivation(CheckerAndAlignerOpts(checker, aligner.opt))
                                .filter { it.second != 0 }
                        } else null
                        if (actionsPerActivation.any { it.isEmpty() })
                            returnNoActions = true
                        actionsPerActivation
                                .mapIndexed { index, act ->
                                    Triple(c, allFailedActivations?.let { aa -> aa[index].first }, act)
                                }
                    }
                }
            }.run {
                // If there is any constraint that has empty actions this means it cannot be repaired,
                // the model is inconsistent & unsatisfiable (regardless of fixes from other constraints).
                if (!returnNoActions) this else emptyList()
            }
        }
    }

    /**
     * Computed eagerly in the constructor. States created without metrics get 0.
     */
    override val heuristic: Long = if (metrics != null) aligner.opt.castedHeuristic.compute(this) else 0L

    override fun isGoal()
            = unsatisfiedConstraints.isEmpty()

    /**
     * Both a goal (null groups) and an unrepairable state (empty groups) yield no actions. Up to
     * selectAllActionsUpToCost every action of every group is returned; beyond it, selectNeighbors
     * picks them.
     */
    override fun actions(metrics: Metrics?): List<LTGraphAction> = run {
        val actionGroups = allActions
        // TODO: Should we ensure the groups are different to reduce processing?
        if (!actionGroups.isNullOrEmpty()) {
            (if (cost <= aligner.opt.considerNeighbors.selectAllActionsUpToCost) {
                actionGroups.flatMap { it.third }
            }
            else {
                aligner.opt.castedSelectNeighbors.compute(this, actionGroups, drop = false).toList()
            })
        }
        else
            emptyList()
    }

    override fun expand(action: LTGraphAction, metrics: Metrics?): LTGraphState? = run {
        // Cloning leaves the parent's checker untouched, so sibling expansions start from the same
        // model.
        val nc = checker.clone()
        action.apply(nc, debug = aligner.opt.debug)
        if (!nc.satisfiable)
            throw IllegalStateException("Invalid action should be detected earlier for performance reasons")

        // The counter counts down once per expansion. With a frequency of 3, a parent at 1
        // recomputes the estimate and the child gets 3, then 2, then 1, and the cycle repeats. A
        // null frequency gives Long.MAX_VALUE, so no further update happens in practice. The
        // estimate is computed from the parent, not from the child.
        val updateSuboptimalEstimate = costSuboptimalNextUpdate <= 1 && metrics != null
        val newCostSuboptimal = if (updateSuboptimalEstimate) aligner.opt.castedSuboptimalAlgorithm.compute(this)
        else costSuboptimal // Update cost sub-optimal upper bound for search time

        val newCostSuboptimalNextUpdate = if (costSuboptimalNextUpdate > 1) costSuboptimalNextUpdate - 1 else aligner.opt.suboptimalCheckFrequency ?: Long.MAX_VALUE

        val newState = copy(
                checker = nc,
                parent = this,
                lastAction = action,
                cost = cost + action.cost,
                costSuboptimal = newCostSuboptimal,
                costSuboptimalNextUpdate = newCostSuboptimalNextUpdate,
                metrics = metrics
        ).run {
            // Prune states whose expected cost exceeds the suboptimal estimate
            if (newCostSuboptimal != null && expectedMinCost > newCostSuboptimal + Fix.COST_BASE - 1) null
            else this
        }?.run {
            // Prune states whose expected cost exceeds the configured upper bound
            aligner.opt.upperCostBound?.let {
                // This non-local return exits `expand` itself with null.
                if (expectedMinCost > it) return null
            }
            this
        }

        newState
    }

    /**
     * Cost, parent and metrics are ignored. `hashCode` uses only the checker too, which keeps the
     * two consistent.
     */
    override fun equals(other: Any?) = other is LTGraphState && checker == other.checker

    override fun hashCode(): Int {
        return checker.hashCode()
    }

    override fun toDot(id: String) = buildString {
        if (computePaperSearchSpace || Platform.getenv("LTGraphState_toDot_subgraph") != null) {
            appendLine("graph [dpi=400]")
            // Render the state as a subgraph containing its detector nodes
            append("digraph ")
            append(Dot.id(id))
            append("[label=")
            // Puts `state#id` at the start of the first quoted label and turns Graphviz line
            // breaks into spaces.
            append(toDotXLabel().replaceFirst("\"", "\"state#$id\\n").replace("\\n", " "))
            append(",color=")
            append(toDotColor())
            append(toDotExtra()?.let { "," + it }.orEmpty())
            append("] {")
            appendLine()
            appendLine("label = " + toDotLabel(false) + ';')
            appendLine("graph [labelloc=top,labeljust=left,rankdir=LR,bgcolor=transparent,dpi=400]")
            appendLine("node [shape=oval]")
            // `toMap` keeps the last index when nodes compare equal. The index forms each cluster
            // id.
            val nodeMap = checker.detector.nodes.mapIndexed { index, logicNode -> logicNode to index }.toMap()
            nodeMap.forEach { (node, index) ->
                appendLine(Dot.id("cluster_${id}_$index") + " [label=" + Dot.label(node.toString()) + "];")
            }
            nodeMap.forEach { (node, index) ->
                checker.detector.getEdges(node, successors = true).forEach {
                    // `!!` requires every successor to be among the detector's nodes.
                    appendLine("${Dot.id("cluster_${id}_$index")} -> ${Dot.id("cluster_${id}_${nodeMap[it.second]!!}")};")
                }
            }
            appendLine("}")
        }
        else
            append(super.toDot(id))
    }
    override fun toDotLabel() = toDotLabel(withAscii = true)

    private fun toDotLabel(withAscii: Boolean) = Dot.label(buildString {
        // Recomputes the selection to find which group produced it. This only matches when the
        // selection equals a whole group's set.
        val selectedGroup = actions(null).toSet()
        val toSolve = allActions?.firstOrNull { it.third == selectedGroup }
        fun LTGraphConstraint.short() = toString().replace("activationActs", "act").replace("targetActs", "tgt")
        append(
            aligner.opt.constraints
                .map {
                    // Each constraint gives one line: a check mark or a cross with its delta per
                    // activation, then the shortened constraint name, ending with a left-justified
                    // break.
                    it.expectedDeltaTargetsPerActivation(CheckerAndAlignerOpts(checker, aligner.opt)).toList() to it
                }
                .joinToString("") { (deltaStatsPerActivation, activation) ->
                    // One line per constraint: a mark per activation followed by the short constraint
                    deltaStatsPerActivation.joinToString(",", "<", ">") { if (it.second == 0) "&#10004;" else "&#10008;${it.second}" } + ' ' + activation.short() + "\\l"
                }
        )

        // `\l` left-justifies each ASCII line in Graphviz. The zero-width space keeps lines that
        // start with spaces from being trimmed.
        append(
            if (withAscii)
                checker.toAsciiString().trimEnd('\n').replace("\n", "\\l\u200b") + "\\l"
            else
                ""
        )
        append("Solving ")
        // When no group matches, `toSolve` is null and the label reads "Solving null for null".
        append(toSolve?.second?.event)
        append(" for ")
        append(toSolve?.first?.short())
    })

    /**
     * `parent` is included, so printing a state prints its whole ancestor chain.
     */
    override fun toString() = "LTGraphState(aligner=$aligner, checker=$checker, parent=$parent, lastAction=$lastAction, cost=$cost, costSuboptimal=$costSuboptimal, costSuboptimalNextUpdate=$costSuboptimalNextUpdate, metrics=$metrics)"

}
