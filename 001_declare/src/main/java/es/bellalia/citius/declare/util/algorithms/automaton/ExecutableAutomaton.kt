/*
 * Runs a trace through an automaton while holding only the current state and the alphabet, making
 * a new copy for each step instead of mutating. transitionsFor finds the outputs that match a
 * label. step needs exactly one match and moves to its target. accepts folds step over the trace,
 * stops at the first failure and reports how many labels were consumed.
 */
package es.bellalia.citius.declare.util.algorithms.automaton

import es.bellalia.citius.declare.util.collections.Either

data class ExecutableAutomaton(
    private val curState: AutomatonState,
    private val alphabet: Set<String>
) {

    internal fun isFinal() = curState.isFinal

    internal fun transitionsFor(filterLabel: String? = null) = curState
        .outputs
        .filter {
            val f = { s: String -> filterLabel == null || s == filterLabel}
            // A negative transition matches when the label is absent from its set; with a null
            // filter, positive transitions need a non-empty set and negative ones need an empty
            // set.
            if (it.positive) it.labels.any(f) else it.labels.none(f)
        }

    internal fun availableActions() =
        curState.outputs.flatMap {
            if (it.positive) {
                it.labels
            } else {
                // A negative transition allows every alphabet label outside its set: alphabet
                // {a,b,c} minus {b} gives {a,c}.
                alphabet - it.labels
            }
        }.toSet()

    internal fun step(label: String): Either<ExecutableAutomaton, ExecutableAutomatonException> {

        val transitions = transitionsFor(label)

        // Zero or several matches are errors carried in Right; only a single match advances the
        // state.
        return when(transitions.size) {
            0 -> Either.right(TransitionNotFoundException(label))
            1 -> Either.left(copy(curState = transitions.first().target))
            else -> Either.right(MultipleTransitionsFoundException(label))
        }
    }

    fun accepts(trace: List<String>): AutomatonReport {
        // Counts successful steps, so on failure it equals the index of the label that failed.
        var curTr = 0
        val res = trace.fold(Either.left<ExecutableAutomaton, ExecutableAutomatonException>(this)) { accumulator: Either<ExecutableAutomaton, ExecutableAutomatonException>, label: String ->
            if (accumulator is Either.Left) {
                val newRes = accumulator.value.step(label)
                if (newRes.isLeft) curTr++
                newRes
            } else {
                // After a failure the error is carried unchanged, so later labels are ignored.
                accumulator
            }
        }
        return when(res) {
            is Either.Left -> {
                val endState = res.value
                // An empty trace only checks whether the starting state is final.
                AutomatonReport(endState.isFinal(),  if (endState.isFinal()) "Trace accepted" else "Reached end of trace without accepting", curTr)
            }
            is Either.Right -> AutomatonReport(false, res.value.message, curTr)
        }
    }

    open class ExecutableAutomatonException(val message: String)
    class TransitionNotFoundException(label: String) : ExecutableAutomatonException("No transition found for label $label")
    class MultipleTransitionsFoundException(label: String) : ExecutableAutomatonException("Multiple transitions found for label $label (assuming deterministic automaton)")
}
