package es.bellalia.citius.declare.util.collections.digraph

import es.bellalia.citius.declare.util.misc.Dot
import es.bellalia.citius.declare.util.misc.Interrupt

/** Convenience function to export a DiGraph to a string in Dot format */
fun <T, E>Digraph<T, E>.toDotString(edgeFilter: ((T, E, T) -> Boolean)? = null): String {

    // Initialize all graph spec definitions and create a unique numeric ID per node
    val builder = StringBuilder()
    builder.appendLine("digraph {")
    val idMap = LinkedHashMap<Int, DigraphNode<T, E>>() // ID num -> vertex
    val idMapRev = LinkedHashMap<DigraphNode<T, E>, Int>() // vertex -> ID num
    for (node in this.allNodes.values) {
        // IDs run 0, 1, 2, … in allNodes iteration order.
        val uniqueID = idMap.size
        idMap[uniqueID] = node
        idMapRev[node] = uniqueID
        builder.appendLine("""  ${Dot.id(uniqueID.toString())} [label=${Dot.label(node.value.toString())}];""")
    }

    // Create all arcs in graph definition
    for ((id, node) in idMap) {
        for ((edgeValue, successor) in node.successors) {
            val id2 = idMapRev[successor] ?: continue
            // With no filter, every edge is kept; otherwise only edges the filter accepts.
            if (edgeFilter?.invoke(node.value, edgeValue, successor.value) != false)
                builder.appendLine("""  ${Dot.id(id.toString())} -> ${Dot.id(id2.toString())};""")
        }
    }

    builder.appendLine("}")
    return builder.toString()

}

/** Convenience function to obtain an ascii/unicode text representation of a directed graph:
 * the topologically sorted vertices on the first line, followed by edges between vertices as brackets */
fun <T, E>Digraph<T, E>.toAsciiString(interrupt: Interrupt = Interrupt(false), edgeFilter: ((T, T) -> Boolean)? = null, edgeStartOffset: Int = 1, fancy: Boolean = false): String {

    val sol = this.topoSort(interrupt)
    val firstLine = sol.map { it.toString() }
    val vertexLengths = firstLine.map { it.length }
    val (leftCorner, middle, rightCorner) = if (fancy) Triple("\u2570", "\u2500", "\u256f") else Triple("+", "-", "^")
    val edgeLines = mutableListOf<String>()
    val curEdgeLine = StringBuilder()
    val remainingEdges = mutableSetOf<Pair<T, T>>() // All remaining edges to process
    for (from in allNodes.values)
        remainingEdges += from.successors.map { from.value to it.second.value }.filter { edgeFilter?.invoke(it.first, it.second) != false }
    var minEdgeIndex = 0 // Lowest index element in topologically sorted output where edge is still allowed to be drawn
    while (true) {

        if (remainingEdges.isEmpty()) {
            // Done -> we can return
            if (curEdgeLine.isNotEmpty())
                edgeLines.add(curEdgeLine.toString())
            return firstLine.joinToString(" ") + if (edgeLines.isNotEmpty()) '\n' + edgeLines.joinToString("\n") else ""
        }

        // When no remaining edge lies wholly at or right of minEdgeIndex, the current line is
        // flushed and edge placement restarts from the left.
        val (from, to) = remainingEdges.firstOrNull { sol.indexOf(it.first) >= minEdgeIndex && sol.indexOf(it.second) >= minEdgeIndex } ?: run {
            // Current line full -> append and make a new one
            edgeLines.add(curEdgeLine.toString())
            curEdgeLine.clear()
            minEdgeIndex = 0
            continue
        }
        remainingEdges -= from to to
        fun charIndexOfElem(elemIndex: Int): Int = vertexLengths.subList(0, elemIndex).sum() + elemIndex // First char of element
        // Orders the pair so that fromIndex is never greater than toIndex, whichever way the edge
        // points.
        val (fromIndex, toIndex) = if (sol.indexOf(from) < sol.indexOf(to)) sol.indexOf(from) to sol.indexOf(to) else sol.indexOf(to) to sol.indexOf(from)
        val prevLines = curEdgeLine.count { it == rightCorner[0] }
        val prevEdgeEnd = if (minEdgeIndex == 0)
            0 // First edge of the line to be printed
        else
            charIndexOfElem(minEdgeIndex - 1) + if (prevLines > 0) 2 else 0
        val edgeStart = charIndexOfElem(fromIndex)
        val edgeEnd = charIndexOfElem(toIndex)
        curEdgeLine.append(" ".repeat(edgeStart - prevEdgeEnd + edgeStartOffset))
        curEdgeLine.append(if (sol.indexOf(from) < sol.indexOf(to)) leftCorner else rightCorner)
        // Dashes fill the span between the two corners; with edgeStart 0, edgeEnd 5 and offset 1,
        // this gives 4 dashes.
        curEdgeLine.append(middle.repeat(edgeEnd - edgeStart + edgeStartOffset - 2))
        curEdgeLine.append(if (sol.indexOf(from) < sol.indexOf(to)) rightCorner else leftCorner)
        // Later edges on this line must start past this edge's right end, so edges on one line
        // never overlap.
        minEdgeIndex = toIndex + 1

    }

}
