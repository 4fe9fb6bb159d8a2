/*
 * Specialises the init-or-end constraint for the end side. It reads the checker's end event chain,
 * builds a SetEnd action to repair that chain, and reports that it is not init.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

import es.bellalia.citius.declare.aligner.ltgraph.action.impls.SetInitOrEnd
import es.bellalia.citius.declare.aligner.ltgraph.action.impls.SetEnd
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventChain
import es.bellalia.citius.declare.aligner.ltgraph.state.model.ModelChecker

data class End(
        override val targetActs: List<Int>
) : LTGraphConstraintInitOrEndImpl()
{
    /**
     * Hands back the checker's end chain as is; the nullable result allows it to be absent.
     */
    override fun checkerEdgeVar(checker: ModelChecker): LTGraphEventChain? {
        return checker.end
    }

    /**
     * The debug flag passes unchanged into the SetEnd action.
     */
    override fun fixSetEdge(checker: LTGraphEventChain, debug: Boolean): SetInitOrEnd
       = SetEnd(checker, debug)

    override fun isInit(): Boolean = false
}
