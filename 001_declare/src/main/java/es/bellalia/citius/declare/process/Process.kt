package es.bellalia.citius.declare.process

import es.bellalia.citius.declare.log.LifecycleFormat
import es.bellalia.citius.declare.util.algorithms.automaton.ConstraintAutomatonRegistry
import es.bellalia.citius.declare.util.misc.Interrupt
import io.github.oshai.kotlinlogging.KotlinLogging
import kotlin.reflect.KClass

/**
 * A DECLARE process defined as a set of constraints. It's just a wrapper around the constraints, just going for
 * "processes" will be easier to interpret, reason and less ambiguous when working with constraints.
 *
 * @property constraints the set of constraints defining the process
 */
data class Process(
        val constraints: Set<Constraint>
) {

    private val logger = KotlinLogging.logger {}

    /**
     * Returns a map that maps each activity to an integer.
     * The map is deterministic for a given set of constraints.
     */
    internal var activityMap: Map<String, Int>
        get() {
            // We generate a bidirectional map of activity-id that is deterministic and fast to query both ways.
            return activityMapCache ?: constraints
                .flatMap { c -> c.args.flatten().filterIsInstance<ConstraintArg.Activity>().map { it.value } }
                .distinct()
                .mapIndexed { index, activityName -> activityName to index }
                .toMap()
                .also { mapComputed -> activityMapCache = mapComputed }
        }
        set(value) {
            // Lets callers override the computed map
            activityMapCache = value
        }
    /**
     * Filled on the first read of activityMap. Ids follow first appearance across constraints and
     * their args, e.g. args (A, B) then (B, C) give A=0, B=1, C=2.
     */
    private var activityMapCache: Map<String, Int>? = null

    /**
     * Built once, on first access, from whatever activityMap holds then. Assigning activityMap
     * later does not change this inverse.
     */
    internal val activityMapInv : Map<Int, String> by lazy {
        activityMap.map { (k, v) -> Pair(v, k) }.toMap()
    }

    internal val lifecycle: LifecycleFormat by lazy {
        val allFormatsUsed = constraints
            .flatMap { c -> c.args.flatten().filterIsInstance<ConstraintArg.Activity>().map { LifecycleFormat.parse(it.value) } }.toMutableSet()
        if (allFormatsUsed.size > 1) {
            logger.warn { "Multiple lifecycle formats used in the same process: $allFormatsUsed. Assuming one of them, but this will likely cause errors matching events." }
        }
        // When several formats appear, the first one found wins. With no activity arguments, the
        // default is used.
        allFormatsUsed.firstOrNull() ?: LifecycleFormat.DEFAULT
    }

    /**
     * Simplifies the process by applying [Constraint.simplify].
     */
    fun simplify(vararg ignore: Set<KClass<out Constraint>>): Process {
        return Process(constraints.flatMap { c ->
            val replaceWith =
                if (ignore.any { it.contains(c::class) }) {
                    listOf(c)
                } else {
                    // A null from simplify keeps the constraint unchanged. toSet then merges any
                    // duplicate results.
                    c.simplify() ?: listOf(c)
                }
            logger.trace { "Simplified $c to $replaceWith" }
            replaceWith
        }.toSet())
    }

    fun validate(interrupt: Interrupt = Interrupt(false)): Boolean =
            ConstraintAutomatonRegistry.getAutomataOfProcess(this, interrupt).isFinalStateReachable(interrupt)

    override fun toString() =
            constraints.joinToString(", ", prefix = "Process(", postfix = ")")

    fun toPrettyString() = constraints.joinToString("\n") { it.toPrettyString() }

    internal fun toConstructorString() = constraints.joinToString (", ", prefix = "Process(setOf(", postfix = "))") { it.toConstructorString() }

    /**
     * Holds results per activity id. Entries are never cleared, so they reflect activityMap as it
     * was when each id was first asked for.
     */
    private val sharedActivitiesCache = mutableMapOf<Int, Set<Constraint>>()
    fun constraintsReferencingActivity(activity: Int): Set<Constraint> =
        sharedActivitiesCache.getOrPut(activity) {
            // An id missing from activityMap matches no argument, so the result is an empty set,
            // and that empty set is cached too.
            constraints.filter { constraint ->
                constraint.args.any { branch ->
                    branch.any { arg ->
                        arg is ConstraintArg.Activity && activityMap[arg.value] == activity
                    }
                }
            }.toSet()
        }
}
