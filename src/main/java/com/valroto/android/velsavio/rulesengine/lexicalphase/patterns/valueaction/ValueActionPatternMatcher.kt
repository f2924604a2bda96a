/*
 * Turns the head of a rule fragment into one variable pattern. A fragment starting with a brace
 * variable is named after its embedded variable or its trimmed brace text, with a value receiver
 * taken from that text. Otherwise ObjectPatternMatcher is tried, and if it finds nothing the first
 * word becomes the variable. Offsets and processing time build on the previous pattern.
 */
package com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.valueaction

import android.os.SystemClock
import com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.PatternStates
import com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.`object`.ObjectPatternMatcher
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.velsavio.rulesengine.utils.Utils

class ValueActionPatternMatcher {

    internal fun getPattern(
        ruleDetails: RuleDetails,
        partialRule: String,
        prevPatternModel: PatternDetails? = null
    ): MutableList<PatternDetails> {

        val prevEndPosition = prevPatternModel?.endPosition ?: 0
        val prevProcessTime = prevPatternModel?.processTimeMilliSeconds ?: 0

        val startTime = SystemClock.elapsedRealtime()

        val result = mutableListOf<PatternDetails>()
        val tempStartPos = partialRule.indexOf('{')
        // When Utils reports nested variables, the end sits two past the first '}' instead of one;
        // a first '}' at index 3 gives 5 rather than 4.
        val tempEndPos = if (Utils.ruleContainsNestedVariables(partialRule)) {
            partialRule.indexOf('}') + 2
        } else partialRule.indexOf('}') + 1

        // The acceptance test is the same as in the value matcher: '{' among the first two
        // characters and some '}' present.
        if (tempStartPos < 0 || tempEndPos <= 0 || tempStartPos < 0 || tempStartPos >= 2) {

            val patternResult =
                ObjectPatternMatcher().getPattern(ruleDetails, partialRule, prevPatternModel)
            if (patternResult.size > 0) {
                // Only the first object pattern is kept, even when several are returned.
                result.add(patternResult[0])
            } else {
                // The first word of the trimmed fragment is located in the untrimmed fragment, and
                // its end is worked out against the full rule and the previous end offset.
                val text = Utils.getFirstWord(partialRule.trim())
                val startPos = Utils.calculateTempStartPos(partialRule, text)
                val endPos = Utils.calculateTempEndPos(
                    ruleDetails.rule ?: "",
                    startPos,
                    text.length,
                    prevEndPosition
                )
                val processTime = (SystemClock.elapsedRealtime() - startTime) + prevProcessTime
                result.add(
                    PatternStates.getVariableState(
                        ruleDetails,
                        partialRule,
                        startPos,
                        endPos,
                        processTime,
                        prevEndPosition,
                        text
                    )
                )
            }
        } else {

            // One extra character past the end is taken unless that would run to the end of the
            // full rule; trimming then drops a trailing space.
            val text = partialRule.substring(
                tempStartPos,
                if (tempEndPos + 1 + prevEndPosition >= ruleDetails.rule?.length ?: 0) {
                    tempEndPos
                } else {
                    (tempEndPos + 1)
                }
            )
            val name = text.trim()

            val processTime = (SystemClock.elapsedRealtime() - startTime) + prevProcessTime

            // The embedded variable, when Utils finds one, is preferred over the brace text as the
            // name. No operator is recorded on this path.
            result.add(
                PatternStates.getVariableState(
                    ruleDetails,
                    partialRule,
                    tempStartPos,
                    tempEndPos,
                    processTime,
                    prevEndPosition,
                    Utils.getEmbeddedVariable(partialRule) ?: name,
                    null,
                    valueReceiver = Utils.getValueReceived(name)
                )
            )
        }
        return result
    }
}
