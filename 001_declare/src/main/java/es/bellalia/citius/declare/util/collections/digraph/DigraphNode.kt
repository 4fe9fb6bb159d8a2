package es.bellalia.citius.declare.util.collections.digraph

/**
 *
 * The node class contains information about the value a node has.
 * Moreover, in order to store the graph topology in a single node, it has to be stored two list of tuples:
 * - predecessors: list that contains all those nodes which are connected before the current node. These tuples
 * store the edge between the previous node and the current node, and the previous node.
 *
 * - successors: list that contains all nodes succeeding the current node. These tuples store the edge between the current
 * node and the next node, and the next node.
 *
 */
data class DigraphNode<T, E> (var value: T) {

    val successors: MutableList<Pair<E, DigraphNode<T, E>>> = ArrayList()
    val predecessors: MutableList<Pair<E, DigraphNode<T, E>>> = ArrayList()

    override fun equals(other: Any?) : Boolean{
        if(other !is DigraphNode<*, *>){
            return false
        }else{
            val otherNode = other as DigraphNode<T, E>
            // Neighbours are compared by edge data and value, not by their own equals, so a cycle
            // in the graph does not recurse endlessly. Sizes are checked first because
            // equalPredecessorsOrSuccessors indexes e2 assuming it is as long as e1.
            return otherNode.value == this.value &&
                    otherNode.successors.size == this.successors.size &&
                    otherNode.predecessors.size == this.predecessors.size &&
                    equalPredecessorsOrSuccessors(otherNode.predecessors, this.predecessors) &&
                    equalPredecessorsOrSuccessors(otherNode.successors, this.successors)
        }
    }

    /**
     * Sums do not depend on order, matching equals, which ignores neighbour order. For a value
     * hash of 2, a successor sum of 5 and no predecessors, the result is (2*31 + 5)*31 + 0 = 2077.
     */
    override fun hashCode() = (value.hashCode() * 31 + successors.sumBy { (it.first to it.second.value).hashCode() }) * 31 + predecessors.sumBy { (it.first to it.second.value).hashCode() }




    /**
     * Connects this node with a given node, setting the current node as parent of the given node.
     * The association is done through the successors and predecessors lists.
     */
    fun addSuccessor(edgeData: E, node: DigraphNode<T, E>): Boolean {
        val pair = edgeData to node
        // Pair equality goes through DigraphNode.equals, so a structurally equal node already in
        // the list counts as connected.
        if (successors.contains(pair)) return false
        check(successors.add(pair))
        // Both ends are updated together: the target records this node as a predecessor with the
        // same edge data.
        check(node.predecessors.add(edgeData to this))
        return true
    }

    /**
     * Remove the connection between this node and a given node.
     */
    fun removeSuccessor(edgeData: E, node: DigraphNode<T, E>): Boolean {
        val pair = edgeData to node
        if (!successors.contains(pair)) return false
        check(successors.remove(pair))
        check(node.predecessors.remove(edgeData to this))
        return true
    }

    /**
     * Removes all connections available for current node.
     */
    fun disconnect(): List<Triple<DigraphNode<T, E>, E, DigraphNode<T, E>>> {
        // Each lost edge is returned as (source, edge data, target).
        val lostEdges = ArrayList<Triple<DigraphNode<T, E>, E, DigraphNode<T, E>>>(predecessors.size + successors.size)
        // Iterates over a copy because removeSuccessor on the predecessor removes entries from
        // this node's predecessors list.
        for(predecessor in predecessors.toList()){
            check(predecessor.second.removeSuccessor(predecessor.first, this))
            lostEdges.add(Triple(predecessor.second, predecessor.first, this))
        }
        // A copy again, since removeSuccessor shrinks successors during the loop.
        for(successor in successors.toList()){
            check(removeSuccessor(successor.first, successor.second))
            lostEdges.add(Triple(this, successor.first, successor.second))
        }
        return lostEdges
    }

    /**
     * If the node value needs to be cloned, it has to implement the DigraphCloneable interface.
     */
    fun clone(): DigraphNode<T, E> {
        // Values not implementing DigraphCloneable are shared by both nodes.
        val valueCloned: T =
                if(value is DigraphCloneable<*>) (value as DigraphCloneable<T>).clone()
        else value


        val node = DigraphNode<T, E>(valueCloned)
        // The copy reuses the neighbour entries, but those neighbours do not list the copy in
        // their own edges.
        node.predecessors.addAll(predecessors)
        node.successors.addAll(successors)
        return node
    }

    private fun equalPredecessorsOrSuccessors(e1: List<Pair<E, DigraphNode<T, E>>>, e2: List<Pair<E, DigraphNode<T, E>>>): Boolean {
        // With up to three entries, every ordering of e2 is tried explicitly.
        if(e1.size == 0){
            return true
        }else if(e1.size == 1){
            return (e1[0].first ==e2[0].first && e1[0].second.value == e2[0].second.value)
        }else if(e1.size == 2){
            return (e1[0].first ==e2[0].first && e1[0].second.value == e2[0].second.value && e1[1].first ==e2[1].first && e1[1].second.value == e2[1].second.value) ||
                    (e1[0].first ==e2[1].first && e1[0].second.value == e2[1].second.value && e1[1].first ==e2[0].first && e1[1].second.value == e2[0].second.value)
        }else if(e1.size == 3){
            return (e1[0].first ==e2[0].first && e1[0].second.value == e2[0].second.value && e1[1].first ==e2[1].first && e1[1].second.value == e2[1].second.value && e1[2].first ==e2[2].first && e1[2].second.value == e2[2].second.value) ||
                    (e1[0].first ==e2[2].first && e1[0].second.value == e2[2].second.value && e1[1].first ==e2[1].first && e1[1].second.value == e2[1].second.value && e1[2].first ==e2[0].first && e1[2].second.value == e2[0].second.value) ||
                    (e1[0].first ==e2[1].first && e1[0].second.value == e2[1].second.value && e1[1].first ==e2[0].first && e1[1].second.value == e2[0].second.value && e1[2].first ==e2[2].first && e1[2].second.value == e2[2].second.value) ||
                    (e1[0].first ==e2[2].first && e1[0].second.value == e2[2].second.value && e1[1].first ==e2[0].first && e1[1].second.value == e2[0].second.value && e1[2].first ==e2[1].first && e1[2].second.value == e2[1].second.value) ||
                    (e1[0].first ==e2[1].first && e1[0].second.value == e2[1].second.value && e1[1].first ==e2[2].first && e1[1].second.value == e2[2].second.value && e1[2].first ==e2[0].first && e1[2].second.value == e2[0].second.value) ||
                    (e1[0].first ==e2[0].first && e1[0].second.value == e2[0].second.value && e1[1].first ==e2[2].first && e1[1].second.value == e2[2].second.value && e1[2].first ==e2[1].first && e1[2].second.value == e2[1].second.value)
        }else{
            // Beyond three entries, sets are compared, so repeated (edge, value) pairs count once.
            val xList = e1.map { it.first to it.second.value }.toHashSet()
            val yList = e2.map { it.first to it.second.value }.toHashSet()
            return (xList == yList)
        }
    }
}
