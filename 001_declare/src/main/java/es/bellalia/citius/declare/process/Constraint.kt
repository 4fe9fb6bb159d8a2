/*
 * Models a declarative process constraint as an interface. It has positional argument sets,
 * activation and target activities, documentation text and an optional rewrite into simpler
 * constraints. Its default regex comes from that rewrite. The constraint can be copied with new
 * arguments, printed compactly, or turned into source text that rebuilds it through fromParts,
 * which hands parsing to ProcessReaderDecl. The companion keeps one prototype per template, built
 * over the placeholder activities "A" and "B".
 */
package es.bellalia.citius.declare.process

import es.bellalia.citius.declare.process.constraints.Absence
import es.bellalia.citius.declare.process.constraints.AlternatePrecedence
import es.bellalia.citius.declare.process.constraints.AlternateResponse
import es.bellalia.citius.declare.process.constraints.AlternateSuccession
import es.bellalia.citius.declare.process.constraints.AtMostOne
import es.bellalia.citius.declare.process.constraints.ChainPrecedence
import es.bellalia.citius.declare.process.constraints.ChainResponse
import es.bellalia.citius.declare.process.constraints.ChainSuccession
import es.bellalia.citius.declare.process.constraints.Choice
import es.bellalia.citius.declare.process.constraints.CoExistence
import es.bellalia.citius.declare.process.constraints.End
import es.bellalia.citius.declare.process.constraints.Exactly
import es.bellalia.citius.declare.process.constraints.ExclusiveChoice
import es.bellalia.citius.declare.process.constraints.Existence
import es.bellalia.citius.declare.process.constraints.Init
import es.bellalia.citius.declare.process.constraints.NotChainPrecedence
import es.bellalia.citius.declare.process.constraints.NotChainResponse
import es.bellalia.citius.declare.process.constraints.NotChainSuccession
import es.bellalia.citius.declare.process.constraints.NotCoExistence
import es.bellalia.citius.declare.process.constraints.NotPrecedence
import es.bellalia.citius.declare.process.constraints.NotRespondedExistence
import es.bellalia.citius.declare.process.constraints.NotResponse
import es.bellalia.citius.declare.process.constraints.NotSuccession
import es.bellalia.citius.declare.process.constraints.Participation
import es.bellalia.citius.declare.process.constraints.Precedence
import es.bellalia.citius.declare.process.constraints.RespondedExistence
import es.bellalia.citius.declare.process.constraints.Response
import es.bellalia.citius.declare.process.constraints.Succession
import es.bellalia.citius.declare.process.readers.ProcessReaderDecl
import io.github.oshai.kotlinlogging.KLogger
import io.github.oshai.kotlinlogging.KotlinLogging

interface Constraint {
    /**
     * Comes from the runtime class's simple name with "Checker" and "ExplicitAligner" stripped, so
     * a class ResponseChecker is named "Response". The !! throws for an anonymous class, whose
     * simpleName is null.
     */
    val name: String
        get() = this::class.simpleName!!.replace("Checker", "")
            .replace("ExplicitAligner", "")

    /**
     * Each list element is the set of values at one argument position, and a position may hold
     * more than one value.
     */
    val args: List<Set<ConstraintArg<*>>>

    val activations : Set<ConstraintArg.Activity>
    val targets : Set<ConstraintArg.Activity>

    fun doc(): String

    /**
     * Null means the constraint has no simpler form, and the regex getter below then fails.
     */
    fun simplify(): List<Constraint>? = null

    /**
     * Works only when simplify() returns exactly one constraint, and then reuses that constraint's
     * regex. A null result or a list of any other size throws IllegalStateException.
     */
    val regex: String
        get() {
            val simplified = checkNotNull(simplify()) {
                "Must be simplifiable for auto-regex"
            }
            val simpleVersion = checkNotNull(simplified.singleOrNull()) {
                "Must have a single simplified constraint for auto-regex"
            }
            return simpleVersion.regex
        }

    fun copy(newArgs: List<Set<ConstraintArg<*>>>): Constraint

    /**
     * Wraps each argument in its own singleton set. For example, copy(Activity("X"),
     * Activity("Y")) becomes copy(listOf(setOf(X), setOf(Y))).
     */
    fun copy(vararg newArgs: ConstraintArg<*>): Constraint =
        copy(newArgs.map { setOf(it) })

    /**
     * A position with a single value prints just that value, so args [{A},{B}] give "Response(A,
     * B)". A position with several values falls back to the set's own form, such as "[A, B]".
     */
    fun toPrettyString(): String =
        "$name(${args.joinToString(", "){it.singleOrNull()?.value?.toString() ?: it.toString()}})"

    /**
     * Produces Kotlin source that calls fromParts with the name, every argument as a quoted
     * string, and the activity names as the hint.
     */
    fun toConstructorString(): String = buildString {
        append("Constraint.fromParts(")
        append("\"", name.replace("\"", "\\\""), "\", ")

        append(args.joinToString(", ", "listOf(", ")") {
            it.joinToString(", ", "setOf(", ")") {
                "\"${if (it.value is Int) it.value.toString() else it.value.toString().replace("\"", "\\\"")}\""
            }
        })
        append(", ")
        // Distinct activity names of all arguments, in order of appearance
        append(args.flatMapTo(LinkedHashSet()) { arg ->
            arg.filterIsInstance<ConstraintArg.Activity>().map { a -> "\"${a.value.replace("\"", "\\\"")}\"" }
        }.joinToString(", ", "setOf(", ")"))
        // Asserts non-null, because fromParts returns null when parsing fails.
        append(")!!")
    }

    companion object {
        protected val logger: KLogger = KotlinLogging.logger {}

        /**
         * Existence, Absence and Exactly take a leading count before the activity. The other
         * prototypes are meant to be re-targeted through copy.
         */
        internal val INSTANCES: List<Constraint> = mutableListOf(
            // Existence constraints
            Existence(1, *arrayOf("A")),
            Participation(*arrayOf("A")),
            Absence(1, *arrayOf("A")),
            AtMostOne(*arrayOf("A")),
            Exactly(1, *arrayOf("A")),
            Init(*arrayOf("A")),
            End(*arrayOf("A")),

            Choice("A", "B"),
            ExclusiveChoice("A", "B"),
            RespondedExistence("A", "B"),

            Response("A", "B"),
            Precedence("A", "B"),
            AlternateResponse("A", "B"),
            AlternatePrecedence("A", "B"),
            ChainResponse("A", "B"),
            ChainPrecedence("A", "B"),

            CoExistence("A", "B"),

            Succession("A", "B"),
            AlternateSuccession("A", "B"),
            ChainSuccession("A", "B"),

            // Negative relations

            NotRespondedExistence("A", "B"),
            NotCoExistence("A", "B"),

            NotResponse("A", "B"),
            NotPrecedence("A", "B"),
            NotSuccession("A", "B"),
            NotChainResponse("A", "B"),
            NotChainPrecedence("A", "B"),
            NotChainSuccession("A", "B"),
        )

        /**
         * By default the activity hint holds every raw argument string, numeric ones included.
         * Every parameter is passed unchanged to ProcessReaderDecl.parse.
         */
        fun fromParts(
            constraintRawNameArg: String,
            constraintRawArgs: List<Set<String>>,
            activitiesHint: Set<String> = constraintRawArgs.flatten().toSet(),
            usesTemplateNumber: Boolean = false
        ): Constraint? = ProcessReaderDecl.parse(constraintRawNameArg, constraintRawArgs, activitiesHint, usesTemplateNumber)
    }
}
