package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

import es.bellalia.citius.declare.aligner.ltgraph.action.impls.SetInit
import es.bellalia.citius.declare.aligner.ltgraph.action.impls.SetInitOrEnd
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventChain
import es.bellalia.citius.declare.aligner.ltgraph.state.model.ModelChecker

/**
 * Init applies to the chain from checker.init. A violation is repaired by a SetInit action on
 * that chain.
 */
data class Init(override val targetActs: List<Int>): LTGraphConstraintInitOrEndImpl() {
    override fun isInit(): Boolean {
        return true
    }
    override fun checkerEdgeVar(checker: ModelChecker): LTGraphEventChain? {
        return checker.init
    }
    override fun fixSetEdge(checker: LTGraphEventChain, debug: Boolean): SetInitOrEnd {
        return SetInit(checker, debug)
    }
}
