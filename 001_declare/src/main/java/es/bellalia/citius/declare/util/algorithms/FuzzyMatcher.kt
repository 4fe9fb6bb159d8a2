package es.bellalia.citius.declare.util.algorithms

object FuzzyMatcher {

    fun match(query: String, candidates: List<String>, ignoreCase: Boolean = true): Pair<Int, Double> {
        // maxBy throws on an empty candidate list; on equal scores the first index wins. Returns
        // the index of the best candidate and its score.
        return candidates
            .mapIndexed { idx, s -> idx to score(query, s, ignoreCase) }
            .maxBy { it.second }
    }

    private fun score(s1: String, s2: String, ignoreCase: Boolean): Double {
        val q = if (ignoreCase) s1.lowercase() else s1
        val o = if (ignoreCase) s2.lowercase() else s2
        // Score is 1 minus the edit distance over the longer length, e.g. "kitten" vs "sitting": 1
        // - 3/7 ≈ 0.571. Two empty strings give 0/0, which is NaN.
        return 1.0 - (levenshtein(q, o).toDouble() / maxOf(s1.length, s2.length))
    }

    fun levenshtein(s1: String, s2: String): Int {
        // Full (len1+1) x (len2+1) table, so memory grows with the product of both lengths.
        var dp = Array(s1.length+1) { IntArray(s2.length+1) }

        for (i in 0..s1.length) {
            for (j in 0..s2.length) {
                // If first string is empty, the only option is to
                // insert all characters of second string into first
                if (i == 0)
                    dp[i][j] = j
                // If second string is empty, the only option is to
                // remove all characters of first string
                else if (j == 0)
                    dp[i][j] = i
                // Otherwise take the cheapest of replace, remove and insert
                else
                {
                    dp[i][j] = minOf(dp[i-1][j-1] + costOfSubstitution(s1[i-1], s2[j-1]), // Replace
                                     minOf(dp[i-1][j] + 1, // Remove
                                           dp[i][j-1] + 1) // Insert
                    )
                }
            }
        }

        return dp[s1.length][s2.length]
    }

    private fun costOfSubstitution(a: Char, b: Char): Int {
        return if (a == b) 0 else 1
    }
}
