package es.bellalia.citius.declare.aligner.ltgraph.action.impls

import es.bellalia.citius.declare.aligner.ltgraph.action.Fix
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventChain
import es.bellalia.citius.declare.aligner.ltgraph.state.model.ModelChecker

/**
 * Set a new init or end to the model checker. The fix costs [cost].
 *
 * @param newInitOrEnd A new event chain
 * @param isInit If true, the fix will set a new init. Otherwise, it will set a new end.
 * @param check if true will make some sanity checks over the arguments. Throws an exception if the assumptions are not met.
 */
data class SetInitOrEnd(internal val newInitOrEnd: LTGraphEventChain, internal val isInit: Boolean) : Fix() {

    // Each operation costs 1
    override val cost: Long = 1

    /**
     * Only this constructor runs the sanity check, and only when check is true; copy() and merged
     * fixes skip it.
     */
    constructor(newInit: LTGraphEventChain, isInit: Boolean, check: Boolean = false) : this(newInit, isInit) {
        if (check) {
            runSanityChecks()
        }
    }

    private fun runSanityChecks() {
        // mergeSame calls first() and last(), which throw on an empty chain.
        check(newInitOrEnd.events.size >= 1) { "Init/end must have at least one event" }
    }

    override fun apply(checker: ModelChecker, debug: Boolean) {
        if (isInit) {
            // The already-set and not-set checks run only in debug mode; otherwise setInit is
            // called whatever the current init.
            if (debug && checker.init != null) {
                throw IllegalStateException("Init already set")
            }
            checker.setInit(newInitOrEnd.clone())

            if (debug && checker.init == null) {
                throw IllegalStateException("Init not set")
            }
        } else {
            if (debug && checker.end != null) {
                throw IllegalStateException("End already set")
            }
            checker.setEnd(newInitOrEnd.clone())

            if (debug && checker.end == null) {
                throw IllegalStateException("End not set")
            }
        }
    }

    override fun merge(other: Fix, checker: ModelChecker, tryRev: Boolean): Fix? {
        // The base merge is used when it succeeds; otherwise only two inits or two ends merge,
        // never an init with an end.
        return super.merge(other, checker, tryRev) ?: when {
            other is SetInitOrEnd && isInit == other.isInit -> mergeSame(other)
            else -> null
        }
    }

    private fun mergeSame(other: SetInitOrEnd): SetInitOrEnd? {
        // For an init, unites the activities of the first events; for an end, the last events.
        // This happens only when they overlap: {a,b} and {b,c} give {a,b,c}, while {a} and {c}
        // give null.
        return if (isInit) {
            // Check that there is at least one common activity
            if (newInitOrEnd.events.first().activities.any { other.newInitOrEnd.events.first().activities.contains(it) }) {
                val newChain = newInitOrEnd.clone()

                // Add the second activity set to the first event
                newChain.events[0].activities = (newChain.events[0].activities + other.newInitOrEnd.events[0].activities).distinct()

                SetInitOrEnd(newChain, isInit = isInit)


            } else null
        } else {
            // Check that there is at least one common activity
            if (newInitOrEnd.events.last().activities.any { other.newInitOrEnd.events.last().activities.contains(it) }) {
                val newChain = newInitOrEnd.clone()
                val li = newChain.events.size - 1
                // The two chains may differ in length, so each needs its own last index.
                val otherLi = other.newInitOrEnd.events.size - 1

                // Add the second activity set to the last event
                newChain.events[li].activities = (newChain.events[li].activities + other.newInitOrEnd.events[otherLi].activities).distinct()

                SetInitOrEnd(newChain, isInit = isInit)

            } else null
        }
    }

    override fun toDotLabelContents(): String {
        return toStringImpl(toString(), if (isInit) "SetInit" else "SetEnd", listOf("isInit"))
    }
}
