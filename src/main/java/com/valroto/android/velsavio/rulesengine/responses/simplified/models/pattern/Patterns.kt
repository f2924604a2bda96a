package com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern

/**
 * Each inner list holds one group of pattern results, and its entries may be null.
 */
class Patterns {
    /**
     * Data response for nested list of valid patterns/partial rules.
     */
    var validPatterns: MutableList<List<PatternDetails>> = ArrayList()

    /**
     * Data response for nested list of invalid patterns/partial rules.
     */
    var invalidPatterns: MutableList<List<PatternDetails>> = ArrayList()
}
