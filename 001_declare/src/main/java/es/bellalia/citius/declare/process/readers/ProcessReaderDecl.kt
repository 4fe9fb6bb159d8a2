/*
 * Parses a line-based process text into a Process and its activity names. read() pulls lines
 * through readLine(), records lines that start with "activity " as activities, and breaks lines
 * that match constraintRegex into a template name and argument sets. parse() then fuzzy-matches
 * the name against the simple class names of Constraint.INSTANCES and copies the chosen instance
 * with the parsed arguments. Activity names keep first-seen order.
 */
package es.bellalia.citius.declare.process.readers

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.Process
import es.bellalia.citius.declare.util.algorithms.FuzzyMatcher
import io.github.oshai.kotlinlogging.KotlinLogging
import java.io.Reader

object ProcessReaderDecl {
    private const val ACTIVITY_PREFIX = "activity "
    private val logger = KotlinLogging.logger {}
    // A template name followed by bracketed, comma-separated arguments, e.g. "Response[A, B]"
    private val constraintRegex = Regex("""([\w ]+)\[[\w? ]+(, ?[\w? ]+)*(, ?)?\].*""")
    private const val PARSE_MIN_TEMPLATE_MATCH_SCORE = 0.8

    fun read(reader: Reader): Pair<Process, Set<String>> {
        val activities = LinkedHashSet<String>()
        val constraints = LinkedHashSet<Constraint>()
        while (true) {
            val line = reader.readLine() ?: break
            if (line.startsWith(ACTIVITY_PREFIX)) {
                activities += line.substring(ACTIVITY_PREFIX.length)
                continue
            }
            val matchResult = constraintRegex.matchEntire(line)
            matchResult ?: continue
            // For "Response[A, B?C]", the first split gives "Response[A, B?C", the split on "["
            // gives ["Response", "A, B?C"], and the argument sets become [{A}, {B, C}].
            val constraintRawTypeAndArgsStringGroup = line.split("]", limit = 2)[0]
            val constraintRawTypeAndArgsGroup = constraintRawTypeAndArgsStringGroup.split("[")
            val constraintRawArgs = Regex(", *").split(constraintRawTypeAndArgsGroup[1])
                .map { it.split("?").toSet() }
            // Every non-numeric token is added before parse() runs, so tokens on this same line
            // count as activities in the hint.
            activities += constraintRawArgs.flatten().filter { it.toIntOrNull() == null }

            val constraint = parse(
                constraintRawNameArg = matchResult.groupValues[1],
                constraintRawArgs = constraintRawArgs,
                activitiesHint = activities.toSet(),
                usesTemplateNumber = true,
            ) ?: continue
            constraints += constraint
        }
        return Process(constraints) to activities
    }

    /** Reads a line character by character, ignoring '\r'; returns null at the end of the stream */
    internal fun Reader.readLine(): String? {
        val buf = StringBuilder()
        while (true) {
            when (val c = read()) {
                -1 -> break
                '\n'.code -> return buf.toString()
                '\r'.code -> Unit
                else -> buf.append(c.toChar())
            }
        }
        return if (buf.isEmpty()) null else buf.toString()
    }

    internal fun parse(
        constraintRawNameArg: String,
        constraintRawArgs: List<Set<String>>,
        activitiesHint: Set<String>,
        usesTemplateNumber: Boolean = false
    ): Constraint? {
        var constraintRawName = constraintRawNameArg
        var constraintInferredInt: ConstraintArg.Integer? = null

        // A trailing number in the template name becomes an integer argument
        if (usesTemplateNumber) {
            // For "Existence2", the digits "2" are stripped, leaving the name "Existence", and
            // they become Integer(2).
            val result = Regex("""\d+$""").find(constraintRawNameArg)
            if (result != null) {
                val s = result.value
                val parsedInteger = s.toInt()
                constraintRawName = constraintRawNameArg.substring(0, constraintRawNameArg.length - s.length)
                constraintInferredInt = ConstraintArg.Integer(parsedInteger)
            }
        }

        val constraintClassNames = Constraint.INSTANCES.map { it::class.simpleName!! }
        val closestMatch = FuzzyMatcher.match(constraintRawName, constraintClassNames)

        // Do not accept if the match is under a numeric threshold
        val constraint = if (closestMatch.second < PARSE_MIN_TEMPLATE_MATCH_SCORE) null else {
            // closestMatch.first is used as an index into INSTANCES, which lines up with
            // constraintClassNames because both lists come from the same INSTANCES order.
            Constraint.INSTANCES[closestMatch.first].also {
                logger.trace {
                    "Best match for constraint '$constraintRawName' has a score of '${closestMatch.second}': ${it::class.simpleName}"
                }
            }
        }
        constraint ?: return null

        val constraintArgs = mutableListOf<Set<ConstraintArg<*>>>()
        // Any inferred integer is placed before the activity branches.
        constraintInferredInt?.let { constraintArgs.add(setOf(it)) }

        for (branch in constraintRawArgs) {
            constraintArgs.add(branch.mapTo(LinkedHashSet()) {
                // Tokens not found in the hint go through toInt(); when called from read(), only
                // numeric tokens reach that branch.
                if (it in activitiesHint) ConstraintArg.Activity(it)
                else ConstraintArg.Integer(it.toInt())
            })
        }

        // If the template takes more arguments than were given, insert a default `1` as the first argument.
        if (usesTemplateNumber) {
            // The template instance's arg count sets the expected arity, so "Existence[A]" against
            // a two-argument template becomes [{1}, {A}].
            if (constraint.args.size > constraintArgs.size) {
                logger.debug { "Adding `1` as the first argument of constraint ${constraint::class.simpleName}" }
                constraintArgs.add(0, setOf(ConstraintArg.Integer(1)))
            }
        }

        return constraint.copy(constraintArgs)
    }
}
