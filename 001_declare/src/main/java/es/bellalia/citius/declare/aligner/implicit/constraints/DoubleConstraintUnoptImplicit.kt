/*
 * Combines two implicit constraints into one that holds only when both do. Every operation is
 * forwarded to parts a and b, and the results are joined with && or +. After each change the pair
 * is rebuilt through the subclass factory newWithConstraints. The per-constraint properties and
 * targetRange throw, so callers must use only the forwarding methods.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.actions.ImplicitAction
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.util.misc.Interrupt

abstract class DoubleConstraintUnoptImplicit<M : DoubleConstraintUnoptImplicit<M, A, B>, A : ConstraintUnoptImplicit<A>, B : ConstraintUnoptImplicit<B>>(
        open val a: A,
        open val b: B
) : ConstraintUnoptImplicit<M>() {
    /**
     * Subclasses supply only this factory, which all rebuilding paths below go through.
     */
    abstract fun newWithConstraints(a: A, b: B): M

    //Override methods. Deleguem els calls a a i b
    override fun new_(fullTrace: AlignerTrace<*>, newSharedState: SharedState): M
            = newWithConstraints(
            a.new_(fullTrace, newSharedState),
            b.new_(fullTrace, newSharedState)
    )

    /**
     * The check short-circuits, so b is not queried once a fails.
     */
    override fun isSatisfied(interrupt: Interrupt)
            = a.isSatisfied(interrupt) && b.isSatisfied(interrupt)

    override fun actions(interrupt: Interrupt)
            = a.actions(interrupt) + b.actions(interrupt)

    override fun splitAction(action: ImplicitAction, interrupt: Interrupt)
            = a.splitAction(action, interrupt) + b.splitAction(action, interrupt)

    override fun onSplitAction(action: ImplicitAction, interrupt: Interrupt)
            = a.onSplitAction(action, interrupt) + b.onSplitAction(action, interrupt)

    /**
     * A part returning null keeps its current instance, so the combined result is never null and
     * one part can change alone.
     */
    override fun execute(action: ImplicitAction, newSharedStates: List<SharedState>, interrupt: Interrupt): M?
            = newWithConstraints(
            a.execute(action, newSharedStates, interrupt) ?: a,
            b.execute(action, newSharedStates, interrupt) ?: b
    )

    /**
     * Only the two parts are compared, not the concrete subclass.
     */
    override fun equals(other: Any?)
            = other is DoubleConstraintUnoptImplicit<*, *, *>
            && a == other.a && b == other.b

    /**
     * Multiplying by 31 makes order matter, so swapping a and b usually changes the hash,
     * consistent with equals.
     */
    override fun hashCode()
            = a.hashCode() * 31 + b.hashCode()


    //No utilitzats en aquesta implementació de DoubleConstraint
    override val targetActs get() = throw IllegalStateException("undefined operation, shouldn't be called")
    override val activationActs get() = throw IllegalStateException("undefined operation, shouldn't be called")
    override val targetOccurrences get() = throw IllegalStateException("undefined operation, shouldn't be called")
    override val fullTrace get() = throw IllegalStateException("undefined operation, shouldn't be called")
    override val sharedState get() = throw IllegalStateException("undefined operation, shouldn't be called")
    override fun targetRange(trace: AlignerTrace<*>, activationIndex: Int?, insert: Boolean)
            = throw IllegalStateException("undefined operation, shouldn't be called")
}
