/*
 * Turns process constraints into automata by looking each one up in a prebuilt table and
 * relabelling it with the constraint's own activities, then bundles the automata of a whole
 * process into one NonDeterministicAutomaton. A single lookup first renames the constraint's
 * distinct activities to the letters 'a' onward. It then picks the first table row under the
 * constraint's key whose letter sets match, clones that row's lazily built automaton and gives the
 * clone an alphabet mapping the letters back to activity values. The process-level call runs that
 * lookup once per constraint, unions the alphabets CommonAlphabetOf yields for the automata found,
 * and converts each automaton with toExecutable over that shared set. The only state is the table
 * map in the companion object, which is built on first use and afterwards only read.
 */
package es.bellalia.citius.declare.util.algorithms.automaton

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.Process
import es.bellalia.citius.declare.util.misc.Interrupt
import io.github.oshai.kotlinlogging.KotlinLogging

/**
 * A registry for constraint automata.
 */
class ConstraintAutomatonRegistry private constructor() {

    /**
     * All members live in the companion object and the constructor is private, so the registry is
     * used through these companion functions and never as an instance. The table map declared here
     * is created by the lazy delegate with ExportedAutomata as its initializer, so it is built on
     * the first lookup from any caller and then reused. Kotlin's default lazy mode synchronizes
     * that first build, so concurrent first calls share one map. Each row is a triple of
     * first-branch letters, optional second-branch letters and a Lazy automaton, so a row's
     * automaton is computed only when a lookup first selects it.
     */
    companion object {

        /**
         * Logger for the companion object; the trace message in getAutomataOfProcess is its only
         * use.
         */
        private val logger = KotlinLogging.logger {}

        // Keyed by the template name without underscores (plus the count), as Constraint.name spells it.
        private val exportedAutomata: Map<String, List<Triple<List<String>, List<String>?, Lazy<Automaton>>>> by lazy(ExportedAutomata)

        /**
         * Builds one NonDeterministicAutomaton for all constraints of a process. It looks up an
         * automaton for each constraint in order and fails if any lookup returned null, but only
         * when asked to. It then unions the alphabets CommonAlphabetOf gives for the found
         * automata and passes that union to every automaton's toExecutable, so all of them are
         * converted against the same symbol set. With ignoreFailures left at its default of true,
         * constraints without an automaton are silently left out. A process with no constraints,
         * or with none that resolve, yields a NonDeterministicAutomaton built from an empty list.
         */
        fun getAutomataOfProcess(process: Process, interrupt: Interrupt, ignoreFailures: Boolean = true): NonDeterministicAutomaton {
            // The interrupt is checked before each lookup, so a request to stop takes effect
            // between constraints and not only after all of them. The resulting list keeps one
            // entry per constraint, in constraint order, with null where no automaton was found;
            // the size comparison below relies on that one-to-one length.
            val automata = process.constraints.map { interrupt.throwIfInterrupted(); getAutomatonOfConstraint(it) }
            // Test if each constraint has its automaton
            if (!ignoreFailures && process.constraints.size != automata.filterNotNull().size)
                // Reached only when ignoreFailures is false and at least one entry is null, for
                // example when three constraints produce two automata (3 != 2 after
                // filterNotNull). The check runs after every lookup has been done, so a constraint
                // that fails near the start still lets the whole pass run before the exception is
                // thrown.
                throw IllegalStateException("Not all constraint have an automaton")
            // Common alphabet
            val commonAlphabet = automata.asSequence()
                    .mapNotNull(CommonAlphabetOf(interrupt))
                    .fold(setOf<String>()) { acc, set -> acc union set }
            // The message is built inside a lambda, which kotlin-logging evaluates only when trace
            // level is enabled, so formatting the whole automaton list costs nothing otherwise. At
            // this point commonAlphabet is the union, over the found automata, of whatever
            // CommonAlphabetOf returned, with null results skipped. For alphabets {A, B} and {B,
            // C} it is {A, B, C}, and each conversion then receives that same set, including
            // symbols that only other constraints use.
            logger.trace { "Automata: $automata, common alphabet: $commonAlphabet" }
            // to executable automaton
            return NonDeterministicAutomaton(automata.mapNotNull { it?.toExecutable(commonAlphabet) })
        }

        /**
         * Public lookup for a single constraint: it passes the constraint's name, its first
         * argument set and its second argument set, if any, and returns null when the table has no
         * matching automaton. args must hold at least one element, because args[0] is read without
         * a check. getOrNull(1) turns a missing second set into null, which makes the lookup treat
         * the constraint as single-branch and match only rows whose second letter list is also
         * null.
         */
        fun getAutomatonOfConstraint(constraint: Constraint): Automaton? {
            return getAutomatonOfConstraint(constraint.name, constraint.args[0], constraint.args.getOrNull(1))
        }

        /**
         * Resolves an automaton from a template name and one or two argument sets. Activities are
         * lettered in iteration order, branch1 first, and each branch's letters are compared as
         * sets with the letters stored in the rows under the key. The first row where both sides
         * match supplies the automaton, which is cloned and given an alphabet from letters to
         * activity values. Example: name "Response", branch1 {X, Y}, branch2 {Y, Z} gives X→a,
         * Y→b, Z→c, hence {a, b} and {b, c}, matching the row listed as "Response;a,b;b,c"; the
         * clone maps "a", "b", "c" back to the values of X, Y, Z.
         */
        private fun getAutomatonOfConstraint(constraint: String, branch1: Set<ConstraintArg<*>>, branch2: Set<ConstraintArg<*>>? = null): Automaton? {
            // True when branch1 holds any integer argument. For such constraints the key gets a
            // number appended, and only branch2's activities are matched as letters.
            val branch1Ints = branch1.filterIsInstance<ConstraintArg.Integer>().any()
            // The number is read from branch1.first(), so the integer must be the first element
            // branch1 iterates. Its value is appended by string concatenation: name "Existence"
            // with an integer of value 2 becomes the key "Existence2". When branch1 holds no
            // integer, the name is used unchanged. A key that is absent from the table makes the
            // next line return null before any lettering is done.
            val constraintName = if(branch1Ints) constraint + branch1.first().value else constraint
            // Exported automata are keyed by the constraint name, followed by the integer argument if there is one.
            val automatonStrings = exportedAutomata[constraintName] ?: return null
            // Each distinct activity gets a letter starting at 'a', as used by the exported automata.
            val mapping = mutableMapOf<ConstraintArg.Activity, Char>()
            // Walks branch1 and then branch2, using an empty set when branch2 is null, so
            // branch1's activities get the earliest letters; this is why the rows' first-branch
            // letters start at a. An activity present in both branches keeps the letter it got in
            // branch1: branch1 {X, Y} and branch2 {Y, Z} give a, b and c, so the second branch
            // reads b, c. Which activity gets which letter depends on the iteration order of the
            // sets passed in.
            for (arg in branch1 + (branch2 ?: setOf())) {
                // Only activity arguments are lettered. Integer arguments are skipped here, so
                // they also drop out of the mapped branches later, because the mapping has no
                // entry for them.
                if (arg is ConstraintArg.Activity)
                    // getOrPut leaves an existing letter untouched. A new activity gets 'a' plus
                    // the number of letters already handed out, so the first distinct activity
                    // gets 'a', the second 'b' and the sixth 'f'.
                    mapping.getOrPut(arg) { 'a' + mapping.size }
            }
            // Counts distinct activities across both branches after duplicates have collapsed, so
            // two branches of three activities each reach 6 only when they share none. A seventh
            // distinct activity would have been given 'g', a letter the rows never use, so the
            // lookup stops here with null instead of searching the rows.
            if (mapping.size > 6)
                // There is no automaton available for more than 6 activities
                return null
            // Builds the pair of letter lists that the rows are compared against. Letters are
            // turned into one-character strings because the rows store them as strings, and
            // mapNotNull drops any argument that has no letter. The second element is null for an
            // integer constraint and for a constraint without a second argument set. Because the
            // comparison applies ?. on both sides, a null side matches only a row whose second
            // list is also null, since null equals null.
            val (branch1Mapped, branch2Mapped) = if (branch1Ints)
                // For an integer constraint the activities come from branch2 and are placed in the
                // first position, so the row under the numbered key is matched on its first letter
                // list. branch2 must not be null here, or the !! throws a NullPointerException.
                // Example: branch1 holding an integer of value 2 and branch2 {X} gives the key
                // "Existence2", the mapping X→a and the pair (["a"], null).
                branch2!!.mapNotNull { mapping[it]?.toString() } to null
            else
                branch1.mapNotNull { mapping[it]?.toString() } to branch2?.mapNotNull { mapping[it]?.toString() }
            // From the automata stored, find one using the mapping and extract it
            automatonStrings.firstOrNull { (k1, k2) ->
                k1.toSet() == branch1Mapped.toSet() && k2?.toSet() == branch2Mapped?.toSet()
            }?.third?.value?.let { automaton ->
                val clonedAutomaton = automaton.clone()
                // Rows are tried in table order, and the first one whose letter sets match on both
                // sides is taken; reading .value computes that row's automaton on first use and
                // keeps it for later lookups. setAlphabet is applied to the result of clone(), not
                // to that kept automaton, so each lookup installs its own letter-to-activity map.
                // With X→a and Y→b, the clone receives {"a" to X's value, "b" to Y's value}.
                clonedAutomaton.setAlphabet(mapping.map { (k, v) -> v.toString() to k.value }.toMap())
                // Because let is inline, this return leaves getAutomatonOfConstraint itself with
                // the relabelled clone, so the final null is reached only when no row matched.
                return clonedAutomaton
            }
            // Reached when no row under the key has the same letter sets on both sides. One
            // example is a call with the name "Response" and only one argument set: every Response
            // row has a second letter list, while the lookup's second side is null, so nothing
            // matches.
            return null
        }

        /**
         * Each line is <name>;<branch1>[;<branch2>]#<automaton>. Branch1 is always a prefix of a,
         * b, c, because lookups letter it first. Branch2 uses at most three letters and no letter
         * past 'f'. A constraint whose branch has more than three activities, or whose letter
         * pattern is not listed, has no automaton. Some names, such as Existence1 and
         * Participation, carry identical automata so that either name resolves. Lines must be
         * joined with "\n" and the last one must not end with it. Everything after the first '#'
         * of a line is in Automaton.parse's format. Nothing reads this copy: the lookups read the
         * same table from ExportedAutomata, which drops the '_' from the names.
         */
        const val exportedAutomataString =
                "Existence1;a,b,c#1;0;1,0#1,a,0;1,b,0;1,c,0;1,!a-b-c,1;0,!,0\n" +
                        "Participation;a,b,c#1;0;1,0#1,a,0;1,b,0;1,c,0;1,!a-b-c,1;0,!,0\n" +
                        "Existence1;a,b#1;0;1,0#1,a,0;1,b,0;1,!a-b,1;0,!,0\n" +
                        "Participation;a,b#1;0;1,0#1,a,0;1,b,0;1,!a-b,1;0,!,0\n" +
                        "Existence1;a#1;0;1,0#1,a,0;1,!a,1;0,!,0\n" +
                        "Participation;a#1;0;1,0#1,a,0;1,!a,1;0,!,0\n" +
                        "Existence2;a,b,c#1;0;1,2,0#1,a,2;1,b,2;1,c,2;1,!a-b-c,1;2,a,0;2,b,0;2,c,0;2,!a-b-c,2;0,!,0\n" +
                        "Existence2;a,b#1;0;1,2,0#1,a,2;1,b,2;1,!a-b,1;2,a,0;2,b,0;2,!a-b,2;0,!,0\n" +
                        "Existence2;a#1;0;1,2,0#1,a,2;1,!a,1;2,a,0;2,!a,2;0,!,0\n" +
                        "Existence3;a,b,c#1;0;1,3,2,0#1,a,3;1,b,3;1,c,3;1,!a-b-c,1;3,a,2;3,b,2;3,c,2;3,!a-b-c,3;2,a,0;2,b,0;2,c,0;2,!a-b-c,2;0,!,0\n" +
                        "Existence3;a,b#1;0;1,3,2,0#1,a,3;1,b,3;1,!a-b,1;3,a,2;3,b,2;3,!a-b,3;2,a,0;2,b,0;2,!a-b,2;0,!,0\n" +
                        "Existence3;a#1;0;1,3,2,0#1,a,3;1,!a,1;3,a,2;3,!a,3;2,a,0;2,!a,2;0,!,0\n" +
                        "AtMostOne;a,b,c#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,!a-b-c,2\n" +
                        "Absence2;a,b,c#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,!a-b-c,2\n" +
                        "AtMostOne;a,b#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,!a-b,2\n" +
                        "Absence2;a,b#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,!a-b,2\n" +
                        "AtMostOne;a#0;0,2;0,2#0,a,2;0,!a,0;2,!a,2\n" +
                        "Absence2;a#0;0,2;0,2#0,a,2;0,!a,0;2,!a,2\n" +
                        "Absence3;a,b,c#0;0,3,2;0,3,2#0,a,3;0,b,3;0,c,3;0,!a-b-c,0;3,a,2;3,b,2;3,c,2;3,!a-b-c,3;2,!a-b-c,2\n" +
                        "Absence3;a,b#0;0,3,2;0,3,2#0,a,3;0,b,3;0,!a-b,0;3,a,2;3,b,2;3,!a-b,3;2,!a-b,2\n" +
                        "Absence3;a#0;0,3,2;0,3,2#0,a,3;0,!a,0;3,a,2;3,!a,3;2,!a,2\n" +
                        "Exactly1;a,b,c#2;0;2,0#2,a,0;2,b,0;2,c,0;2,!a-b-c,2;0,!a-b-c,0\n" +
                        "Exactly1;a,b#2;0;2,0#2,a,0;2,b,0;2,!a-b,2;0,!a-b,0\n" +
                        "Exactly1;a#2;0;2,0#2,a,0;2,!a,2;0,!a,0\n" +
                        "Exactly2;a,b,c#3;0;3,2,0#3,a,2;3,b,2;3,c,2;3,!a-b-c,3;2,a,0;2,b,0;2,c,0;2,!a-b-c,2;0,!a-b-c,0\n" +
                        "Exactly2;a,b#3;0;3,2,0#3,a,2;3,b,2;3,!a-b,3;2,a,0;2,b,0;2,!a-b,2;0,!a-b,0\n" +
                        "Exactly2;a#3;0;3,2,0#3,a,2;3,!a,3;2,a,0;2,!a,2;0,!a,0\n" +
                        "Init;a,b,c#2;0;2,0#2,a,0;2,b,0;2,c,0;0,!,0\n" +
                        "Init;a,b#2;0;2,0#2,a,0;2,b,0;0,!,0\n" +
                        "Init;a#2;0;2,0#2,a,0;0,!,0\n" +
                        "Absence1;a,b,c#0;0;0#0,!a-b-c,0\n" +
                        "Absence1;a,b#0;0;0#0,!a-b,0\n" +
                        "Absence1;a#0;0;0#0,!a,0\n" +
                        "Responded_Existence;a,b,c;a,b,c#0;0;0#0,!,0\n" +
                        "Responded_Existence;a,b,c;a,b,d#2;2,0;2,0,1#2,a,0;2,b,0;2,c,1;2,d,0;2,!a-b-c-d,2;0,!,0;1,a,0;1,b,0;1,d,0;1,!a-b-d,1\n" +
                        "Responded_Existence;a,b,c;a,c,d#2;2,0;2,0,1#2,a,0;2,b,1;2,c,0;2,d,0;2,!a-b-c-d,2;0,!,0;1,a,0;1,c,0;1,d,0;1,!a-c-d,1\n" +
                        "Responded_Existence;a,b,c;a,d,e#2;2,0;2,0,1#2,a,0;2,b,1;2,c,1;2,d,0;2,e,0;2,!a-b-c-d-e,2;0,!,0;1,a,0;1,d,0;1,e,0;1,!a-d-e,1\n" +
                        "Responded_Existence;a,b,c;b,c,d#0;0,2;0,1,2#0,a,1;0,b,2;0,c,2;0,d,2;0,!a-b-c-d,0;1,b,2;1,c,2;1,d,2;1,!b-c-d,1;2,!,2\n" +
                        "Responded_Existence;a,b,c;b,d,e#2;2,0;2,1,0#2,a,1;2,b,0;2,c,1;2,d,0;2,e,0;2,!a-b-c-d-e,2;1,b,0;1,d,0;1,e,0;1,!b-d-e,1;0,!,0\n" +
                        "Responded_Existence;a,b,c;c,d,e#2;2,0;2,1,0#2,a,1;2,b,1;2,c,0;2,d,0;2,e,0;2,!a-b-c-d-e,2;1,c,0;1,d,0;1,e,0;1,!c-d-e,1;0,!,0\n" +
                        "Responded_Existence;a,b,c;d,e,f#2;2,0;2,1,0#2,a,1;2,b,1;2,c,1;2,d,0;2,e,0;2,f,0;2,!a-b-c-d-e-f,2;1,d,0;1,e,0;1,f,0;1,!d-e-f,1;0,!,0\n" +
                        "Responded_Existence;a,b,c;a,b#2;2,0;2,0,1#2,a,0;2,b,0;2,c,1;2,!a-b-c,2;0,!,0;1,a,0;1,b,0;1,!a-b,1\n" +
                        "Responded_Existence;a,b,c;a,c#2;2,0;2,0,1#2,a,0;2,b,1;2,c,0;2,!a-b-c,2;0,!,0;1,a,0;1,c,0;1,!a-c,1\n" +
                        "Responded_Existence;a,b,c;a,d#2;2,0;2,0,1#2,a,0;2,b,1;2,c,1;2,d,0;2,!a-b-c-d,2;0,!,0;1,a,0;1,d,0;1,!a-d,1\n" +
                        "Responded_Existence;a,b,c;b,c#0;0,2;0,1,2#0,a,1;0,b,2;0,c,2;0,!a-b-c,0;1,b,2;1,c,2;1,!b-c,1;2,!,2\n" +
                        "Responded_Existence;a,b,c;b,d#2;2,0;2,1,0#2,a,1;2,b,0;2,c,1;2,d,0;2,!a-b-c-d,2;1,b,0;1,d,0;1,!b-d,1;0,!,0\n" +
                        "Responded_Existence;a,b,c;c,d#2;2,0;2,1,0#2,a,1;2,b,1;2,c,0;2,d,0;2,!a-b-c-d,2;1,c,0;1,d,0;1,!c-d,1;0,!,0\n" +
                        "Responded_Existence;a,b,c;d,e#2;2,0;2,1,0#2,a,1;2,b,1;2,c,1;2,d,0;2,e,0;2,!a-b-c-d-e,2;1,d,0;1,e,0;1,!d-e,1;0,!,0\n" +
                        "Responded_Existence;a,b,c;a#2;2,0;2,0,1#2,a,0;2,b,1;2,c,1;2,!a-b-c,2;0,!,0;1,a,0;1,!a,1\n" +
                        "Responded_Existence;a,b,c;b#2;2,0;2,1,0#2,a,1;2,b,0;2,c,1;2,!a-b-c,2;1,b,0;1,!b,1;0,!,0\n" +
                        "Responded_Existence;a,b,c;c#2;2,0;2,1,0#2,a,1;2,b,1;2,c,0;2,!a-b-c,2;1,c,0;1,!c,1;0,!,0\n" +
                        "Responded_Existence;a,b,c;d#2;2,0;2,1,0#2,a,1;2,b,1;2,c,1;2,d,0;2,!a-b-c-d,2;1,d,0;1,!d,1;0,!,0\n" +
                        "Responded_Existence;a,b;a,b,c#0;0;0#0,!,0\n" +
                        "Responded_Existence;a,b;a,c,d#2;2,0;2,0,1#2,a,0;2,b,1;2,c,0;2,d,0;2,!a-b-c-d,2;0,!,0;1,a,0;1,c,0;1,d,0;1,!a-c-d,1\n" +
                        "Responded_Existence;a,b;b,c,d#0;0,2;0,1,2#0,a,1;0,b,2;0,c,2;0,d,2;0,!a-b-c-d,0;1,b,2;1,c,2;1,d,2;1,!b-c-d,1;2,!,2\n" +
                        "Responded_Existence;a,b;c,d,e#2;2,0;2,1,0#2,a,1;2,b,1;2,c,0;2,d,0;2,e,0;2,!a-b-c-d-e,2;1,c,0;1,d,0;1,e,0;1,!c-d-e,1;0,!,0\n" +
                        "Responded_Existence;a,b;a,b#0;0;0#0,!,0\n" +
                        "Responded_Existence;a,b;a,c#2;2,0;2,0,1#2,a,0;2,b,1;2,c,0;2,!a-b-c,2;0,!,0;1,a,0;1,c,0;1,!a-c,1\n" +
                        "Responded_Existence;a,b;b,c#0;0,2;0,1,2#0,a,1;0,b,2;0,c,2;0,!a-b-c,0;1,b,2;1,c,2;1,!b-c,1;2,!,2\n" +
                        "Responded_Existence;a,b;c,d#2;2,0;2,1,0#2,a,1;2,b,1;2,c,0;2,d,0;2,!a-b-c-d,2;1,c,0;1,d,0;1,!c-d,1;0,!,0\n" +
                        "Responded_Existence;a,b;a#2;2,0;2,0,1#2,a,0;2,b,1;2,!a-b,2;0,!,0;1,a,0;1,!a,1\n" +
                        "Responded_Existence;a,b;b#0;0,2;0,1,2#0,a,1;0,b,2;0,!a-b,0;1,b,2;1,!b,1;2,!,2\n" +
                        "Responded_Existence;a,b;c#2;2,0;2,1,0#2,a,1;2,b,1;2,c,0;2,!a-b-c,2;1,c,0;1,!c,1;0,!,0\n" +
                        "Responded_Existence;a;a,b,c#0;0;0#0,!,0\n" +
                        "Responded_Existence;a;b,c,d#0;0,2;0,1,2#0,a,1;0,b,2;0,c,2;0,d,2;0,!a-b-c-d,0;1,b,2;1,c,2;1,d,2;1,!b-c-d,1;2,!,2\n" +
                        "Responded_Existence;a;a,b#0;0;0#0,!,0\n" +
                        "Responded_Existence;a;b,c#0;0,2;0,1,2#0,a,1;0,b,2;0,c,2;0,!a-b-c,0;1,b,2;1,c,2;1,!b-c,1;2,!,2\n" +
                        "Responded_Existence;a;a#0;0;0#0,!,0\n" +
                        "Responded_Existence;a;b#0;0,2;0,1,2#0,a,1;0,b,2;0,!a-b,0;1,b,2;1,!b,1;2,!,2\n" +
                        "CoExistence;a,b,c;a,b,c#0;0;0#0,!,0\n" +
                        "CoExistence;a,b,c;a,b,d#2;2,0;2,0,3,1#2,a,0;2,b,0;2,c,3;2,d,1;2,!a-b-c-d,2;0,!,0;3,a,0;3,b,0;3,d,0;3,!a-b-d,3;1,a,0;1,b,0;1,c,0;1,!a-b-c,1\n" +
                        "CoExistence;a,b,c;a,c,d#2;2,0;2,0,3,1#2,a,0;2,b,3;2,c,0;2,d,1;2,!a-b-c-d,2;0,!,0;3,a,0;3,c,0;3,d,0;3,!a-c-d,3;1,a,0;1,b,0;1,c,0;1,!a-b-c,1\n" +
                        "CoExistence;a,b,c;a,d,e#2;2,0;2,0,3,1#2,a,0;2,b,3;2,c,3;2,d,1;2,e,1;2,!a-b-c-d-e,2;0,!,0;3,a,0;3,d,0;3,e,0;3,!a-d-e,3;1,a,0;1,b,0;1,c,0;1,!a-b-c,1\n" +
                        "CoExistence;a,b,c;b,c,d#2;2,0;2,3,0,1#2,a,3;2,b,0;2,c,0;2,d,1;2,!a-b-c-d,2;3,b,0;3,c,0;3,d,0;3,!b-c-d,3;0,!,0;1,a,0;1,b,0;1,c,0;1,!a-b-c,1\n" +
                        "CoExistence;a,b,c;b,d,e#2;2,0;2,3,0,1#2,a,3;2,b,0;2,c,3;2,d,1;2,e,1;2,!a-b-c-d-e,2;3,b,0;3,d,0;3,e,0;3,!b-d-e,3;0,!,0;1,a,0;1,b,0;1,c,0;1,!a-b-c,1\n" +
                        "CoExistence;a,b,c;c,d,e#2;2,0;2,3,0,1#2,a,3;2,b,3;2,c,0;2,d,1;2,e,1;2,!a-b-c-d-e,2;3,c,0;3,d,0;3,e,0;3,!c-d-e,3;0,!,0;1,a,0;1,b,0;1,c,0;1,!a-b-c,1\n" +
                        "CoExistence;a,b,c;d,e,f#2;2,0;2,1,3,0#2,a,1;2,b,1;2,c,1;2,d,3;2,e,3;2,f,3;2,!a-b-c-d-e-f,2;1,d,0;1,e,0;1,f,0;1,!d-e-f,1;3,a,0;3,b,0;3,c,0;3,!a-b-c,3;0,!,0\n" +
                        "CoExistence;a,b,c;a,b#2;2,0;2,0,1#2,a,0;2,b,0;2,c,1;2,!a-b-c,2;0,!,0;1,a,0;1,b,0;1,!a-b,1\n" +
                        "CoExistence;a,b,c;a,c#2;2,0;2,0,1#2,a,0;2,b,1;2,c,0;2,!a-b-c,2;0,!,0;1,a,0;1,c,0;1,!a-c,1\n" +
                        "CoExistence;a,b,c;a,d#2;2,0;2,0,1,3#2,a,0;2,b,1;2,c,1;2,d,3;2,!a-b-c-d,2;0,!,0;1,a,0;1,d,0;1,!a-d,1;3,a,0;3,b,0;3,c,0;3,!a-b-c,3\n" +
                        "CoExistence;a,b,c;b,c#0;0,2;0,1,2#0,a,1;0,b,2;0,c,2;0,!a-b-c,0;1,b,2;1,c,2;1,!b-c,1;2,!,2\n" +
                        "CoExistence;a,b,c;b,d#2;2,0;2,1,0,3#2,a,1;2,b,0;2,c,1;2,d,3;2,!a-b-c-d,2;1,b,0;1,d,0;1,!b-d,1;0,!,0;3,a,0;3,b,0;3,c,0;3,!a-b-c,3\n" +
                        "CoExistence;a,b,c;c,d#2;2,0;2,3,0,1#2,a,3;2,b,3;2,c,0;2,d,1;2,!a-b-c-d,2;3,c,0;3,d,0;3,!c-d,3;0,!,0;1,a,0;1,b,0;1,c,0;1,!a-b-c,1\n" +
                        "CoExistence;a,b,c;d,e#2;2,0;2,3,1,0#2,a,3;2,b,3;2,c,3;2,d,1;2,e,1;2,!a-b-c-d-e,2;3,d,0;3,e,0;3,!d-e,3;1,a,0;1,b,0;1,c,0;1,!a-b-c,1;0,!,0\n" +
                        "CoExistence;a,b,c;a#2;2,0;2,0,1#2,a,0;2,b,1;2,c,1;2,!a-b-c,2;0,!,0;1,a,0;1,!a,1\n" +
                        "CoExistence;a,b,c;b#2;2,0;2,1,0#2,a,1;2,b,0;2,c,1;2,!a-b-c,2;1,b,0;1,!b,1;0,!,0\n" +
                        "CoExistence;a,b,c;c#2;2,0;2,1,0#2,a,1;2,b,1;2,c,0;2,!a-b-c,2;1,c,0;1,!c,1;0,!,0\n" +
                        "CoExistence;a,b,c;d#2;2,0;2,1,3,0#2,a,1;2,b,1;2,c,1;2,d,3;2,!a-b-c-d,2;1,d,0;1,!d,1;3,a,0;3,b,0;3,c,0;3,!a-b-c,3;0,!,0\n" +
                        "CoExistence;a,b;a,b,c#2;2,0;2,0,1#2,a,0;2,b,0;2,c,1;2,!a-b-c,2;0,!,0;1,a,0;1,b,0;1,!a-b,1\n" +
                        "CoExistence;a,b;a,c,d#2;2,0;2,0,3,1#2,a,0;2,b,3;2,c,1;2,d,1;2,!a-b-c-d,2;0,!,0;3,a,0;3,c,0;3,d,0;3,!a-c-d,3;1,a,0;1,b,0;1,!a-b,1\n" +
                        "CoExistence;a,b;b,c,d#2;2,0;2,3,0,1#2,a,3;2,b,0;2,c,1;2,d,1;2,!a-b-c-d,2;3,b,0;3,c,0;3,d,0;3,!b-c-d,3;0,!,0;1,a,0;1,b,0;1,!a-b,1\n" +
                        "CoExistence;a,b;c,d,e#2;2,0;2,3,1,0#2,a,3;2,b,3;2,c,1;2,d,1;2,e,1;2,!a-b-c-d-e,2;3,c,0;3,d,0;3,e,0;3,!c-d-e,3;1,a,0;1,b,0;1,!a-b,1;0,!,0\n" +
                        "CoExistence;a,b;a,b#0;0;0#0,!,0\n" +
                        "CoExistence;a,b;a,c#2;2,0;2,0,3,1#2,a,0;2,b,3;2,c,1;2,!a-b-c,2;0,!,0;3,a,0;3,c,0;3,!a-c,3;1,a,0;1,b,0;1,!a-b,1\n" +
                        "CoExistence;a,b;b,c#2;2,0;2,3,0,1#2,a,3;2,b,0;2,c,1;2,!a-b-c,2;3,b,0;3,c,0;3,!b-c,3;0,!,0;1,a,0;1,b,0;1,!a-b,1\n" +
                        "CoExistence;a,b;c,d#2;2,0;2,3,1,0#2,a,3;2,b,3;2,c,1;2,d,1;2,!a-b-c-d,2;3,c,0;3,d,0;3,!c-d,3;1,a,0;1,b,0;1,!a-b,1;0,!,0\n" +
                        "CoExistence;a,b;a#2;2,0;2,0,1#2,a,0;2,b,1;2,!a-b,2;0,!,0;1,a,0;1,!a,1\n" +
                        "CoExistence;a,b;b#0;0,2;0,1,2#0,a,1;0,b,2;0,!a-b,0;1,b,2;1,!b,1;2,!,2\n" +
                        "CoExistence;a,b;c#2;2,0;2,1,3,0#2,a,1;2,b,1;2,c,3;2,!a-b-c,2;1,c,0;1,!c,1;3,a,0;3,b,0;3,!a-b,3;0,!,0\n" +
                        "CoExistence;a;a,b,c#2;2,0;2,0,1#2,a,0;2,b,1;2,c,1;2,!a-b-c,2;0,!,0;1,a,0;1,!a,1\n" +
                        "CoExistence;a;b,c,d#2;2,0;2,3,1,0#2,a,3;2,b,1;2,c,1;2,d,1;2,!a-b-c-d,2;3,b,0;3,c,0;3,d,0;3,!b-c-d,3;1,a,0;1,!a,1;0,!,0\n" +
                        "CoExistence;a;a,b#2;2,0;2,0,1#2,a,0;2,b,1;2,!a-b,2;0,!,0;1,a,0;1,!a,1\n" +
                        "CoExistence;a;b,c#2;2,0;2,3,1,0#2,a,3;2,b,1;2,c,1;2,!a-b-c,2;3,b,0;3,c,0;3,!b-c,3;1,a,0;1,!a,1;0,!,0\n" +
                        "CoExistence;a;a#0;0;0#0,!,0\n" +
                        "CoExistence;a;b#2;2,0;2,3,1,0#2,a,3;2,b,1;2,!a-b,2;3,b,0;3,!b,3;1,a,0;1,!a,1;0,!,0\n" +
                        "Response;a,b,c;a,b,c#0;0;0#0,!,0\n" +
                        "Response;a,b,c;a,b,d#0;0;0,1#0,c,1;0,!c,0;1,a,0;1,b,0;1,d,0;1,!a-b-d,1\n" +
                        "Response;a,b,c;a,c,d#0;0;0,1#0,b,1;0,!b,0;1,a,0;1,c,0;1,d,0;1,!a-c-d,1\n" +
                        "Response;a,b,c;a,d,e#0;0;0,1#0,b,1;0,c,1;0,!b-c,0;1,a,0;1,d,0;1,e,0;1,!a-d-e,1\n" +
                        "Response;a,b,c;b,c,d#0;0;0,1#0,a,1;0,!a,0;1,b,0;1,c,0;1,d,0;1,!b-c-d,1\n" +
                        "Response;a,b,c;b,d,e#0;0;0,1#0,a,1;0,c,1;0,!a-c,0;1,b,0;1,d,0;1,e,0;1,!b-d-e,1\n" +
                        "Response;a,b,c;c,d,e#0;0;0,1#0,a,1;0,b,1;0,!a-b,0;1,c,0;1,d,0;1,e,0;1,!c-d-e,1\n" +
                        "Response;a,b,c;d,e,f#0;0;0,1#0,a,1;0,b,1;0,c,1;0,!a-b-c,0;1,d,0;1,e,0;1,f,0;1,!d-e-f,1\n" +
                        "Response;a,b,c;a,b#0;0;0,1#0,c,1;0,!c,0;1,a,0;1,b,0;1,!a-b,1\n" +
                        "Response;a,b,c;a,c#0;0;0,1#0,b,1;0,!b,0;1,a,0;1,c,0;1,!a-c,1\n" +
                        "Response;a,b,c;a,d#0;0;0,1#0,b,1;0,c,1;0,!b-c,0;1,a,0;1,d,0;1,!a-d,1\n" +
                        "Response;a,b,c;b,c#0;0;0,1#0,a,1;0,!a,0;1,b,0;1,c,0;1,!b-c,1\n" +
                        "Response;a,b,c;b,d#0;0;0,1#0,a,1;0,c,1;0,!a-c,0;1,b,0;1,d,0;1,!b-d,1\n" +
                        "Response;a,b,c;c,d#0;0;0,1#0,a,1;0,b,1;0,!a-b,0;1,c,0;1,d,0;1,!c-d,1\n" +
                        "Response;a,b,c;d,e#0;0;0,1#0,a,1;0,b,1;0,c,1;0,!a-b-c,0;1,d,0;1,e,0;1,!d-e,1\n" +
                        "Response;a,b,c;a#0;0;0,1#0,b,1;0,c,1;0,!b-c,0;1,a,0;1,!a,1\n" +
                        "Response;a,b,c;b#0;0;0,1#0,a,1;0,c,1;0,!a-c,0;1,b,0;1,!b,1\n" +
                        "Response;a,b,c;c#0;0;0,1#0,a,1;0,b,1;0,!a-b,0;1,c,0;1,!c,1\n" +
                        "Response;a,b,c;d#0;0;0,1#0,a,1;0,b,1;0,c,1;0,!a-b-c,0;1,d,0;1,!d,1\n" +
                        "Response;a,b;a,b,c#0;0;0#0,!,0\n" +
                        "Response;a,b;a,c,d#0;0;0,1#0,b,1;0,!b,0;1,a,0;1,c,0;1,d,0;1,!a-c-d,1\n" +
                        "Response;a,b;b,c,d#0;0;0,1#0,a,1;0,!a,0;1,b,0;1,c,0;1,d,0;1,!b-c-d,1\n" +
                        "Response;a,b;c,d,e#0;0;0,1#0,a,1;0,b,1;0,!a-b,0;1,c,0;1,d,0;1,e,0;1,!c-d-e,1\n" +
                        "Response;a,b;a,b#0;0;0#0,!,0\n" +
                        "Response;a,b;a,c#0;0;0,1#0,b,1;0,!b,0;1,a,0;1,c,0;1,!a-c,1\n" +
                        "Response;a,b;b,c#0;0;0,1#0,a,1;0,!a,0;1,b,0;1,c,0;1,!b-c,1\n" +
                        "Response;a,b;c,d#0;0;0,1#0,a,1;0,b,1;0,!a-b,0;1,c,0;1,d,0;1,!c-d,1\n" +
                        "Response;a,b;a#0;0;0,1#0,b,1;0,!b,0;1,a,0;1,!a,1\n" +
                        "Response;a,b;b#0;0;0,1#0,a,1;0,!a,0;1,b,0;1,!b,1\n" +
                        "Response;a,b;c#0;0;0,1#0,a,1;0,b,1;0,!a-b,0;1,c,0;1,!c,1\n" +
                        "Response;a;a,b,c#0;0;0#0,!,0\n" +
                        "Response;a;b,c,d#0;0;0,1#0,a,1;0,!a,0;1,b,0;1,c,0;1,d,0;1,!b-c-d,1\n" +
                        "Response;a;a,b#0;0;0#0,!,0\n" +
                        "Response;a;b,c#0;0;0,1#0,a,1;0,!a,0;1,b,0;1,c,0;1,!b-c,1\n" +
                        "Response;a;a#0;0;0#0,!,0\n" +
                        "Response;a;b#0;0;0,1#0,a,1;0,!a,0;1,b,0;1,!b,1\n" +
                        "Precedence;a,b,c;a,b,c#0;0;0#0,!,0\n" +
                        "Precedence;a,b,c;a,b,d#2;2,0;2,0#2,a,0;2,b,0;2,c,0;2,!a-b-c-d,2;0,!,0\n" +
                        "Precedence;a,b,c;a,c,d#2;2,0;2,0#2,a,0;2,b,0;2,c,0;2,!a-b-c-d,2;0,!,0\n" +
                        "Precedence;a,b,c;a,d,e#2;2,0;2,0#2,a,0;2,b,0;2,c,0;2,!a-b-c-d-e,2;0,!,0\n" +
                        "Precedence;a,b,c;b,c,d#2;2,0;2,0#2,a,0;2,b,0;2,c,0;2,!a-b-c-d,2;0,!,0\n" +
                        "Precedence;a,b,c;b,d,e#2;2,0;2,0#2,a,0;2,b,0;2,c,0;2,!a-b-c-d-e,2;0,!,0\n" +
                        "Precedence;a,b,c;c,d,e#2;2,0;2,0#2,a,0;2,b,0;2,c,0;2,!a-b-c-d-e,2;0,!,0\n" +
                        "Precedence;a,b,c;d,e,f#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c-d-e-f,0;2,!,2\n" +
                        "Precedence;a,b,c;a,b#0;0;0#0,!,0\n" +
                        "Precedence;a,b,c;a,c#0;0;0#0,!,0\n" +
                        "Precedence;a,b,c;a,d#2;2,0;2,0#2,a,0;2,b,0;2,c,0;2,!a-b-c-d,2;0,!,0\n" +
                        "Precedence;a,b,c;b,c#0;0;0#0,!,0\n" +
                        "Precedence;a,b,c;b,d#2;2,0;2,0#2,a,0;2,b,0;2,c,0;2,!a-b-c-d,2;0,!,0\n" +
                        "Precedence;a,b,c;c,d#2;2,0;2,0#2,a,0;2,b,0;2,c,0;2,!a-b-c-d,2;0,!,0\n" +
                        "Precedence;a,b,c;d,e#2;2,0;2,0#2,a,0;2,b,0;2,c,0;2,!a-b-c-d-e,2;0,!,0\n" +
                        "Precedence;a,b,c;a#0;0;0#0,!,0\n" +
                        "Precedence;a,b,c;b#0;0;0#0,!,0\n" +
                        "Precedence;a,b,c;c#0;0;0#0,!,0\n" +
                        "Precedence;a,b,c;d#2;2,0;2,0#2,a,0;2,b,0;2,c,0;2,!a-b-c-d,2;0,!,0\n" +
                        "Precedence;a,b;a,b,c#2;2,0;2,0#2,a,0;2,b,0;2,!a-b-c,2;0,!,0\n" +
                        "Precedence;a,b;a,c,d#2;2,0;2,0#2,a,0;2,b,0;2,!a-b-c-d,2;0,!,0\n" +
                        "Precedence;a,b;b,c,d#2;2,0;2,0#2,a,0;2,b,0;2,!a-b-c-d,2;0,!,0\n" +
                        "Precedence;a,b;c,d,e#2;2,0;2,0#2,a,0;2,b,0;2,!a-b-c-d-e,2;0,!,0\n" +
                        "Precedence;a,b;a,b#0;0;0#0,!,0\n" +
                        "Precedence;a,b;a,c#2;2,0;2,0#2,a,0;2,b,0;2,!a-b-c,2;0,!,0\n" +
                        "Precedence;a,b;b,c#2;2,0;2,0#2,a,0;2,b,0;2,!a-b-c,2;0,!,0\n" +
                        "Precedence;a,b;c,d#2;2,0;2,0#2,a,0;2,b,0;2,!a-b-c-d,2;0,!,0\n" +
                        "Precedence;a,b;a#0;0;0#0,!,0\n" +
                        "Precedence;a,b;b#0;0;0#0,!,0\n" +
                        "Precedence;a,b;c#2;2,0;2,0#2,a,0;2,b,0;2,!a-b-c,2;0,!,0\n" +
                        "Precedence;a;a,b,c#2;2,0;2,0#2,a,0;2,!a-b-c,2;0,!,0\n" +
                        "Precedence;a;b,c,d#2;2,0;2,0#2,a,0;2,!a-b-c-d,2;0,!,0\n" +
                        "Precedence;a;a,b#2;2,0;2,0#2,a,0;2,!a-b,2;0,!,0\n" +
                        "Precedence;a;b,c#2;2,0;2,0#2,a,0;2,!a-b-c,2;0,!,0\n" +
                        "Precedence;a;a#0;0;0#0,!,0\n" +
                        "Precedence;a;b#2;2,0;2,0#2,a,0;2,!a-b,2;0,!,0\n" +
                        "Succession;a,b,c;a,b,c#0;0;0#0,!,0\n" +
                        "Succession;a,b,c;a,b,d#2;2,0;2,0,3#2,a,0;2,b,0;2,c,3;2,!a-b-c-d,2;0,c,3;0,!c,0;3,a,0;3,b,0;3,d,0;3,!a-b-d,3\n" +
                        "Succession;a,b,c;a,c,d#2;2,0;2,0,3#2,a,0;2,b,3;2,c,0;2,!a-b-c-d,2;0,b,3;0,!b,0;3,a,0;3,c,0;3,d,0;3,!a-c-d,3\n" +
                        "Succession;a,b,c;a,d,e#2;2,0;2,0,3#2,a,0;2,b,3;2,c,3;2,!a-b-c-d-e,2;0,b,3;0,c,3;0,!b-c,0;3,a,0;3,d,0;3,e,0;3,!a-d-e,3\n" +
                        "Succession;a,b,c;b,c,d#2;2,0;2,3,0#2,a,3;2,b,0;2,c,0;2,!a-b-c-d,2;3,b,0;3,c,0;3,d,0;3,!b-c-d,3;0,a,3;0,!a,0\n" +
                        "Succession;a,b,c;b,d,e#2;2,0;2,3,0#2,a,3;2,b,0;2,c,3;2,!a-b-c-d-e,2;3,b,0;3,d,0;3,e,0;3,!b-d-e,3;0,a,3;0,c,3;0,!a-c,0\n" +
                        "Succession;a,b,c;c,d,e#2;2,0;2,3,0#2,a,3;2,b,3;2,c,0;2,!a-b-c-d-e,2;3,c,0;3,d,0;3,e,0;3,!c-d-e,3;0,a,3;0,b,3;0,!a-b,0\n" +
                        "Succession;a,b,c;d,e,f#0;0,2;0,1,2#0,a,1;0,b,1;0,c,1;0,!a-b-c-d-e-f,0;1,d,2;1,e,2;1,f,2;1,!d-e-f,1;2,a,1;2,b,1;2,c,1;2,!a-b-c,2\n" +
                        "Succession;a,b,c;a,b#0;0;0,1#0,c,1;0,!c,0;1,a,0;1,b,0;1,!a-b,1\n" +
                        "Succession;a,b,c;a,c#0;0;0,1#0,b,1;0,!b,0;1,a,0;1,c,0;1,!a-c,1\n" +
                        "Succession;a,b,c;a,d#2;2,0;2,0,3#2,a,0;2,b,3;2,c,3;2,!a-b-c-d,2;0,b,3;0,c,3;0,!b-c,0;3,a,0;3,d,0;3,!a-d,3\n" +
                        "Succession;a,b,c;b,c#0;0;0,1#0,a,1;0,!a,0;1,b,0;1,c,0;1,!b-c,1\n" +
                        "Succession;a,b,c;b,d#2;2,0;2,3,0#2,a,3;2,b,0;2,c,3;2,!a-b-c-d,2;3,b,0;3,d,0;3,!b-d,3;0,a,3;0,c,3;0,!a-c,0\n" +
                        "Succession;a,b,c;c,d#2;2,0;2,3,0#2,a,3;2,b,3;2,c,0;2,!a-b-c-d,2;3,c,0;3,d,0;3,!c-d,3;0,a,3;0,b,3;0,!a-b,0\n" +
                        "Succession;a,b,c;d,e#2;2,0;2,3,0#2,a,3;2,b,3;2,c,3;2,!a-b-c-d-e,2;3,d,0;3,e,0;3,!d-e,3;0,a,3;0,b,3;0,c,3;0,!a-b-c,0\n" +
                        "Succession;a,b,c;a#0;0;0,1#0,b,1;0,c,1;0,!b-c,0;1,a,0;1,!a,1\n" +
                        "Succession;a,b,c;b#0;0;0,1#0,a,1;0,c,1;0,!a-c,0;1,b,0;1,!b,1\n" +
                        "Succession;a,b,c;c#0;0;0,1#0,a,1;0,b,1;0,!a-b,0;1,c,0;1,!c,1\n" +
                        "Succession;a,b,c;d#2;2,0;2,3,0#2,a,3;2,b,3;2,c,3;2,!a-b-c-d,2;3,d,0;3,!d,3;0,a,3;0,b,3;0,c,3;0,!a-b-c,0\n" +
                        "Succession;a,b;a,b,c#2;2,0;2,0#2,a,0;2,b,0;2,!a-b-c,2;0,!,0\n" +
                        "Succession;a,b;a,c,d#2;2,0;2,0,3#2,a,0;2,b,3;2,!a-b-c-d,2;0,b,3;0,!b,0;3,a,0;3,c,0;3,d,0;3,!a-c-d,3\n" +
                        "Succession;a,b;b,c,d#2;2,0;2,3,0#2,a,3;2,b,0;2,!a-b-c-d,2;3,b,0;3,c,0;3,d,0;3,!b-c-d,3;0,a,3;0,!a,0\n" +
                        "Succession;a,b;c,d,e#2;2,0;2,3,0#2,a,3;2,b,3;2,!a-b-c-d-e,2;3,c,0;3,d,0;3,e,0;3,!c-d-e,3;0,a,3;0,b,3;0,!a-b,0\n" +
                        "Succession;a,b;a,b#0;0;0#0,!,0\n" +
                        "Succession;a,b;a,c#2;2,0;2,0,3#2,a,0;2,b,3;2,!a-b-c,2;0,b,3;0,!b,0;3,a,0;3,c,0;3,!a-c,3\n" +
                        "Succession;a,b;b,c#2;2,0;2,3,0#2,a,3;2,b,0;2,!a-b-c,2;3,b,0;3,c,0;3,!b-c,3;0,a,3;0,!a,0\n" +
                        "Succession;a,b;c,d#2;2,0;2,3,0#2,a,3;2,b,3;2,!a-b-c-d,2;3,c,0;3,d,0;3,!c-d,3;0,a,3;0,b,3;0,!a-b,0\n" +
                        "Succession;a,b;a#0;0;0,1#0,b,1;0,!b,0;1,a,0;1,!a,1\n" +
                        "Succession;a,b;b#0;0;0,1#0,a,1;0,!a,0;1,b,0;1,!b,1\n" +
                        "Succession;a,b;c#2;2,0;2,3,0#2,a,3;2,b,3;2,!a-b-c,2;3,c,0;3,!c,3;0,a,3;0,b,3;0,!a-b,0\n" +
                        "Succession;a;a,b,c#2;2,0;2,0#2,a,0;2,!a-b-c,2;0,!,0\n" +
                        "Succession;a;b,c,d#2;2,0;2,3,0#2,a,3;2,!a-b-c-d,2;3,b,0;3,c,0;3,d,0;3,!b-c-d,3;0,a,3;0,!a,0\n" +
                        "Succession;a;a,b#2;2,0;2,0#2,a,0;2,!a-b,2;0,!,0\n" +
                        "Succession;a;b,c#2;2,0;2,3,0#2,a,3;2,!a-b-c,2;3,b,0;3,c,0;3,!b-c,3;0,a,3;0,!a,0\n" +
                        "Succession;a;a#0;0;0#0,!,0\n" +
                        "Succession;a;b#2;2,0;2,3,0#2,a,3;2,!a-b,2;3,b,0;3,!b,3;0,a,3;0,!a,0\n" +
                        "Alternate_Response;a,b,c;a,b,c#0;0;0#0,!a-b-c,0\n" +
                        "Alternate_Response;a,b,c;a,b,d#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,d,0;2,!c-d,2\n" +
                        "Alternate_Response;a,b,c;a,c,d#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,d,0;2,!b-d,2\n" +
                        "Alternate_Response;a,b,c;a,d,e#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,d,0;2,e,0;2,!b-c-d-e,2\n" +
                        "Alternate_Response;a,b,c;b,c,d#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,d,0;2,!a-d,2\n" +
                        "Alternate_Response;a,b,c;b,d,e#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,d,0;2,e,0;2,!a-c-d-e,2\n" +
                        "Alternate_Response;a,b,c;c,d,e#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,d,0;2,e,0;2,!a-b-d-e,2\n" +
                        "Alternate_Response;a,b,c;d,e,f#0;0;0,1#0,a,1;0,b,1;0,c,1;0,!a-b-c,0;1,d,0;1,e,0;1,f,0;1,!a-b-c-d-e-f,1\n" +
                        "Alternate_Response;a,b,c;a,b#0;0;0#0,!a-b-c,0\n" +
                        "Alternate_Response;a,b,c;a,c#0;0;0#0,!a-b-c,0\n" +
                        "Alternate_Response;a,b,c;a,d#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,d,0;2,!b-c-d,2\n" +
                        "Alternate_Response;a,b,c;b,c#0;0;0#0,!a-b-c,0\n" +
                        "Alternate_Response;a,b,c;b,d#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,d,0;2,!a-c-d,2\n" +
                        "Alternate_Response;a,b,c;c,d#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,d,0;2,!a-b-d,2\n" +
                        "Alternate_Response;a,b,c;d,e#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,d,0;2,e,0;2,!a-b-c-d-e,2\n" +
                        "Alternate_Response;a,b,c;a#0;0;0#0,!a-b-c,0\n" +
                        "Alternate_Response;a,b,c;b#0;0;0#0,!a-b-c,0\n" +
                        "Alternate_Response;a,b,c;c#0;0;0#0,!a-b-c,0\n" +
                        "Alternate_Response;a,b,c;d#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,d,0;2,!a-b-c-d,2\n" +
                        "Alternate_Response;a,b;a,b,c#0;0;0,1#0,a,1;0,b,1;0,!a-b,0;1,c,0;1,!c,1\n" +
                        "Alternate_Response;a,b;a,c,d#0;0;0,2#0,a,2;0,b,2;0,!a-b,0;2,c,0;2,d,0;2,!b-c-d,2\n" +
                        "Alternate_Response;a,b;b,c,d#0;0;0,2#0,a,2;0,b,2;0,!a-b,0;2,c,0;2,d,0;2,!a-c-d,2\n" +
                        "Alternate_Response;a,b;c,d,e#0;0;0,2#0,a,2;0,b,2;0,!a-b,0;2,c,0;2,d,0;2,e,0;2,!a-b-c-d-e,2\n" +
                        "Alternate_Response;a,b;a,b#0;0;0#0,!a-b,0\n" +
                        "Alternate_Response;a,b;a,c#0;0;0,2#0,a,2;0,b,2;0,!a-b,0;2,c,0;2,!b-c,2\n" +
                        "Alternate_Response;a,b;b,c#0;0;0,2#0,a,2;0,b,2;0,!a-b,0;2,c,0;2,!a-c,2\n" +
                        "Alternate_Response;a,b;c,d#0;0;0,2#0,a,2;0,b,2;0,!a-b,0;2,c,0;2,d,0;2,!a-b-c-d,2\n" +
                        "Alternate_Response;a,b;a#0;0;0#0,!a-b,0\n" +
                        "Alternate_Response;a,b;b#0;0;0#0,!a-b,0\n" +
                        "Alternate_Response;a,b;c#0;0;0,2#0,a,2;0,b,2;0,!a-b,0;2,c,0;2,!a-b-c,2\n" +
                        "Alternate_Response;a;a,b,c#0;0;0,1#0,a,1;0,!a,0;1,b,0;1,c,0;1,!b-c,1\n" +
                        "Alternate_Response;a;b,c,d#0;0;0,2#0,a,2;0,!a,0;2,b,0;2,c,0;2,d,0;2,!a-b-c-d,2\n" +
                        "Alternate_Response;a;a,b#0;0;0,1#0,a,1;0,!a,0;1,b,0;1,!b,1\n" +
                        "Alternate_Response;a;b,c#0;0;0,2#0,a,2;0,!a,0;2,b,0;2,c,0;2,!a-b-c,2\n" +
                        "Alternate_Response;a;a#0;0;0#0,!a,0\n" +
                        "Alternate_Response;a;b#0;0;0,2#0,a,2;0,!a,0;2,b,0;2,!a-b,2\n" +
                        "Alternate_Precedence;a,b,c;a,b,c#2;2,0;2,0#2,!a-b-c,0;0,!,0\n" +
                        "Alternate_Precedence;a,b,c;a,b,d#3;3,0,2;3,0,2#3,c,0;3,!a-b-c-d,2;0,a,2;0,b,2;0,d,2;0,!a-b-d,0;2,c,0;2,!c-d,2\n" +
                        "Alternate_Precedence;a,b,c;a,c,d#3;3,0,2;3,0,2#3,b,0;3,!a-b-c-d,2;0,a,2;0,c,2;0,d,2;0,!a-c-d,0;2,b,0;2,!b-d,2\n" +
                        "Alternate_Precedence;a,b,c;a,d,e#2;2,0,3;2,0,3#2,b,0;2,c,0;2,!a-b-c-d-e,3;0,a,3;0,d,3;0,e,3;0,!a-d-e,0;3,b,0;3,c,0;3,!b-c-d-e,3\n" +
                        "Alternate_Precedence;a,b,c;b,c,d#3;3,0,2;3,0,2#3,a,0;3,!a-b-c-d,2;0,b,2;0,c,2;0,d,2;0,!b-c-d,0;2,a,0;2,!a-d,2\n" +
                        "Alternate_Precedence;a,b,c;b,d,e#3;3,0,2;3,0,2#3,a,0;3,c,0;3,!a-b-c-d-e,2;0,b,2;0,d,2;0,e,2;0,!b-d-e,0;2,a,0;2,c,0;2,!a-c-d-e,2\n" +
                        "Alternate_Precedence;a,b,c;c,d,e#3;3,0,2;3,0,2#3,a,0;3,b,0;3,!a-b-c-d-e,2;0,c,2;0,d,2;0,e,2;0,!c-d-e,0;2,a,0;2,b,0;2,!a-b-d-e,2\n" +
                        "Alternate_Precedence;a,b,c;d,e,f#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c-d-e-f,0;2,d,0;2,e,0;2,f,0;2,!d-e-f,2\n" +
                        "Alternate_Precedence;a,b,c;a,b#2;2,0;2,0#2,!a-b,0;0,!,0\n" +
                        "Alternate_Precedence;a,b,c;a,c#2;2,0;2,0#2,!a-c,0;0,!,0\n" +
                        "Alternate_Precedence;a,b,c;a,d#2;2,0,3;2,0,3#2,b,0;2,c,0;2,!a-b-c-d,3;0,a,3;0,d,3;0,!a-d,0;3,b,0;3,c,0;3,!b-c-d,3\n" +
                        "Alternate_Precedence;a,b,c;b,c#2;2,0;2,0#2,!b-c,0;0,!,0\n" +
                        "Alternate_Precedence;a,b,c;b,d#3;3,0,2;3,0,2#3,a,0;3,c,0;3,!a-b-c-d,2;0,b,2;0,d,2;0,!b-d,0;2,a,0;2,c,0;2,!a-c-d,2\n" +
                        "Alternate_Precedence;a,b,c;c,d#3;3,0,2;3,0,2#3,a,0;3,b,0;3,!a-b-c-d,2;0,c,2;0,d,2;0,!c-d,0;2,a,0;2,b,0;2,!a-b-d,2\n" +
                        "Alternate_Precedence;a,b,c;d,e#2;2,0;2,0#2,a,0;2,b,0;2,c,0;2,!a-b-c-d-e,2;0,d,2;0,e,2;0,!d-e,0\n" +
                        "Alternate_Precedence;a,b,c;a#0;0,2;0,2#0,!a,2;2,!,2\n" +
                        "Alternate_Precedence;a,b,c;b#0;0,2;0,2#0,!b,2;2,!,2\n" +
                        "Alternate_Precedence;a,b,c;c#0;0,2;0,2#0,!c,2;2,!,2\n" +
                        "Alternate_Precedence;a,b,c;d#2;2,0;2,0#2,a,0;2,b,0;2,c,0;2,!a-b-c-d,2;0,d,2;0,!d,0\n" +
                        "Alternate_Precedence;a,b;a,b,c#2;2,0;2,0#2,!a-b-c,0;0,!c,0\n" +
                        "Alternate_Precedence;a,b;a,c,d#2;2,0,3;2,0,3#2,b,0;2,!a-b-c-d,3;0,a,3;0,c,3;0,d,3;0,!a-c-d,0;3,b,0;3,!b-c-d,3\n" +
                        "Alternate_Precedence;a,b;b,c,d#3;3,0,2;3,0,2#3,a,0;3,!a-b-c-d,2;0,b,2;0,c,2;0,d,2;0,!b-c-d,0;2,a,0;2,!a-c-d,2\n" +
                        "Alternate_Precedence;a,b;c,d,e#2;2,0;2,0#2,a,0;2,b,0;2,!a-b-c-d-e,2;0,c,2;0,d,2;0,e,2;0,!c-d-e,0\n" +
                        "Alternate_Precedence;a,b;a,b#2;2,0;2,0#2,!a-b,0;0,!,0\n" +
                        "Alternate_Precedence;a,b;a,c#2;2,0,3;2,0,3#2,b,0;2,!a-b-c,3;0,a,3;0,c,3;0,!a-c,0;3,b,0;3,!b-c,3\n" +
                        "Alternate_Precedence;a,b;b,c#3;3,0,2;3,0,2#3,a,0;3,!a-b-c,2;0,b,2;0,c,2;0,!b-c,0;2,a,0;2,!a-c,2\n" +
                        "Alternate_Precedence;a,b;c,d#2;2,0;2,0#2,a,0;2,b,0;2,!a-b-c-d,2;0,c,2;0,d,2;0,!c-d,0\n" +
                        "Alternate_Precedence;a,b;a#0;0,2;0,2#0,!a,2;2,!,2\n" +
                        "Alternate_Precedence;a,b;b#0;0,2;0,2#0,!b,2;2,!,2\n" +
                        "Alternate_Precedence;a,b;c#2;2,0;2,0#2,a,0;2,b,0;2,!a-b-c,2;0,c,2;0,!c,0\n" +
                        "Alternate_Precedence;a;a,b,c#0;0,2;0,2#0,!a-b-c,2;2,!b-c,2\n" +
                        "Alternate_Precedence;a;b,c,d#2;2,0;2,0#2,a,0;2,!a-b-c-d,2;0,b,2;0,c,2;0,d,2;0,!b-c-d,0\n" +
                        "Alternate_Precedence;a;a,b#0;0,2;0,2#0,!a-b,2;2,!b,2\n" +
                        "Alternate_Precedence;a;b,c#2;2,0;2,0#2,a,0;2,!a-b-c,2;0,b,2;0,c,2;0,!b-c,0\n" +
                        "Alternate_Precedence;a;a#0;0,2;0,2#0,!a,2;2,!,2\n" +
                        "Alternate_Precedence;a;b#2;2,0;2,0#2,a,0;2,!a-b,2;0,b,2;0,!b,0\n" +
                        "Alternate_Succession;a,b,c;a,b,c#0;0;0#0,!a-b-c,0\n" +
                        "Alternate_Succession;a,b,c;a,b,d#0;0;0,2#0,c,2;0,!a-b-c-d,0;2,d,0;2,!a-b-c-d,2\n" +
                        "Alternate_Succession;a,b,c;a,c,d#0;0;0,2#0,b,2;0,!a-b-c-d,0;2,d,0;2,!a-b-c-d,2\n" +
                        "Alternate_Succession;a,b,c;a,d,e#0;0;0,2#0,b,2;0,c,2;0,!a-b-c-d-e,0;2,d,0;2,e,0;2,!a-b-c-d-e,2\n" +
                        "Alternate_Succession;a,b,c;b,c,d#0;0;0,2#0,a,2;0,!a-b-c-d,0;2,d,0;2,!a-b-c-d,2\n" +
                        "Alternate_Succession;a,b,c;b,d,e#0;0;0,2#0,a,2;0,c,2;0,!a-b-c-d-e,0;2,d,0;2,e,0;2,!a-b-c-d-e,2\n" +
                        "Alternate_Succession;a,b,c;c,d,e#0;0;0,2#0,a,2;0,b,2;0,!a-b-c-d-e,0;2,d,0;2,e,0;2,!a-b-c-d-e,2\n" +
                        "Alternate_Succession;a,b,c;d,e,f#0;0;0,1#0,a,1;0,b,1;0,c,1;0,!a-b-c-d-e-f,0;1,d,0;1,e,0;1,f,0;1,!a-b-c-d-e-f,1\n" +
                        "Alternate_Succession;a,b,c;a,b#0;0;0#0,!a-b-c,0\n" +
                        "Alternate_Succession;a,b,c;a,c#0;0;0#0,!a-b-c,0\n" +
                        "Alternate_Succession;a,b,c;a,d#0;0;0,2#0,b,2;0,c,2;0,!a-b-c-d,0;2,d,0;2,!a-b-c-d,2\n" +
                        "Alternate_Succession;a,b,c;b,c#0;0;0#0,!a-b-c,0\n" +
                        "Alternate_Succession;a,b,c;b,d#0;0;0,2#0,a,2;0,c,2;0,!a-b-c-d,0;2,d,0;2,!a-b-c-d,2\n" +
                        "Alternate_Succession;a,b,c;c,d#0;0;0,2#0,a,2;0,b,2;0,!a-b-c-d,0;2,d,0;2,!a-b-c-d,2\n" +
                        "Alternate_Succession;a,b,c;d,e#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c-d-e,0;2,d,0;2,e,0;2,!a-b-c-d-e,2\n" +
                        "Alternate_Succession;a,b,c;a#0;0;0#0,!a-b-c,0\n" +
                        "Alternate_Succession;a,b,c;b#0;0;0#0,!a-b-c,0\n" +
                        "Alternate_Succession;a,b,c;c#0;0;0#0,!a-b-c,0\n" +
                        "Alternate_Succession;a,b,c;d#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c-d,0;2,d,0;2,!a-b-c-d,2\n" +
                        "Alternate_Succession;a,b;a,b,c#0;0;0#0,!a-b-c,0\n" +
                        "Alternate_Succession;a,b;a,c,d#0;0;0,2#0,b,2;0,!a-b-c-d,0;2,c,0;2,d,0;2,!a-b-c-d,2\n" +
                        "Alternate_Succession;a,b;b,c,d#0;0;0,2#0,a,2;0,!a-b-c-d,0;2,c,0;2,d,0;2,!a-b-c-d,2\n" +
                        "Alternate_Succession;a,b;c,d,e#0;0;0,2#0,a,2;0,b,2;0,!a-b-c-d-e,0;2,c,0;2,d,0;2,e,0;2,!a-b-c-d-e,2\n" +
                        "Alternate_Succession;a,b;a,b#0;0;0#0,!a-b,0\n" +
                        "Alternate_Succession;a,b;a,c#0;0;0,2#0,b,2;0,!a-b-c,0;2,c,0;2,!a-b-c,2\n" +
                        "Alternate_Succession;a,b;b,c#0;0;0,2#0,a,2;0,!a-b-c,0;2,c,0;2,!a-b-c,2\n" +
                        "Alternate_Succession;a,b;c,d#0;0;0,2#0,a,2;0,b,2;0,!a-b-c-d,0;2,c,0;2,d,0;2,!a-b-c-d,2\n" +
                        "Alternate_Succession;a,b;a#0;0;0#0,!a-b,0\n" +
                        "Alternate_Succession;a,b;b#0;0;0#0,!a-b,0\n" +
                        "Alternate_Succession;a,b;c#0;0;0,2#0,a,2;0,b,2;0,!a-b-c,0;2,c,0;2,!a-b-c,2\n" +
                        "Alternate_Succession;a;a,b,c#0;0;0#0,!a-b-c,0\n" +
                        "Alternate_Succession;a;b,c,d#0;0;0,2#0,a,2;0,!a-b-c-d,0;2,b,0;2,c,0;2,d,0;2,!a-b-c-d,2\n" +
                        "Alternate_Succession;a;a,b#0;0;0#0,!a-b,0\n" +
                        "Alternate_Succession;a;b,c#0;0;0,2#0,a,2;0,!a-b-c,0;2,b,0;2,c,0;2,!a-b-c,2\n" +
                        "Alternate_Succession;a;a#0;0;0#0,!a,0\n" +
                        "Alternate_Succession;a;b#0;0;0,2#0,a,2;0,!a-b,0;2,b,0;2,!a-b,2\n" +
                        "Chain_Response;a,b,c;a,b,c#0;0;0#0,!a-b-c,0\n" +
                        "Chain_Response;a,b,c;a,b,d#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,b,2;2,d,0\n" +
                        "Chain_Response;a,b,c;a,c,d#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,c,2;2,d,0\n" +
                        "Chain_Response;a,b,c;a,d,e#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,d,0;2,e,0\n" +
                        "Chain_Response;a,b,c;b,c,d#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,b,2;2,c,2;2,d,0\n" +
                        "Chain_Response;a,b,c;b,d,e#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,b,2;2,d,0;2,e,0\n" +
                        "Chain_Response;a,b,c;c,d,e#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,c,2;2,d,0;2,e,0\n" +
                        "Chain_Response;a,b,c;d,e,f#0;0;0,1#0,a,1;0,b,1;0,c,1;0,!a-b-c,0;1,d,0;1,e,0;1,f,0\n" +
                        "Chain_Response;a,b,c;a,b#0;0;0#0,!a-b-c,0\n" +
                        "Chain_Response;a,b,c;a,c#0;0;0#0,!a-b-c,0\n" +
                        "Chain_Response;a,b,c;a,d#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,d,0\n" +
                        "Chain_Response;a,b,c;b,c#0;0;0#0,!a-b-c,0\n" +
                        "Chain_Response;a,b,c;b,d#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,b,2;2,d,0\n" +
                        "Chain_Response;a,b,c;c,d#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,c,2;2,d,0\n" +
                        "Chain_Response;a,b,c;d,e#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,d,0;2,e,0\n" +
                        "Chain_Response;a,b,c;a#0;0;0#0,!a-b-c,0\n" +
                        "Chain_Response;a,b,c;b#0;0;0#0,!a-b-c,0\n" +
                        "Chain_Response;a,b,c;c#0;0;0#0,!a-b-c,0\n" +
                        "Chain_Response;a,b,c;d#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,d,0\n" +
                        "Chain_Response;a,b;a,b,c#0;0;0,2#0,a,2;0,b,2;0,!a-b,0;2,a,2;2,b,2;2,c,0\n" +
                        "Chain_Response;a,b;a,c,d#0;0;0,2#0,a,2;0,b,2;0,!a-b,0;2,a,2;2,c,0;2,d,0\n" +
                        "Chain_Response;a,b;b,c,d#0;0;0,2#0,a,2;0,b,2;0,!a-b,0;2,b,2;2,c,0;2,d,0\n" +
                        "Chain_Response;a,b;c,d,e#0;0;0,2#0,a,2;0,b,2;0,!a-b,0;2,c,0;2,d,0;2,e,0\n" +
                        "Chain_Response;a,b;a,b#0;0;0#0,!a-b,0\n" +
                        "Chain_Response;a,b;a,c#0;0;0,2#0,a,2;0,b,2;0,!a-b,0;2,a,2;2,c,0\n" +
                        "Chain_Response;a,b;b,c#0;0;0,2#0,a,2;0,b,2;0,!a-b,0;2,b,2;2,c,0\n" +
                        "Chain_Response;a,b;c,d#0;0;0,2#0,a,2;0,b,2;0,!a-b,0;2,c,0;2,d,0\n" +
                        "Chain_Response;a,b;a#0;0;0#0,!a-b,0\n" +
                        "Chain_Response;a,b;b#0;0;0#0,!a-b,0\n" +
                        "Chain_Response;a,b;c#0;0;0,2#0,a,2;0,b,2;0,!a-b,0;2,c,0\n" +
                        "Chain_Response;a;a,b,c#0;0;0,2#0,a,2;0,!a,0;2,a,2;2,b,0;2,c,0\n" +
                        "Chain_Response;a;b,c,d#0;0;0,2#0,a,2;0,!a,0;2,b,0;2,c,0;2,d,0\n" +
                        "Chain_Response;a;a,b#0;0;0,2#0,a,2;0,!a,0;2,a,2;2,b,0\n" +
                        "Chain_Response;a;b,c#0;0;0,2#0,a,2;0,!a,0;2,b,0;2,c,0\n" +
                        "Chain_Response;a;a#0;0;0#0,!a,0\n" +
                        "Chain_Response;a;b#0;0;0,2#0,a,2;0,!a,0;2,b,0\n" +
                        "Chain_Precedence;a,b,c;a,b,c#0;0;0#0,!a-b-c,0\n" +
                        "Chain_Precedence;a,b,c;a,b,d#2;2,0;2,0#2,c,0;2,!a-b-c-d,2;0,a,0;0,b,0;0,c,0;0,!a-b-c,2\n" +
                        "Chain_Precedence;a,b,c;a,c,d#2;2,0;2,0#2,b,0;2,!a-b-c-d,2;0,a,0;0,b,0;0,c,0;0,!a-b-c,2\n" +
                        "Chain_Precedence;a,b,c;a,d,e#2;2,0;2,0#2,b,0;2,c,0;2,!a-b-c-d-e,2;0,a,0;0,b,0;0,c,0;0,!a-b-c,2\n" +
                        "Chain_Precedence;a,b,c;b,c,d#2;2,0;2,0#2,a,0;2,!a-b-c-d,2;0,a,0;0,b,0;0,c,0;0,!a-b-c,2\n" +
                        "Chain_Precedence;a,b,c;b,d,e#2;2,0;2,0#2,a,0;2,c,0;2,!a-b-c-d-e,2;0,a,0;0,b,0;0,c,0;0,!a-b-c,2\n" +
                        "Chain_Precedence;a,b,c;c,d,e#2;2,0;2,0#2,a,0;2,b,0;2,!a-b-c-d-e,2;0,a,0;0,b,0;0,c,0;0,!a-b-c,2\n" +
                        "Chain_Precedence;a,b,c;d,e,f#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c-d-e-f,0;2,a,2;2,b,2;2,c,2;2,!a-b-c,0\n" +
                        "Chain_Precedence;a,b,c;a,b#2;2,0;2,0#2,c,0;2,!a-b-c,2;0,a,0;0,b,0;0,c,0;0,!a-b-c,2\n" +
                        "Chain_Precedence;a,b,c;a,c#2;2,0;2,0#2,b,0;2,!a-b-c,2;0,a,0;0,b,0;0,c,0;0,!a-b-c,2\n" +
                        "Chain_Precedence;a,b,c;a,d#2;2,0;2,0#2,b,0;2,c,0;2,!a-b-c-d,2;0,a,0;0,b,0;0,c,0;0,!a-b-c,2\n" +
                        "Chain_Precedence;a,b,c;b,c#2;2,0;2,0#2,a,0;2,!a-b-c,2;0,a,0;0,b,0;0,c,0;0,!a-b-c,2\n" +
                        "Chain_Precedence;a,b,c;b,d#2;2,0;2,0#2,a,0;2,c,0;2,!a-b-c-d,2;0,a,0;0,b,0;0,c,0;0,!a-b-c,2\n" +
                        "Chain_Precedence;a,b,c;c,d#2;2,0;2,0#2,a,0;2,b,0;2,!a-b-c-d,2;0,a,0;0,b,0;0,c,0;0,!a-b-c,2\n" +
                        "Chain_Precedence;a,b,c;d,e#2;2,0;2,0#2,a,0;2,b,0;2,c,0;2,!a-b-c-d-e,2;0,a,0;0,b,0;0,c,0;0,!a-b-c,2\n" +
                        "Chain_Precedence;a,b,c;a#0;0,2;0,2#0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,b,2;2,c,2;2,!a-b-c,0\n" +
                        "Chain_Precedence;a,b,c;b#2;2,0;2,0#2,a,0;2,c,0;2,!a-b-c,2;0,a,0;0,b,0;0,c,0;0,!a-b-c,2\n" +
                        "Chain_Precedence;a,b,c;c#2;2,0;2,0#2,a,0;2,b,0;2,!a-b-c,2;0,a,0;0,b,0;0,c,0;0,!a-b-c,2\n" +
                        "Chain_Precedence;a,b,c;d#2;2,0;2,0#2,a,0;2,b,0;2,c,0;2,!a-b-c-d,2;0,a,0;0,b,0;0,c,0;0,!a-b-c,2\n" +
                        "Chain_Precedence;a,b;a,b,c#0;0;0#0,!a-b-c,0\n" +
                        "Chain_Precedence;a,b;a,c,d#2;2,0;2,0#2,b,0;2,!a-b-c-d,2;0,a,0;0,b,0;0,!a-b,2\n" +
                        "Chain_Precedence;a,b;b,c,d#2;2,0;2,0#2,a,0;2,!a-b-c-d,2;0,a,0;0,b,0;0,!a-b,2\n" +
                        "Chain_Precedence;a,b;c,d,e#2;2,0;2,0#2,a,0;2,b,0;2,!a-b-c-d-e,2;0,a,0;0,b,0;0,!a-b,2\n" +
                        "Chain_Precedence;a,b;a,b#0;0;0#0,!a-b,0\n" +
                        "Chain_Precedence;a,b;a,c#2;2,0;2,0#2,b,0;2,!a-b-c,2;0,a,0;0,b,0;0,!a-b,2\n" +
                        "Chain_Precedence;a,b;b,c#2;2,0;2,0#2,a,0;2,!a-b-c,2;0,a,0;0,b,0;0,!a-b,2\n" +
                        "Chain_Precedence;a,b;c,d#2;2,0;2,0#2,a,0;2,b,0;2,!a-b-c-d,2;0,a,0;0,b,0;0,!a-b,2\n" +
                        "Chain_Precedence;a,b;a#0;0,2;0,2#0,b,2;0,!a-b,0;2,a,2;2,b,2;2,!a-b,0\n" +
                        "Chain_Precedence;a,b;b#2;2,0;2,0#2,a,0;2,!a-b,2;0,a,0;0,b,0;0,!a-b,2\n" +
                        "Chain_Precedence;a,b;c#2;2,0;2,0#2,a,0;2,b,0;2,!a-b-c,2;0,a,0;0,b,0;0,!a-b,2\n" +
                        "Chain_Precedence;a;a,b,c#0;0;0#0,!a-b-c,0\n" +
                        "Chain_Precedence;a;b,c,d#2;2,0;2,0#2,a,0;2,!a-b-c-d,2;0,a,0;0,!a,2\n" +
                        "Chain_Precedence;a;a,b#0;0;0#0,!a-b,0\n" +
                        "Chain_Precedence;a;b,c#2;2,0;2,0#2,a,0;2,!a-b-c,2;0,a,0;0,!a,2\n" +
                        "Chain_Precedence;a;a#0;0;0#0,!a,0\n" +
                        "Chain_Precedence;a;b#2;2,0;2,0#2,a,0;2,!a-b,2;0,a,0;0,!a,2\n" +
                        "Chain_Succession;a,b,c;a,b,c#0;0;0#0,!a-b-c,0\n" +
                        "Chain_Succession;a,b,c;a,b,d#0;0;0,2#0,c,2;0,!a-b-c-d,0;2,a,2;2,b,2;2,d,0\n" +
                        "Chain_Succession;a,b,c;a,c,d#0;0;0,2#0,b,2;0,!a-b-c-d,0;2,a,2;2,c,2;2,d,0\n" +
                        "Chain_Succession;a,b,c;a,d,e#0;0;0,2#0,b,2;0,c,2;0,!a-b-c-d-e,0;2,a,2;2,d,0;2,e,0\n" +
                        "Chain_Succession;a,b,c;b,c,d#0;0;0,2#0,a,2;0,!a-b-c-d,0;2,b,2;2,c,2;2,d,0\n" +
                        "Chain_Succession;a,b,c;b,d,e#0;0;0,2#0,a,2;0,c,2;0,!a-b-c-d-e,0;2,b,2;2,d,0;2,e,0\n" +
                        "Chain_Succession;a,b,c;c,d,e#0;0;0,2#0,a,2;0,b,2;0,!a-b-c-d-e,0;2,c,2;2,d,0;2,e,0\n" +
                        "Chain_Succession;a,b,c;d,e,f#0;0;0,1#0,a,1;0,b,1;0,c,1;0,!a-b-c-d-e-f,0;1,d,0;1,e,0;1,f,0\n" +
                        "Chain_Succession;a,b,c;a,b#0;0;0#0,!a-b-c,0\n" +
                        "Chain_Succession;a,b,c;a,c#0;0;0#0,!a-b-c,0\n" +
                        "Chain_Succession;a,b,c;a,d#0;0;0,2#0,b,2;0,c,2;0,!a-b-c-d,0;2,a,2;2,d,0\n" +
                        "Chain_Succession;a,b,c;b,c#0;0;0#0,!a-b-c,0\n" +
                        "Chain_Succession;a,b,c;b,d#0;0;0,2#0,a,2;0,c,2;0,!a-b-c-d,0;2,b,2;2,d,0\n" +
                        "Chain_Succession;a,b,c;c,d#0;0;0,2#0,a,2;0,b,2;0,!a-b-c-d,0;2,c,2;2,d,0\n" +
                        "Chain_Succession;a,b,c;d,e#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c-d-e,0;2,d,0;2,e,0\n" +
                        "Chain_Succession;a,b,c;a#0;0;0#0,!a-b-c,0\n" +
                        "Chain_Succession;a,b,c;b#0;0;0#0,!a-b-c,0\n" +
                        "Chain_Succession;a,b,c;c#0;0;0#0,!a-b-c,0\n" +
                        "Chain_Succession;a,b,c;d#0;0;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c-d,0;2,d,0\n" +
                        "Chain_Succession;a,b;a,b,c#0;0;0#0,!a-b-c,0\n" +
                        "Chain_Succession;a,b;a,c,d#0;0;0,2#0,b,2;0,!a-b-c-d,0;2,a,2;2,c,0;2,d,0\n" +
                        "Chain_Succession;a,b;b,c,d#0;0;0,2#0,a,2;0,!a-b-c-d,0;2,b,2;2,c,0;2,d,0\n" +
                        "Chain_Succession;a,b;c,d,e#0;0;0,2#0,a,2;0,b,2;0,!a-b-c-d-e,0;2,c,0;2,d,0;2,e,0\n" +
                        "Chain_Succession;a,b;a,b#0;0;0#0,!a-b,0\n" +
                        "Chain_Succession;a,b;a,c#0;0;0,2#0,b,2;0,!a-b-c,0;2,a,2;2,c,0\n" +
                        "Chain_Succession;a,b;b,c#0;0;0,2#0,a,2;0,!a-b-c,0;2,b,2;2,c,0\n" +
                        "Chain_Succession;a,b;c,d#0;0;0,2#0,a,2;0,b,2;0,!a-b-c-d,0;2,c,0;2,d,0\n" +
                        "Chain_Succession;a,b;a#0;0;0#0,!a-b,0\n" +
                        "Chain_Succession;a,b;b#0;0;0#0,!a-b,0\n" +
                        "Chain_Succession;a,b;c#0;0;0,2#0,a,2;0,b,2;0,!a-b-c,0;2,c,0\n" +
                        "Chain_Succession;a;a,b,c#0;0;0#0,!a-b-c,0\n" +
                        "Chain_Succession;a;b,c,d#0;0;0,2#0,a,2;0,!a-b-c-d,0;2,b,0;2,c,0;2,d,0\n" +
                        "Chain_Succession;a;a,b#0;0;0#0,!a-b,0\n" +
                        "Chain_Succession;a;b,c#0;0;0,2#0,a,2;0,!a-b-c,0;2,b,0;2,c,0\n" +
                        "Chain_Succession;a;a#0;0;0#0,!a,0\n" +
                        "Chain_Succession;a;b#0;0;0,2#0,a,2;0,!a-b,0;2,b,0\n" +
                        "Choice;a,b,c;a,b,c#1;0;1,0#1,a,0;1,b,0;1,c,0;1,!a-b-c,1;0,!,0\n" +
                        "Choice;a,b,c;a,b,d#1;0;1,0#1,a,0;1,b,0;1,c,0;1,d,0;1,!a-b-c-d,1;0,!,0\n" +
                        "Choice;a,b,c;a,c,d#1;0;1,0#1,a,0;1,b,0;1,c,0;1,d,0;1,!a-b-c-d,1;0,!,0\n" +
                        "Choice;a,b,c;a,d,e#1;0;1,0#1,a,0;1,b,0;1,c,0;1,d,0;1,e,0;1,!a-b-c-d-e,1;0,!,0\n" +
                        "Choice;a,b,c;b,c,d#1;0;1,0#1,a,0;1,b,0;1,c,0;1,d,0;1,!a-b-c-d,1;0,!,0\n" +
                        "Choice;a,b,c;b,d,e#1;0;1,0#1,a,0;1,b,0;1,c,0;1,d,0;1,e,0;1,!a-b-c-d-e,1;0,!,0\n" +
                        "Choice;a,b,c;c,d,e#1;0;1,0#1,a,0;1,b,0;1,c,0;1,d,0;1,e,0;1,!a-b-c-d-e,1;0,!,0\n" +
                        "Choice;a,b,c;d,e,f#1;0;1,0#1,a,0;1,b,0;1,c,0;1,d,0;1,e,0;1,f,0;1,!a-b-c-d-e-f,1;0,!,0\n" +
                        "Choice;a,b,c;a,b#1;0;1,0#1,a,0;1,b,0;1,c,0;1,!a-b-c,1;0,!,0\n" +
                        "Choice;a,b,c;a,c#1;0;1,0#1,a,0;1,b,0;1,c,0;1,!a-b-c,1;0,!,0\n" +
                        "Choice;a,b,c;a,d#1;0;1,0#1,a,0;1,b,0;1,c,0;1,d,0;1,!a-b-c-d,1;0,!,0\n" +
                        "Choice;a,b,c;b,c#1;0;1,0#1,a,0;1,b,0;1,c,0;1,!a-b-c,1;0,!,0\n" +
                        "Choice;a,b,c;b,d#1;0;1,0#1,a,0;1,b,0;1,c,0;1,d,0;1,!a-b-c-d,1;0,!,0\n" +
                        "Choice;a,b,c;c,d#1;0;1,0#1,a,0;1,b,0;1,c,0;1,d,0;1,!a-b-c-d,1;0,!,0\n" +
                        "Choice;a,b,c;d,e#1;0;1,0#1,a,0;1,b,0;1,c,0;1,d,0;1,e,0;1,!a-b-c-d-e,1;0,!,0\n" +
                        "Choice;a,b,c;a#1;0;1,0#1,a,0;1,b,0;1,c,0;1,!a-b-c,1;0,!,0\n" +
                        "Choice;a,b,c;b#1;0;1,0#1,a,0;1,b,0;1,c,0;1,!a-b-c,1;0,!,0\n" +
                        "Choice;a,b,c;c#1;0;1,0#1,a,0;1,b,0;1,c,0;1,!a-b-c,1;0,!,0\n" +
                        "Choice;a,b,c;d#1;0;1,0#1,a,0;1,b,0;1,c,0;1,d,0;1,!a-b-c-d,1;0,!,0\n" +
                        "Choice;a,b;a,b,c#1;0;1,0#1,a,0;1,b,0;1,c,0;1,!a-b-c,1;0,!,0\n" +
                        "Choice;a,b;a,c,d#1;0;1,0#1,a,0;1,b,0;1,c,0;1,d,0;1,!a-b-c-d,1;0,!,0\n" +
                        "Choice;a,b;b,c,d#1;0;1,0#1,a,0;1,b,0;1,c,0;1,d,0;1,!a-b-c-d,1;0,!,0\n" +
                        "Choice;a,b;c,d,e#1;0;1,0#1,a,0;1,b,0;1,c,0;1,d,0;1,e,0;1,!a-b-c-d-e,1;0,!,0\n" +
                        "Choice;a,b;a,b#1;0;1,0#1,a,0;1,b,0;1,!a-b,1;0,!,0\n" +
                        "Choice;a,b;a,c#1;0;1,0#1,a,0;1,b,0;1,c,0;1,!a-b-c,1;0,!,0\n" +
                        "Choice;a,b;b,c#1;0;1,0#1,a,0;1,b,0;1,c,0;1,!a-b-c,1;0,!,0\n" +
                        "Choice;a,b;c,d#1;0;1,0#1,a,0;1,b,0;1,c,0;1,d,0;1,!a-b-c-d,1;0,!,0\n" +
                        "Choice;a,b;a#1;0;1,0#1,a,0;1,b,0;1,!a-b,1;0,!,0\n" +
                        "Choice;a,b;b#1;0;1,0#1,a,0;1,b,0;1,!a-b,1;0,!,0\n" +
                        "Choice;a,b;c#1;0;1,0#1,a,0;1,b,0;1,c,0;1,!a-b-c,1;0,!,0\n" +
                        "Choice;a;a,b,c#1;0;1,0#1,a,0;1,b,0;1,c,0;1,!a-b-c,1;0,!,0\n" +
                        "Choice;a;b,c,d#1;0;1,0#1,a,0;1,b,0;1,c,0;1,d,0;1,!a-b-c-d,1;0,!,0\n" +
                        "Choice;a;a,b#1;0;1,0#1,a,0;1,b,0;1,!a-b,1;0,!,0\n" +
                        "Choice;a;b,c#1;0;1,0#1,a,0;1,b,0;1,c,0;1,!a-b-c,1;0,!,0\n" +
                        "Choice;a;a#1;0;1,0#1,a,0;1,!a,1;0,!,0\n" +
                        "Choice;a;b#1;0;1,0#1,a,0;1,b,0;1,!a-b,1;0,!,0\n" +
                        "Exclusive_Choice;a,b,c;a,b,c#;;#\n" +
                        "Exclusive_Choice;a,b,c;a,b,d#3;2,0;3,2,0#3,c,2;3,d,0;3,!a-b-c-d,3;2,!a-b-d,2;0,!a-b-c,0\n" +
                        "Exclusive_Choice;a,b,c;a,c,d#3;2,0;3,2,0#3,b,2;3,d,0;3,!a-b-c-d,3;2,!a-c-d,2;0,!a-b-c,0\n" +
                        "Exclusive_Choice;a,b,c;a,d,e#3;2,0;3,2,0#3,b,2;3,c,2;3,d,0;3,e,0;3,!a-b-c-d-e,3;2,!a-d-e,2;0,!a-b-c,0\n" +
                        "Exclusive_Choice;a,b,c;b,c,d#3;2,0;3,2,0#3,a,2;3,d,0;3,!a-b-c-d,3;2,!b-c-d,2;0,!a-b-c,0\n" +
                        "Exclusive_Choice;a,b,c;b,d,e#3;2,0;3,2,0#3,a,2;3,c,2;3,d,0;3,e,0;3,!a-b-c-d-e,3;2,!b-d-e,2;0,!a-b-c,0\n" +
                        "Exclusive_Choice;a,b,c;c,d,e#3;2,0;3,2,0#3,a,2;3,b,2;3,d,0;3,e,0;3,!a-b-c-d-e,3;2,!c-d-e,2;0,!a-b-c,0\n" +
                        "Exclusive_Choice;a,b,c;d,e,f#3;0,2;3,0,2#3,a,0;3,b,0;3,c,0;3,d,2;3,e,2;3,f,2;3,!a-b-c-d-e-f,3;0,!d-e-f,0;2,!a-b-c,2\n" +
                        "Exclusive_Choice;a,b,c;a,b#2;0;2,0#2,c,0;2,!a-b-c,2;0,!a-b,0\n" +
                        "Exclusive_Choice;a,b,c;a,c#2;0;2,0#2,b,0;2,!a-b-c,2;0,!a-c,0\n" +
                        "Exclusive_Choice;a,b,c;a,d#3;0,2;3,0,2#3,b,0;3,c,0;3,d,2;3,!a-b-c-d,3;0,!a-d,0;2,!a-b-c,2\n" +
                        "Exclusive_Choice;a,b,c;b,c#2;0;2,0#2,a,0;2,!a-b-c,2;0,!b-c,0\n" +
                        "Exclusive_Choice;a,b,c;b,d#3;2,0;3,2,0#3,a,2;3,c,2;3,d,0;3,!a-b-c-d,3;2,!b-d,2;0,!a-b-c,0\n" +
                        "Exclusive_Choice;a,b,c;c,d#3;2,0;3,2,0#3,a,2;3,b,2;3,d,0;3,!a-b-c-d,3;2,!c-d,2;0,!a-b-c,0\n" +
                        "Exclusive_Choice;a,b,c;d,e#1;2,0;1,2,0#1,a,2;1,b,2;1,c,2;1,d,0;1,e,0;1,!a-b-c-d-e,1;2,!d-e,2;0,!a-b-c,0\n" +
                        "Exclusive_Choice;a,b,c;a#2;0;2,0#2,b,0;2,c,0;2,!a-b-c,2;0,!a,0\n" +
                        "Exclusive_Choice;a,b,c;b#2;0;2,0#2,a,0;2,c,0;2,!a-b-c,2;0,!b,0\n" +
                        "Exclusive_Choice;a,b,c;c#2;0;2,0#2,a,0;2,b,0;2,!a-b-c,2;0,!c,0\n" +
                        "Exclusive_Choice;a,b,c;d#3;0,2;3,0,2#3,a,0;3,b,0;3,c,0;3,d,2;3,!a-b-c-d,3;0,!d,0;2,!a-b-c,2\n" +
                        "Exclusive_Choice;a,b;a,b,c#2;0;2,0#2,c,0;2,!a-b-c,2;0,!a-b,0\n" +
                        "Exclusive_Choice;a,b;a,c,d#3;2,0;3,2,0#3,b,2;3,c,0;3,d,0;3,!a-b-c-d,3;2,!a-c-d,2;0,!a-b,0\n" +
                        "Exclusive_Choice;a,b;b,c,d#3;2,0;3,2,0#3,a,2;3,c,0;3,d,0;3,!a-b-c-d,3;2,!b-c-d,2;0,!a-b,0\n" +
                        "Exclusive_Choice;a,b;c,d,e#1;2,0;1,2,0#1,a,2;1,b,2;1,c,0;1,d,0;1,e,0;1,!a-b-c-d-e,1;2,!c-d-e,2;0,!a-b,0\n" +
                        "Exclusive_Choice;a,b;a,b#;;#\n" +
                        "Exclusive_Choice;a,b;a,c#3;0,2;3,0,2#3,b,0;3,c,2;3,!a-b-c,3;0,!a-c,0;2,!a-b,2\n" +
                        "Exclusive_Choice;a,b;b,c#3;2,0;3,2,0#3,a,2;3,c,0;3,!a-b-c,3;2,!b-c,2;0,!a-b,0\n" +
                        "Exclusive_Choice;a,b;c,d#3;2,0;3,2,0#3,a,2;3,b,2;3,c,0;3,d,0;3,!a-b-c-d,3;2,!c-d,2;0,!a-b,0\n" +
                        "Exclusive_Choice;a,b;a#2;0;2,0#2,b,0;2,!a-b,2;0,!a,0\n" +
                        "Exclusive_Choice;a,b;b#2;0;2,0#2,a,0;2,!a-b,2;0,!b,0\n" +
                        "Exclusive_Choice;a,b;c#3;0,2;3,0,2#3,a,0;3,b,0;3,c,2;3,!a-b-c,3;0,!c,0;2,!a-b,2\n" +
                        "Exclusive_Choice;a;a,b,c#2;0;2,0#2,b,0;2,c,0;2,!a-b-c,2;0,!a,0\n" +
                        "Exclusive_Choice;a;b,c,d#3;2,0;3,2,0#3,a,2;3,b,0;3,c,0;3,d,0;3,!a-b-c-d,3;2,!b-c-d,2;0,!a,0\n" +
                        "Exclusive_Choice;a;a,b#2;0;2,0#2,b,0;2,!a-b,2;0,!a,0\n" +
                        "Exclusive_Choice;a;b,c#3;2,0;3,2,0#3,a,2;3,b,0;3,c,0;3,!a-b-c,3;2,!b-c,2;0,!a,0\n" +
                        "Exclusive_Choice;a;a#;;#\n" +
                        "Exclusive_Choice;a;b#3;2,0;3,2,0#3,a,2;3,b,0;3,!a-b,3;2,!b,2;0,!a,0\n" +
                        "Not_Responded_Existence;a,b,c;a,b,c#0;0;0#0,!a-b-c,0\n" +
                        "Not_Responded_Existence;a,b,c;a,b,d#0;0,3,2;0,3,2#0,c,3;0,d,2;0,!a-b-c-d,0;3,!a-b-d,3;2,!a-b-c,2\n" +
                        "Not_Responded_Existence;a,b,c;a,c,d#0;0,3,2;0,3,2#0,b,3;0,d,2;0,!a-b-c-d,0;3,!a-c-d,3;2,!a-b-c,2\n" +
                        "Not_Responded_Existence;a,b,c;a,d,e#0;0,3,2;0,3,2#0,b,3;0,c,3;0,d,2;0,e,2;0,!a-b-c-d-e,0;3,!a-d-e,3;2,!a-b-c,2\n" +
                        "Not_Responded_Existence;a,b,c;b,c,d#0;0,3,2;0,3,2#0,a,3;0,d,2;0,!a-b-c-d,0;3,!b-c-d,3;2,!a-b-c,2\n" +
                        "Not_Responded_Existence;a,b,c;b,d,e#0;0,3,2;0,3,2#0,a,3;0,c,3;0,d,2;0,e,2;0,!a-b-c-d-e,0;3,!b-d-e,3;2,!a-b-c,2\n" +
                        "Not_Responded_Existence;a,b,c;c,d,e#0;0,3,2;0,3,2#0,a,3;0,b,3;0,d,2;0,e,2;0,!a-b-c-d-e,0;3,!c-d-e,3;2,!a-b-c,2\n" +
                        "Not_Responded_Existence;a,b,c;d,e,f#0;0,2,3;0,2,3#0,a,2;0,b,2;0,c,2;0,d,3;0,e,3;0,f,3;0,!a-b-c-d-e-f,0;2,!d-e-f,2;3,!a-b-c,3\n" +
                        "Not_Responded_Existence;a,b,c;a,b#0;0;0#0,!a-b,0\n" +
                        "Not_Responded_Existence;a,b,c;a,c#0;0;0#0,!a-c,0\n" +
                        "Not_Responded_Existence;a,b,c;a,d#0;0,2,3;0,2,3#0,b,2;0,c,2;0,d,3;0,!a-b-c-d,0;2,!a-d,2;3,!a-b-c,3\n" +
                        "Not_Responded_Existence;a,b,c;b,c#0;0;0#0,!b-c,0\n" +
                        "Not_Responded_Existence;a,b,c;b,d#0;0,3,2;0,3,2#0,a,3;0,c,3;0,d,2;0,!a-b-c-d,0;3,!b-d,3;2,!a-b-c,2\n" +
                        "Not_Responded_Existence;a,b,c;c,d#0;0,3,2;0,3,2#0,a,3;0,b,3;0,d,2;0,!a-b-c-d,0;3,!c-d,3;2,!a-b-c,2\n" +
                        "Not_Responded_Existence;a,b,c;d,e#0;0,3,2;0,3,2#0,a,3;0,b,3;0,c,3;0,d,2;0,e,2;0,!a-b-c-d-e,0;3,!d-e,3;2,!a-b-c,2\n" +
                        "Not_Responded_Existence;a,b,c;a#0;0;0#0,!a,0\n" +
                        "Not_Responded_Existence;a,b,c;b#0;0;0#0,!b,0\n" +
                        "Not_Responded_Existence;a,b,c;c#0;0;0#0,!c,0\n" +
                        "Not_Responded_Existence;a,b,c;d#0;0,2,3;0,2,3#0,a,2;0,b,2;0,c,2;0,d,3;0,!a-b-c-d,0;2,!d,2;3,!a-b-c,3\n" +
                        "Not_Responded_Existence;a,b;a,b,c#0;0;0#0,!a-b,0\n" +
                        "Not_Responded_Existence;a,b;a,c,d#0;0,3,2;0,3,2#0,b,3;0,c,2;0,d,2;0,!a-b-c-d,0;3,!a-c-d,3;2,!a-b,2\n" +
                        "Not_Responded_Existence;a,b;b,c,d#0;0,3,2;0,3,2#0,a,3;0,c,2;0,d,2;0,!a-b-c-d,0;3,!b-c-d,3;2,!a-b,2\n" +
                        "Not_Responded_Existence;a,b;c,d,e#0;0,3,2;0,3,2#0,a,3;0,b,3;0,c,2;0,d,2;0,e,2;0,!a-b-c-d-e,0;3,!c-d-e,3;2,!a-b,2\n" +
                        "Not_Responded_Existence;a,b;a,b#0;0;0#0,!a-b,0\n" +
                        "Not_Responded_Existence;a,b;a,c#0;0,2,3;0,2,3#0,b,2;0,c,3;0,!a-b-c,0;2,!a-c,2;3,!a-b,3\n" +
                        "Not_Responded_Existence;a,b;b,c#0;0,3,2;0,3,2#0,a,3;0,c,2;0,!a-b-c,0;3,!b-c,3;2,!a-b,2\n" +
                        "Not_Responded_Existence;a,b;c,d#0;0,3,2;0,3,2#0,a,3;0,b,3;0,c,2;0,d,2;0,!a-b-c-d,0;3,!c-d,3;2,!a-b,2\n" +
                        "Not_Responded_Existence;a,b;a#0;0;0#0,!a,0\n" +
                        "Not_Responded_Existence;a,b;b#0;0;0#0,!b,0\n" +
                        "Not_Responded_Existence;a,b;c#0;0,2,3;0,2,3#0,a,2;0,b,2;0,c,3;0,!a-b-c,0;2,!c,2;3,!a-b,3\n" +
                        "Not_Responded_Existence;a;a,b,c#0;0;0#0,!a,0\n" +
                        "Not_Responded_Existence;a;b,c,d#0;0,3,2;0,3,2#0,a,3;0,b,2;0,c,2;0,d,2;0,!a-b-c-d,0;3,!b-c-d,3;2,!a,2\n" +
                        "Not_Responded_Existence;a;a,b#0;0;0#0,!a,0\n" +
                        "Not_Responded_Existence;a;b,c#0;0,3,2;0,3,2#0,a,3;0,b,2;0,c,2;0,!a-b-c,0;3,!b-c,3;2,!a,2\n" +
                        "Not_Responded_Existence;a;a#0;0;0#0,!a,0\n" +
                        "Not_Responded_Existence;a;b#0;0,3,2;0,3,2#0,a,3;0,b,2;0,!a-b,0;3,!b,3;2,!a,2\n" +
                        "Not_CoExistence;a,b,c;a,b,c#0;0;0#0,!a-b-c,0\n" +
                        "Not_CoExistence;a,b,c;a,b,d#0;0,3,2;0,3,2#0,c,3;0,d,2;0,!a-b-c-d,0;3,!a-b-d,3;2,!a-b-c,2\n" +
                        "Not_CoExistence;a,b,c;a,c,d#0;0,3,2;0,3,2#0,b,3;0,d,2;0,!a-b-c-d,0;3,!a-c-d,3;2,!a-b-c,2\n" +
                        "Not_CoExistence;a,b,c;a,d,e#0;0,3,2;0,3,2#0,b,3;0,c,3;0,d,2;0,e,2;0,!a-b-c-d-e,0;3,!a-d-e,3;2,!a-b-c,2\n" +
                        "Not_CoExistence;a,b,c;b,c,d#0;0,3,2;0,3,2#0,a,3;0,d,2;0,!a-b-c-d,0;3,!b-c-d,3;2,!a-b-c,2\n" +
                        "Not_CoExistence;a,b,c;b,d,e#0;0,3,2;0,3,2#0,a,3;0,c,3;0,d,2;0,e,2;0,!a-b-c-d-e,0;3,!b-d-e,3;2,!a-b-c,2\n" +
                        "Not_CoExistence;a,b,c;c,d,e#0;0,3,2;0,3,2#0,a,3;0,b,3;0,d,2;0,e,2;0,!a-b-c-d-e,0;3,!c-d-e,3;2,!a-b-c,2\n" +
                        "Not_CoExistence;a,b,c;d,e,f#0;0,2,3;0,2,3#0,a,2;0,b,2;0,c,2;0,d,3;0,e,3;0,f,3;0,!a-b-c-d-e-f,0;2,!d-e-f,2;3,!a-b-c,3\n" +
                        "Not_CoExistence;a,b,c;a,b#0;0;0#0,!a-b,0\n" +
                        "Not_CoExistence;a,b,c;a,c#0;0;0#0,!a-c,0\n" +
                        "Not_CoExistence;a,b,c;a,d#0;0,2,3;0,2,3#0,b,2;0,c,2;0,d,3;0,!a-b-c-d,0;2,!a-d,2;3,!a-b-c,3\n" +
                        "Not_CoExistence;a,b,c;b,c#0;0;0#0,!b-c,0\n" +
                        "Not_CoExistence;a,b,c;b,d#0;0,3,2;0,3,2#0,a,3;0,c,3;0,d,2;0,!a-b-c-d,0;3,!b-d,3;2,!a-b-c,2\n" +
                        "Not_CoExistence;a,b,c;c,d#0;0,3,2;0,3,2#0,a,3;0,b,3;0,d,2;0,!a-b-c-d,0;3,!c-d,3;2,!a-b-c,2\n" +
                        "Not_CoExistence;a,b,c;d,e#0;0,3,2;0,3,2#0,a,3;0,b,3;0,c,3;0,d,2;0,e,2;0,!a-b-c-d-e,0;3,!d-e,3;2,!a-b-c,2\n" +
                        "Not_CoExistence;a,b,c;a#0;0;0#0,!a,0\n" +
                        "Not_CoExistence;a,b,c;b#0;0;0#0,!b,0\n" +
                        "Not_CoExistence;a,b,c;c#0;0;0#0,!c,0\n" +
                        "Not_CoExistence;a,b,c;d#0;0,2,3;0,2,3#0,a,2;0,b,2;0,c,2;0,d,3;0,!a-b-c-d,0;2,!d,2;3,!a-b-c,3\n" +
                        "Not_CoExistence;a,b;a,b,c#0;0;0#0,!a-b,0\n" +
                        "Not_CoExistence;a,b;a,c,d#0;0,3,2;0,3,2#0,b,3;0,c,2;0,d,2;0,!a-b-c-d,0;3,!a-c-d,3;2,!a-b,2\n" +
                        "Not_CoExistence;a,b;b,c,d#0;0,3,2;0,3,2#0,a,3;0,c,2;0,d,2;0,!a-b-c-d,0;3,!b-c-d,3;2,!a-b,2\n" +
                        "Not_CoExistence;a,b;c,d,e#0;0,3,2;0,3,2#0,a,3;0,b,3;0,c,2;0,d,2;0,e,2;0,!a-b-c-d-e,0;3,!c-d-e,3;2,!a-b,2\n" +
                        "Not_CoExistence;a,b;a,b#0;0;0#0,!a-b,0\n" +
                        "Not_CoExistence;a,b;a,c#0;0,2,3;0,2,3#0,b,2;0,c,3;0,!a-b-c,0;2,!a-c,2;3,!a-b,3\n" +
                        "Not_CoExistence;a,b;b,c#0;0,3,2;0,3,2#0,a,3;0,c,2;0,!a-b-c,0;3,!b-c,3;2,!a-b,2\n" +
                        "Not_CoExistence;a,b;c,d#0;0,3,2;0,3,2#0,a,3;0,b,3;0,c,2;0,d,2;0,!a-b-c-d,0;3,!c-d,3;2,!a-b,2\n" +
                        "Not_CoExistence;a,b;a#0;0;0#0,!a,0\n" +
                        "Not_CoExistence;a,b;b#0;0;0#0,!b,0\n" +
                        "Not_CoExistence;a,b;c#0;0,2,3;0,2,3#0,a,2;0,b,2;0,c,3;0,!a-b-c,0;2,!c,2;3,!a-b,3\n" +
                        "Not_CoExistence;a;a,b,c#0;0;0#0,!a,0\n" +
                        "Not_CoExistence;a;b,c,d#0;0,3,2;0,3,2#0,a,3;0,b,2;0,c,2;0,d,2;0,!a-b-c-d,0;3,!b-c-d,3;2,!a,2\n" +
                        "Not_CoExistence;a;a,b#0;0;0#0,!a,0\n" +
                        "Not_CoExistence;a;b,c#0;0,3,2;0,3,2#0,a,3;0,b,2;0,c,2;0,!a-b-c,0;3,!b-c,3;2,!a,2\n" +
                        "Not_CoExistence;a;a#0;0;0#0,!a,0\n" +
                        "Not_CoExistence;a;b#0;0,3,2;0,3,2#0,a,3;0,b,2;0,!a-b,0;3,!b,3;2,!a,2\n" +
                        "Not_Chain_Precedence;a,b,c;a,b,c#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,!a-b-c,0\n" +
                        "Not_Chain_Precedence;a,b,c;a,b,d#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,c,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Precedence;a,b,c;a,c,d#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,b,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Precedence;a,b,c;a,d,e#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,b,2;2,c,2;2,!a-b-c-d-e,0\n" +
                        "Not_Chain_Precedence;a,b,c;b,c,d#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Precedence;a,b,c;b,d,e#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,c,2;2,!a-b-c-d-e,0\n" +
                        "Not_Chain_Precedence;a,b,c;c,d,e#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,b,2;2,!a-b-c-d-e,0\n" +
                        "Not_Chain_Precedence;a,b,c;d,e,f#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,b,2;2,c,2;2,!a-b-c-d-e-f,0\n" +
                        "Not_Chain_Precedence;a,b,c;a,b#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,c,2;2,!a-b-c,0\n" +
                        "Not_Chain_Precedence;a,b,c;a,c#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,b,2;2,!a-b-c,0\n" +
                        "Not_Chain_Precedence;a,b,c;a,d#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,b,2;2,c,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Precedence;a,b,c;b,c#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,!a-b-c,0\n" +
                        "Not_Chain_Precedence;a,b,c;b,d#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,c,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Precedence;a,b,c;c,d#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,b,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Precedence;a,b,c;d,e#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,b,2;2,c,2;2,!a-b-c-d-e,0\n" +
                        "Not_Chain_Precedence;a,b,c;a#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,b,2;2,c,2;2,!a-b-c,0\n" +
                        "Not_Chain_Precedence;a,b,c;b#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,c,2;2,!a-b-c,0\n" +
                        "Not_Chain_Precedence;a,b,c;c#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,b,2;2,!a-b-c,0\n" +
                        "Not_Chain_Precedence;a,b,c;d#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,b,2;2,c,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Precedence;a,b;a,b,c#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,!a-b-c,0\n" +
                        "Not_Chain_Precedence;a,b;a,c,d#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,b,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Precedence;a,b;b,c,d#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,a,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Precedence;a,b;c,d,e#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,a,2;2,b,2;2,!a-b-c-d-e,0\n" +
                        "Not_Chain_Precedence;a,b;a,b#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,!a-b,0\n" +
                        "Not_Chain_Precedence;a,b;a,c#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,b,2;2,!a-b-c,0\n" +
                        "Not_Chain_Precedence;a,b;b,c#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,a,2;2,!a-b-c,0\n" +
                        "Not_Chain_Precedence;a,b;c,d#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,a,2;2,b,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Precedence;a,b;a#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,b,2;2,!a-b,0\n" +
                        "Not_Chain_Precedence;a,b;b#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,a,2;2,!a-b,0\n" +
                        "Not_Chain_Precedence;a,b;c#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,a,2;2,b,2;2,!a-b-c,0\n" +
                        "Not_Chain_Precedence;a;a,b,c#0;0,2;0,2#0,a,2;0,!a,0;2,!a-b-c,0\n" +
                        "Not_Chain_Precedence;a;b,c,d#0;0,2;0,2#0,a,2;0,!a,0;2,a,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Precedence;a;a,b#0;0,2;0,2#0,a,2;0,!a,0;2,!a-b,0\n" +
                        "Not_Chain_Precedence;a;b,c#0;0,2;0,2#0,a,2;0,!a,0;2,a,2;2,!a-b-c,0\n" +
                        "Not_Chain_Precedence;a;a#0;0,2;0,2#0,a,2;0,!a,0;2,!a,0\n" +
                        "Not_Chain_Precedence;a;b#0;0,2;0,2#0,a,2;0,!a,0;2,a,2;2,!a-b,0\n" +
                        "Not_Response;a,b,c;a,b,c#0;0;0#0,!a-b-c,0\n" +
                        "Not_Response;a,b,c;a,b,d#0;0,2;0,2#0,c,2;0,!a-b-c,0;2,!a-b-d,2\n" +
                        "Not_Response;a,b,c;a,c,d#0;0,2;0,2#0,b,2;0,!a-b-c,0;2,!a-c-d,2\n" +
                        "Not_Response;a,b,c;a,d,e#0;0,2;0,2#0,b,2;0,c,2;0,!a-b-c,0;2,!a-d-e,2\n" +
                        "Not_Response;a,b,c;b,c,d#0;0,2;0,2#0,a,2;0,!a-b-c,0;2,!b-c-d,2\n" +
                        "Not_Response;a,b,c;b,d,e#0;0,2;0,2#0,a,2;0,c,2;0,!a-b-c,0;2,!b-d-e,2\n" +
                        "Not_Response;a,b,c;c,d,e#0;0,2;0,2#0,a,2;0,b,2;0,!a-b-c,0;2,!c-d-e,2\n" +
                        "Not_Response;a,b,c;d,e,f#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,!d-e-f,2\n" +
                        "Not_Response;a,b,c;a,b#0;0;0#0,!a-b,0\n" +
                        "Not_Response;a,b,c;a,c#0;0;0#0,!a-c,0\n" +
                        "Not_Response;a,b,c;a,d#0;0,2;0,2#0,b,2;0,c,2;0,!a-b-c,0;2,!a-d,2\n" +
                        "Not_Response;a,b,c;b,c#0;0;0#0,!b-c,0\n" +
                        "Not_Response;a,b,c;b,d#0;0,2;0,2#0,a,2;0,c,2;0,!a-b-c,0;2,!b-d,2\n" +
                        "Not_Response;a,b,c;c,d#0;0,2;0,2#0,a,2;0,b,2;0,!a-b-c,0;2,!c-d,2\n" +
                        "Not_Response;a,b,c;d,e#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,!d-e,2\n" +
                        "Not_Response;a,b,c;a#0;0;0#0,!a,0\n" +
                        "Not_Response;a,b,c;b#0;0;0#0,!b,0\n" +
                        "Not_Response;a,b,c;c#0;0;0#0,!c,0\n" +
                        "Not_Response;a,b,c;d#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,!d,2\n" +
                        "Not_Response;a,b;a,b,c#0;0;0#0,!a-b,0\n" +
                        "Not_Response;a,b;a,c,d#0;0,2;0,2#0,b,2;0,!a-b,0;2,!a-c-d,2\n" +
                        "Not_Response;a,b;b,c,d#0;0,2;0,2#0,a,2;0,!a-b,0;2,!b-c-d,2\n" +
                        "Not_Response;a,b;c,d,e#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,!c-d-e,2\n" +
                        "Not_Response;a,b;a,b#0;0;0#0,!a-b,0\n" +
                        "Not_Response;a,b;a,c#0;0,2;0,2#0,b,2;0,!a-b,0;2,!a-c,2\n" +
                        "Not_Response;a,b;b,c#0;0,2;0,2#0,a,2;0,!a-b,0;2,!b-c,2\n" +
                        "Not_Response;a,b;c,d#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,!c-d,2\n" +
                        "Not_Response;a,b;a#0;0;0#0,!a,0\n" +
                        "Not_Response;a,b;b#0;0;0#0,!b,0\n" +
                        "Not_Response;a,b;c#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,!c,2\n" +
                        "Not_Response;a;a,b,c#0;0;0#0,!a,0\n" +
                        "Not_Response;a;b,c,d#0;0,2;0,2#0,a,2;0,!a,0;2,!b-c-d,2\n" +
                        "Not_Response;a;a,b#0;0;0#0,!a,0\n" +
                        "Not_Response;a;b,c#0;0,2;0,2#0,a,2;0,!a,0;2,!b-c,2\n" +
                        "Not_Response;a;a#0;0;0#0,!a,0\n" +
                        "Not_Response;a;b#0;0,2;0,2#0,a,2;0,!a,0;2,!b,2\n" +
                        "Not_Precedence;a,b,c;a,b,c#0;0;0#0,!a-b-c,0\n" +
                        "Not_Precedence;a,b,c;a,b,d#0;0,2;0,2#0,c,2;0,!a-b-c,0;2,!a-b-d,2\n" +
                        "Not_Precedence;a,b,c;a,c,d#0;0,2;0,2#0,b,2;0,!a-b-c,0;2,!a-c-d,2\n" +
                        "Not_Precedence;a,b,c;a,d,e#0;0,2;0,2#0,b,2;0,c,2;0,!a-b-c,0;2,!a-d-e,2\n" +
                        "Not_Precedence;a,b,c;b,c,d#0;0,2;0,2#0,a,2;0,!a-b-c,0;2,!b-c-d,2\n" +
                        "Not_Precedence;a,b,c;b,d,e#0;0,2;0,2#0,a,2;0,c,2;0,!a-b-c,0;2,!b-d-e,2\n" +
                        "Not_Precedence;a,b,c;c,d,e#0;0,2;0,2#0,a,2;0,b,2;0,!a-b-c,0;2,!c-d-e,2\n" +
                        "Not_Precedence;a,b,c;d,e,f#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,!d-e-f,2\n" +
                        "Not_Precedence;a,b,c;a,b#0;0;0#0,!a-b,0\n" +
                        "Not_Precedence;a,b,c;a,c#0;0;0#0,!a-c,0\n" +
                        "Not_Precedence;a,b,c;a,d#0;0,2;0,2#0,b,2;0,c,2;0,!a-b-c,0;2,!a-d,2\n" +
                        "Not_Precedence;a,b,c;b,c#0;0;0#0,!b-c,0\n" +
                        "Not_Precedence;a,b,c;b,d#0;0,2;0,2#0,a,2;0,c,2;0,!a-b-c,0;2,!b-d,2\n" +
                        "Not_Precedence;a,b,c;c,d#0;0,2;0,2#0,a,2;0,b,2;0,!a-b-c,0;2,!c-d,2\n" +
                        "Not_Precedence;a,b,c;d,e#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,!d-e,2\n" +
                        "Not_Precedence;a,b,c;a#0;0;0#0,!a,0\n" +
                        "Not_Precedence;a,b,c;b#0;0;0#0,!b,0\n" +
                        "Not_Precedence;a,b,c;c#0;0;0#0,!c,0\n" +
                        "Not_Precedence;a,b,c;d#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,!d,2\n" +
                        "Not_Precedence;a,b;a,b,c#0;0;0#0,!a-b,0\n" +
                        "Not_Precedence;a,b;a,c,d#0;0,2;0,2#0,b,2;0,!a-b,0;2,!a-c-d,2\n" +
                        "Not_Precedence;a,b;b,c,d#0;0,2;0,2#0,a,2;0,!a-b,0;2,!b-c-d,2\n" +
                        "Not_Precedence;a,b;c,d,e#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,!c-d-e,2\n" +
                        "Not_Precedence;a,b;a,b#0;0;0#0,!a-b,0\n" +
                        "Not_Precedence;a,b;a,c#0;0,2;0,2#0,b,2;0,!a-b,0;2,!a-c,2\n" +
                        "Not_Precedence;a,b;b,c#0;0,2;0,2#0,a,2;0,!a-b,0;2,!b-c,2\n" +
                        "Not_Precedence;a,b;c,d#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,!c-d,2\n" +
                        "Not_Precedence;a,b;a#0;0;0#0,!a,0\n" +
                        "Not_Precedence;a,b;b#0;0;0#0,!b,0\n" +
                        "Not_Precedence;a,b;c#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,!c,2\n" +
                        "Not_Precedence;a;a,b,c#0;0;0#0,!a,0\n" +
                        "Not_Precedence;a;b,c,d#0;0,2;0,2#0,a,2;0,!a,0;2,!b-c-d,2\n" +
                        "Not_Precedence;a;a,b#0;0;0#0,!a,0\n" +
                        "Not_Precedence;a;b,c#0;0,2;0,2#0,a,2;0,!a,0;2,!b-c,2\n" +
                        "Not_Precedence;a;a#0;0;0#0,!a,0\n" +
                        "Not_Precedence;a;b#0;0,2;0,2#0,a,2;0,!a,0;2,!b,2\n" +
                        "Not_Succession;a,b,c;a,b,c#0;0;0#0,!a-b-c,0\n" +
                        "Not_Succession;a,b,c;a,b,d#0;0,2;0,2#0,c,2;0,!a-b-c,0;2,!a-b-d,2\n" +
                        "Not_Succession;a,b,c;a,c,d#0;0,2;0,2#0,b,2;0,!a-b-c,0;2,!a-c-d,2\n" +
                        "Not_Succession;a,b,c;a,d,e#0;0,2;0,2#0,b,2;0,c,2;0,!a-b-c,0;2,!a-d-e,2\n" +
                        "Not_Succession;a,b,c;b,c,d#0;0,2;0,2#0,a,2;0,!a-b-c,0;2,!b-c-d,2\n" +
                        "Not_Succession;a,b,c;b,d,e#0;0,2;0,2#0,a,2;0,c,2;0,!a-b-c,0;2,!b-d-e,2\n" +
                        "Not_Succession;a,b,c;c,d,e#0;0,2;0,2#0,a,2;0,b,2;0,!a-b-c,0;2,!c-d-e,2\n" +
                        "Not_Succession;a,b,c;d,e,f#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,!d-e-f,2\n" +
                        "Not_Succession;a,b,c;a,b#0;0;0#0,!a-b,0\n" +
                        "Not_Succession;a,b,c;a,c#0;0;0#0,!a-c,0\n" +
                        "Not_Succession;a,b,c;a,d#0;0,2;0,2#0,b,2;0,c,2;0,!a-b-c,0;2,!a-d,2\n" +
                        "Not_Succession;a,b,c;b,c#0;0;0#0,!b-c,0\n" +
                        "Not_Succession;a,b,c;b,d#0;0,2;0,2#0,a,2;0,c,2;0,!a-b-c,0;2,!b-d,2\n" +
                        "Not_Succession;a,b,c;c,d#0;0,2;0,2#0,a,2;0,b,2;0,!a-b-c,0;2,!c-d,2\n" +
                        "Not_Succession;a,b,c;d,e#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,!d-e,2\n" +
                        "Not_Succession;a,b,c;a#0;0;0#0,!a,0\n" +
                        "Not_Succession;a,b,c;b#0;0;0#0,!b,0\n" +
                        "Not_Succession;a,b,c;c#0;0;0#0,!c,0\n" +
                        "Not_Succession;a,b,c;d#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,!d,2\n" +
                        "Not_Succession;a,b;a,b,c#0;0;0#0,!a-b,0\n" +
                        "Not_Succession;a,b;a,c,d#0;0,2;0,2#0,b,2;0,!a-b,0;2,!a-c-d,2\n" +
                        "Not_Succession;a,b;b,c,d#0;0,2;0,2#0,a,2;0,!a-b,0;2,!b-c-d,2\n" +
                        "Not_Succession;a,b;c,d,e#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,!c-d-e,2\n" +
                        "Not_Succession;a,b;a,b#0;0;0#0,!a-b,0\n" +
                        "Not_Succession;a,b;a,c#0;0,2;0,2#0,b,2;0,!a-b,0;2,!a-c,2\n" +
                        "Not_Succession;a,b;b,c#0;0,2;0,2#0,a,2;0,!a-b,0;2,!b-c,2\n" +
                        "Not_Succession;a,b;c,d#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,!c-d,2\n" +
                        "Not_Succession;a,b;a#0;0;0#0,!a,0\n" +
                        "Not_Succession;a,b;b#0;0;0#0,!b,0\n" +
                        "Not_Succession;a,b;c#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,!c,2\n" +
                        "Not_Succession;a;a,b,c#0;0;0#0,!a,0\n" +
                        "Not_Succession;a;b,c,d#0;0,2;0,2#0,a,2;0,!a,0;2,!b-c-d,2\n" +
                        "Not_Succession;a;a,b#0;0;0#0,!a,0\n" +
                        "Not_Succession;a;b,c#0;0,2;0,2#0,a,2;0,!a,0;2,!b-c,2\n" +
                        "Not_Succession;a;a#0;0;0#0,!a,0\n" +
                        "Not_Succession;a;b#0;0,2;0,2#0,a,2;0,!a,0;2,!b,2\n" +
                        "Not_Chain_Response;a,b,c;a,b,c#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,!a-b-c,0\n" +
                        "Not_Chain_Response;a,b,c;a,b,d#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,c,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Response;a,b,c;a,c,d#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,b,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Response;a,b,c;a,d,e#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,b,2;2,c,2;2,!a-b-c-d-e,0\n" +
                        "Not_Chain_Response;a,b,c;b,c,d#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Response;a,b,c;b,d,e#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,c,2;2,!a-b-c-d-e,0\n" +
                        "Not_Chain_Response;a,b,c;c,d,e#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,b,2;2,!a-b-c-d-e,0\n" +
                        "Not_Chain_Response;a,b,c;d,e,f#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,b,2;2,c,2;2,!a-b-c-d-e-f,0\n" +
                        "Not_Chain_Response;a,b,c;a,b#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,c,2;2,!a-b-c,0\n" +
                        "Not_Chain_Response;a,b,c;a,c#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,b,2;2,!a-b-c,0\n" +
                        "Not_Chain_Response;a,b,c;a,d#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,b,2;2,c,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Response;a,b,c;b,c#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,!a-b-c,0\n" +
                        "Not_Chain_Response;a,b,c;b,d#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,c,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Response;a,b,c;c,d#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,b,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Response;a,b,c;d,e#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,b,2;2,c,2;2,!a-b-c-d-e,0\n" +
                        "Not_Chain_Response;a,b,c;a#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,b,2;2,c,2;2,!a-b-c,0\n" +
                        "Not_Chain_Response;a,b,c;b#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,c,2;2,!a-b-c,0\n" +
                        "Not_Chain_Response;a,b,c;c#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,b,2;2,!a-b-c,0\n" +
                        "Not_Chain_Response;a,b,c;d#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,b,2;2,c,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Response;a,b;a,b,c#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,!a-b-c,0\n" +
                        "Not_Chain_Response;a,b;a,c,d#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,b,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Response;a,b;b,c,d#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,a,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Response;a,b;c,d,e#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,a,2;2,b,2;2,!a-b-c-d-e,0\n" +
                        "Not_Chain_Response;a,b;a,b#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,!a-b,0\n" +
                        "Not_Chain_Response;a,b;a,c#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,b,2;2,!a-b-c,0\n" +
                        "Not_Chain_Response;a,b;b,c#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,a,2;2,!a-b-c,0\n" +
                        "Not_Chain_Response;a,b;c,d#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,a,2;2,b,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Response;a,b;a#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,b,2;2,!a-b,0\n" +
                        "Not_Chain_Response;a,b;b#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,a,2;2,!a-b,0\n" +
                        "Not_Chain_Response;a,b;c#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,a,2;2,b,2;2,!a-b-c,0\n" +
                        "Not_Chain_Response;a;a,b,c#0;0,2;0,2#0,a,2;0,!a,0;2,!a-b-c,0\n" +
                        "Not_Chain_Response;a;b,c,d#0;0,2;0,2#0,a,2;0,!a,0;2,a,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Response;a;a,b#0;0,2;0,2#0,a,2;0,!a,0;2,!a-b,0\n" +
                        "Not_Chain_Response;a;b,c#0;0,2;0,2#0,a,2;0,!a,0;2,a,2;2,!a-b-c,0\n" +
                        "Not_Chain_Response;a;a#0;0,2;0,2#0,a,2;0,!a,0;2,!a,0\n" +
                        "Not_Chain_Response;a;b#0;0,2;0,2#0,a,2;0,!a,0;2,a,2;2,!a-b,0\n" +
                        "Not_Chain_Succession;a,b,c;a,b,c#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,!a-b-c,0\n" +
                        "Not_Chain_Succession;a,b,c;a,b,d#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,c,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Succession;a,b,c;a,c,d#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,b,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Succession;a,b,c;a,d,e#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,b,2;2,c,2;2,!a-b-c-d-e,0\n" +
                        "Not_Chain_Succession;a,b,c;b,c,d#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Succession;a,b,c;b,d,e#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,c,2;2,!a-b-c-d-e,0\n" +
                        "Not_Chain_Succession;a,b,c;c,d,e#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,b,2;2,!a-b-c-d-e,0\n" +
                        "Not_Chain_Succession;a,b,c;d,e,f#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,b,2;2,c,2;2,!a-b-c-d-e-f,0\n" +
                        "Not_Chain_Succession;a,b,c;a,b#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,c,2;2,!a-b-c,0\n" +
                        "Not_Chain_Succession;a,b,c;a,c#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,b,2;2,!a-b-c,0\n" +
                        "Not_Chain_Succession;a,b,c;a,d#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,b,2;2,c,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Succession;a,b,c;b,c#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,!a-b-c,0\n" +
                        "Not_Chain_Succession;a,b,c;b,d#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,c,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Succession;a,b,c;c,d#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,b,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Succession;a,b,c;d,e#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,b,2;2,c,2;2,!a-b-c-d-e,0\n" +
                        "Not_Chain_Succession;a,b,c;a#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,b,2;2,c,2;2,!a-b-c,0\n" +
                        "Not_Chain_Succession;a,b,c;b#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,c,2;2,!a-b-c,0\n" +
                        "Not_Chain_Succession;a,b,c;c#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,b,2;2,!a-b-c,0\n" +
                        "Not_Chain_Succession;a,b,c;d#0;0,2;0,2#0,a,2;0,b,2;0,c,2;0,!a-b-c,0;2,a,2;2,b,2;2,c,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Succession;a,b;a,b,c#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,!a-b-c,0\n" +
                        "Not_Chain_Succession;a,b;a,c,d#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,b,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Succession;a,b;b,c,d#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,a,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Succession;a,b;c,d,e#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,a,2;2,b,2;2,!a-b-c-d-e,0\n" +
                        "Not_Chain_Succession;a,b;a,b#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,!a-b,0\n" +
                        "Not_Chain_Succession;a,b;a,c#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,b,2;2,!a-b-c,0\n" +
                        "Not_Chain_Succession;a,b;b,c#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,a,2;2,!a-b-c,0\n" +
                        "Not_Chain_Succession;a,b;c,d#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,a,2;2,b,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Succession;a,b;a#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,b,2;2,!a-b,0\n" +
                        "Not_Chain_Succession;a,b;b#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,a,2;2,!a-b,0\n" +
                        "Not_Chain_Succession;a,b;c#0;0,2;0,2#0,a,2;0,b,2;0,!a-b,0;2,a,2;2,b,2;2,!a-b-c,0\n" +
                        "Not_Chain_Succession;a;a,b,c#0;0,2;0,2#0,a,2;0,!a,0;2,!a-b-c,0\n" +
                        "Not_Chain_Succession;a;b,c,d#0;0,2;0,2#0,a,2;0,!a,0;2,a,2;2,!a-b-c-d,0\n" +
                        "Not_Chain_Succession;a;a,b#0;0,2;0,2#0,a,2;0,!a,0;2,!a-b,0\n" +
                        "Not_Chain_Succession;a;b,c#0;0,2;0,2#0,a,2;0,!a,0;2,a,2;2,!a-b-c,0\n" +
                        "Not_Chain_Succession;a;a#0;0,2;0,2#0,a,2;0,!a,0;2,!a,0\n" +
                        "Not_Chain_Succession;a;b#0;0,2;0,2#0,a,2;0,!a,0;2,a,2;2,!a-b,0"
    }
}
