/*
 * Renders a Process as Graphviz DOT text. The public write converts each constraint to a
 * ConstraintDot, using extensions for custom conversions. The private write then emits the digraph
 * header, the node lines from writeActivities, the edge lines from writeConstraints and the
 * closing brace, in that order. Edge groups with several sources or targets are routed through
 * invisible middle nodes, and middleNodeOverrideEdgeModifiers rewrites the label and direction
 * modifiers of those nodes' edges.
 */
package es.bellalia.citius.declare.process.writers

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.Process
import es.bellalia.citius.declare.util.misc.Dot
import kotlin.reflect.KClass

object ProcessWriterDot {

    fun write(process: Process,
              extensions: Map<KClass<Constraint>, (Constraint) -> ConstraintDot?> = mapOf(),
              extraActivities: Collection<String> = listOf()): String {
        val constraints = process.constraints.map { it.toDot(extensions) }
        return write(constraints, extraActivities)
    }

    private fun write(constraints: Collection<ConstraintDot>, extraActivities: Collection<String> = listOf()): String {
        val sb = StringBuilder()

        sb    .append("digraph G {\n")
              .append("  rankdir=LR;\n")
              .append("  node [shape=box];\n")

        writeActivities(constraints, sb, extraActivities)
        writeConstraints(constraints, sb)

        sb    .append("}\n")

        return sb.toString()
    }

    /* ACTIVITIES section */

    private fun writeActivities(constraints: Collection<ConstraintDot>, sb: StringBuilder, extraActivities: Collection<String>) {
        // Write node definitions
        val groups: Map<String, List<Map.Entry<String, List<String>>>>
            = constraints.map { it.activities }.flatMap { it.entries }.groupBy { it.key }

        // An activity named by several constraints has all their modifier lists flattened, so its
        // node is declared once.
        for ((activity, allMods) in groups) {
            val mods = allMods.flatMap { it.value }
            // Modifiers sharing a key are merged into one; labels keep the first value only
            val aggregated = mods.groupingBy { it.split("=")[0] }.reduce { key: String, acc: String, elem: String ->
                when {
                    key in setOf("label")   -> acc
                    else                    -> {
                        val value = elem.split("=", limit = 2)[1]
                        // The quotes between the two values are dropped: acc color="a" and elem
                        // color="b" give color="a\nb".
                        acc.trimEnd('"') + "\\n" + if (acc.isNotEmpty()) value.trimStart('"') else value
                    }
                }
            }
            val modifiers = aggregated.values.joinToString(", ")
            sb.append("  ${Dot.id(activity)} [$modifiers];\n")
        }

        // These become plain labelled nodes, whether or not any constraint names them.
        for (activity in extraActivities) {
            sb.append("  ${Dot.id(activity)} [label=${Dot.label(activity)}];\n")
        }
    }


    /* ROUTE section */

    private fun writeConstraints(constraints: Collection<ConstraintDot>, sb: StringBuilder) {
        // Write edge definitions
        // Group all edges
        val edges = constraints.filter { it.edge != null }.map { it.edge!! }

        // Logic to merge edges:
        // Since Dot does not support properly the idea of nodes connecting to nodes through collector nodes
        // we need to keep track of where has been the collector node used (if at all), either on the source
        // or target. This info is stored on the "middleNode*" variables (Src/Tgt)
        val edgeGroups = edges.groupBy { Pair(it.first, it.second.firstOrNull { it.startsWith("label=") }) }
        // The counter suffix keeps middle node ids unique when the same endpoint sets appear in
        // groups that differ only by label.
        var middleNodeCount = 0
        for ((edgesPair, modifiers) in edgeGroups) {
            val (edges: Pair<Set<String>, Set<String>>) = edgesPair
            // Both sets must be non-empty, since first() is called on each below.
            val needsMiddleNode
                    = edges.first.size > 1 || edges.second.size > 1
            var middleNodeSrc: String = edges.first.first()
            val modifiersSrc: MutableList<String> = modifiers.flatMapTo(mutableListOf()) { it.second }

            // This is the label text without its key, or empty if there is none. It is written
            // only on the first target edge after a middle node.
            val edgeLabel: String = modifiersSrc.firstOrNull { it.startsWith("label=") }?.split("=", limit = 2)?.get(1) ?: ""
            var middleNodeTgt: String = edges.second.first()
            // The copy is taken before the override, so the two halves can receive different dir
            // and label modifiers.
            val modifiersTgt: MutableList<String> = modifiersSrc.toMutableList()
            if (needsMiddleNode) {
                val middleNode = "middle_${edges.first.joinToString("_")}_${edges.second.joinToString("_")}_${middleNodeCount++}"
                sb.append("  ${Dot.id(middleNode)} [shape=plaintext, label=${Dot.label("")},"
                    + " width=0, height=0, margin=0];\n")
                middleNodeTgt = middleNode
                middleNodeSrc = middleNode
                middleNodeOverrideEdgeModifiers(modifiersSrc, modifiersTgt)
            }
            for (srcNode in edges.first) {
                // Without a middle node, middleNodeTgt is the single target, so this line is the
                // whole edge, label included.
                sb.append("  ${Dot.id(srcNode)} -> ${Dot.id(middleNodeTgt)} [${modifiersSrc.joinToString(", ")}];\n")
            }
            for ((i, tgtNode) in edges.second.withIndex()) {
                // This skips the single target in the no-middle-node case, whose edge the source
                // loop already wrote.
                if (tgtNode != middleNodeTgt) {
                    // The label is appended after the blank label="", so the real label appears
                    // only on the first target's edge.
                    sb.append("  ${Dot.id(middleNodeSrc)} -> ${Dot.id(tgtNode)} [${
                        modifiersTgt.joinToString(", ")
                    }${if (i == 0) ", label=$edgeLabel" else ""}];\n")
                }
            }
        }
    }

    private fun middleNodeOverrideEdgeModifiers(modifiersSrc: MutableList<String>,
                                                modifiersTgt: MutableList<String>) {
        val dir = modifiersSrc.firstNotNullOfOrNull {
            when(it.replace(" ", "").lowercase()) {
                "dir=forward"  -> EdgeDir.FORWARD
                "dir=back"     -> EdgeDir.BACKWARD
                "dir=both"     -> EdgeDir.BOTH
                "dir=none"     -> EdgeDir.NONE
                else           -> null
            }
        }
        // Blank labels stop the group's label from repeating on every half-edge.
        modifiersSrc.add("label=\"\"")
        modifiersTgt.add("label=\"\"")
        // Added dir values follow the original in each list. Forward puts the arrowhead on the
        // middle-to-target half only, back on the source half only, and both on both halves. None,
        // or no dir, adds nothing.
        when(dir) {
            EdgeDir.FORWARD   -> {modifiersSrc.add("dir=none");   modifiersTgt.add("dir=forward")}
            EdgeDir.BACKWARD  -> {modifiersSrc.add("dir=back");   modifiersTgt.add("dir=none")}
            EdgeDir.BOTH      -> {modifiersSrc.add("dir=back");   modifiersTgt.add("dir=forward")}
            else              -> {}
        }
    }

}
