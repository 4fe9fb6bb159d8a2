package es.bellalia.citius.declare.util.algorithms.automaton

data class Automaton(
    var initialState: AutomatonState
) {

    companion object {
        // Parse a string representation of an automaton
        // Records should be separated with #, and transitions should be separated with ;
        // First record is the automaton configuration, followed by the transitions
        // Automaton config record start with the initial state, then separated by ; the list of final states and the list of states
        // State lists are separated with ,
        // Transition record format is state1,transition1-transition2,state2
        // Transitions format is transition1-transition2-...-transitionN
        fun parse(raw: String): Automaton {
            // Destructuring needs a '#' in the input, otherwise the missing second part throws
            // IndexOutOfBoundsException; the config record likewise needs two ';'.
            val (stateRecord, transitionRecord) = raw.split("#", limit = 2)
            val (initState, finalStates, states) = stateRecord.split(";", limit = 3)
            val finalStatesNames = finalStates.split(",").filter { it.isNotEmpty() }.toSet()
            // A state is final only if its name appears in the final-states list; names listed as
            // final but absent from the state list are ignored.
            val parsedStates = states.split(",").map { AutomatonState(it, it in finalStatesNames) }
                .associateBy { it.name }
            val parsedTransitions = transitionRecord.split(";").flatMap {
                if (it.isEmpty()) return@flatMap listOf()
                val (source, label, target) = it.split(",", limit = 3)
                val sourceState = parsedStates[source] ?: throw IllegalArgumentException("Source state not found")
                val targetState = parsedStates[target] ?: throw IllegalArgumentException("Target state not found")
                val positive = !label.startsWith("!")
                val labelsPure = if (positive) label else label.substring(1)
                val labels = labelsPure.split("-").filterTo(mutableSetOf()) { it.isNotEmpty() }
                if (labels.isEmpty() && positive) throw IllegalArgumentException("Empty label set for positive transition")
                listOf(AutomatonTransition(sourceState, targetState, positive, labels))
            }.groupBy { it.source }
            parsedStates.values.forEach {
                val transitions = parsedTransitions[it]?.toSet() ?: setOf()
                it.outputs = transitions.mapTo(mutableSetOf()) { tr ->
                    tr.copy(source = parsedStates[tr.source.name]!!, target = parsedStates[tr.target.name]!!)
                }
            }
            // The !! throws NullPointerException when the initial state name is not in the state
            // list.
            return Automaton(parsedStates[initState]!!)
        }
    }

    /**
     * By default the extra symbol "<dummy>" is added to the labels collected from reachable
     * transitions.
     */
    fun alphabet(addDummy: Boolean = true) =
        states().flatMap { it.outputs }.flatMap { it.labels }.toSet() + (if(addDummy) setOf("<dummy>") else setOf())

    /**
     * Labels missing from the mapping are kept; labels that map to the same value merge because
     * the result is a set.
     */
    fun setAlphabet(mapping: Map<String, String>) {
        states().forEach { state ->
            state.outputs.forEach { op ->
                op.labels = op.labels.map { mapping[it] ?: it }.toSet()
            }
        }
    }

    /**
     * Builds new states by name first, then rebuilds transitions against them, so the copy shares
     * no state or label set with the original.
     */
    fun clone(): Automaton {
        val states = states().associateBy { it.name }
        val newStates = states.values.map { AutomatonState(it.name, it.isFinal) }.associateBy { it.name }
        states.values.forEach { old ->
            val new: AutomatonState = newStates[old.name]!!
            new.outputs = old.outputs.map {
                AutomatonTransition(
                    newStates[it.source.name]!!,
                    newStates[it.target.name]!!,
                    it.positive,
                    it.labels.toSet()
                )
            }.toMutableSet()
        }
        return Automaton(newStates[initialState.name]!!)
    }

    fun toExecutable(alphabet: Set<String>): ExecutableAutomaton = ExecutableAutomaton(initialState, alphabet)

    /**
     * The trace's own distinct events form the alphabet, so no event in the trace is outside it.
     */
    fun accepts(trace: List<String>): AutomatonReport = toExecutable(trace.toSet()).accepts(trace)

    fun toDot(singleLine: Boolean = false): String {
        val sb = StringBuilder()
        sb.append("digraph G {\n")
        sb.append("  rankdir=LR; bgcolor=transparent;\n")
        sb.append("  node [shape=circle];\n")
        sb.append("  __start0 [shape=point, style=invis];\n")
        sb.append("  __start0 -> ${initialState.name};\n")
        states().forEach { state ->
            val shape = if (state.isFinal) "doublecircle" else "circle"
            sb.append("  ${state.name} [shape=$shape];\n")
            state.outputs.forEach { transition ->
                val label = if (transition.labels.isEmpty()) "<all>" else if (transition.positive) {
                    transition.labels.joinToString(",")
                } else {
                    "!" + transition.labels.joinToString(",")
                }
                sb.append("  ${transition.source.name} -> ${transition.target.name} [label=\"$label\"];\n")
            }
        }
        sb.append("}")
        // In single-line mode each newline and each run of two or more whitespace characters
        // becomes one space.
        return if (singleLine) Regex("\n|\\s{2,}").replace(sb, " ") else sb.toString()
    }

    /**
     * Worklist traversal from the initial state; states.add returns false for an already visited
     * state, which stops cycles from looping.
     */
    private fun states(): Set<AutomatonState> {
        val states = mutableSetOf<AutomatonState>()
        val toVisit = mutableSetOf<AutomatonState>()
        toVisit.add(initialState)
        while (toVisit.isNotEmpty()) {
            val state = toVisit.first()
            toVisit.remove(state)
            if (states.add(state)) {
                toVisit.addAll(state.outputs.map { it.target })
            }
        }
        return states
    }

}
