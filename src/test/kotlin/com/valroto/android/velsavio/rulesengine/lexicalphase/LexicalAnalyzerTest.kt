/*
 * Runs LexicalAnalyzer.getPatternsFromRules under Robolectric on rules JSON built from plain rule
 * texts, and counts the valid and invalid patterns each list yields, or checks that none is
 * returned.
 */
package com.valroto.android.velsavio.rulesengine.lexicalphase

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LexicalAnalyzerTest {

    /**
     * Each rule text becomes an object with its index as id and fixed typeRule and note. The
     * objects are joined with ", " inside a rules array, so two rules get ids 0 and 1.
     */
    private fun rulesJson(vararg rules: String): String =
        rules.mapIndexed { id, rule -> """{"id": $id, "typeRule": "cta", "note": "N/A", "rule": "$rule"}""" }
            .joinToString(prefix = """{"rules": [""", postfix = "]}")

    @Test
    fun theRuleFromTheRulesFormatIsOneValidPatternSet() {
        val patterns = LexicalAnalyzer().getPatternsFromRules(
            rulesJson("Return {CTA} as empty when {EPGListing.seriesType} is advertisement.")
        )!!

        assertEquals(1, patterns.validPatterns.size)
        assertEquals(0, patterns.invalidPatterns.size)
    }

    @Test
    fun rulesWithoutConditionalStartOrVariableAreLeftOut() {
        val patterns = LexicalAnalyzer().getPatternsFromRules(
            rulesJson(
                "{CTA} as empty when {EPGListing.seriesType} is advertisement.",
                "Return the button as empty when the series type is advertisement."
            )
        )!!

        // The first rule lacks the opening Return and the second has no braced variable. Neither
        // lands in invalidPatterns, so such rules are dropped rather than reported as invalid.
        assertEquals(0, patterns.validPatterns.size)
        assertEquals(0, patterns.invalidPatterns.size)
    }

    @Test
    fun unreadableRulesGiveNoPatterns() {
        assertNull(LexicalAnalyzer().getPatternsFromRules("""{"rules": 7}"""))
        // An empty rules array gives null as well, not an empty pattern set.
        assertNull(LexicalAnalyzer().getPatternsFromRules("""{"rules": []}"""))
    }
}
