package es.bellalia.citius.declare.aligner.ltgraph.action

import es.bellalia.citius.declare.aligner.ltgraph.state.model.ModelChecker

abstract class Fix
{
    companion object
    {
        /**
         * Value to use for the cost of a transition with no fixes.
         */
        const val COST_FREE = 1L

        /**
         * Base value to use for costs of transitions with fixes.
         */
        const val COST_BASE = 1_000_000_000L

        /**
         * Sensible maximum cost value. A cost higher than this value is considered unacceptable.
         */
        const val COST_MAX = 4_611_686_018_427_387_903L     // Long.MAX_VALUE / 2
    }

    /**
     * Cost of this fix, in standard cost units.
     */
    abstract val cost: Long

    /**
     * Applies this fix directly to [checker].
     */
    abstract fun apply(checker: ModelChecker, debug: Boolean = false)

    /**
     * Merges this fix with [other] and returns the resulting fix, performing trivial merges of
     * identical fixes.
     *
     * If [tryRev] == `true` then the merge will also be tried the other way around, with a `null` result
     * indicating that the merge is not supported.
     */
    open fun merge(other: Fix, checker: ModelChecker, tryRev: Boolean = true): Fix?
    {
        return if (this == other)
        {
            // This includes data class equality, not just identity.
            this
        }
        else if (tryRev)
        {
            // The reversed call passes false, so each side is tried at most once; null means
            // neither side supports the merge.
            other.merge(this, checker, false)
        }
        else
        {
            null
        }
    }

    open fun toDotLabelContents(): String = toString()

    /**
     * Implementation of `toString` for data classes, allowing to force the class name, and skipping some
     * prefixes of the argument strings to manually shorten it.
     */
    protected fun toStringImpl(dataClassToString: String, forceName: String? = null, skipPrefixes: List<String> = listOf()): String
    {
        val sb = StringBuilder()
        val firstParen = dataClassToString.indexOf('(')
        val lastParen = dataClassToString.lastIndexOf(')')

        // Without parentheses the string is printed whole, not split into arguments.
        if (firstParen == -1 || lastParen == -1)
        {
            sb.append(dataClassToString).append('\n')
        }
        else
        {
            // forceName replaces only the class name; the opening paren is kept.
            sb.append(forceName?.let { "$it(" } ?: dataClassToString.substring(0, firstParen + 1)).append('\n')

            var curStart = firstParen + 1
            var curStartSkip = curStart
            while (true)
            {
                // curStart marks where the current argument begins; curStartSkip, where the next
                // comma search starts, runs ahead of it while inside brackets.
                val (newStart, newStartSkip, continue_) =
                    toStringImplNextArg(sb, dataClassToString, curStartSkip, curStart, lastParen, skipPrefixes)
                curStart = newStart
                curStartSkip = newStartSkip
                if (!continue_) break
            }

            // Appends the closing paren and anything after it.
            sb.append(dataClassToString.substring(lastParen)).append('\n')
        }

        return sb.toString()
    }

    /**
     * [toStringImpl] subfunction.
     */
    private fun toStringImplNextArg(sb: StringBuilder, dataClassToString: String, curStartSkip: Int, curStart: Int, lastParen: Int, skipPrefixes: List<String>): Triple<Int, Int, Boolean>
    {
        var curStartSkip1 = curStartSkip
        var curStart1 = curStart
        val nextComma = dataClassToString.indexOf(',', curStartSkip1)

        if (nextComma != -1 && skipPrefixes.any { dataClassToString.substring(curStart1, nextComma).startsWith(it) })
        {
            // Skip this argument and go to the next one if possible.
            curStart1 = nextComma + 1
            curStartSkip1 = curStart1
            return Triple(curStart1, curStartSkip1, true)
        }

        // A comma after the last closing paren is outside the argument list, so the text up to
        // lastParen is the final argument.
        if (nextComma == -1 || nextComma > lastParen)
        {
            // Don't print if empty.
            if (curStart1 < lastParen)
            {
                sb.append(" - ").append(dataClassToString.substring(curStart1, lastParen).trim()).append('\n')
            }

            // Finish processing the string.
            return Triple(curStart1, curStartSkip1, false)
        }

        val s = dataClassToString.substring(curStart1, nextComma)
        // A positive count means the comma sits inside a nested value. For "Foo(a=[1, 2], b=3)",
        // the first comma gives "a=[1" with count 1, so the search moves on; the next gives "a=[1,
        // 2]" with count 0, which is printed.
        val parCountNextComma = s.count { it == '(' || it == '[' } - s.count { it == ')' || it == ']' }

        if (parCountNextComma > 0)
        {
            // Entered some subtree, keep skipping.
            curStartSkip1 = nextComma + 1
            return Triple(curStart1, curStartSkip1, true)
        }

        // Rest of subtree finished, print it.
        sb.append(" - ").append(s.trim()).append('\n')

        // Continue to the next argument.
        curStart1 = nextComma + 1
        curStartSkip1 = curStart1
        return Triple(curStart1, curStartSkip1, true)
    }
}
