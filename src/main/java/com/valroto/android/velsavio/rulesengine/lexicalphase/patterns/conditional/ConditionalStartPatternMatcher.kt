/*
 * Recognizes a condition-start keyword that makes up the whole first word of a rule fragment and
 * emits at most one pattern record for it. The regex is compiled once per instance from the
 * condition-start set. matches() requires the entire lowercased first word to be one keyword,
 * unlike the containsMatchIn screen used by the action matchers. A hit must also pass a second
 * membership check against the same set. Positions are shifted by the previous record's end and
 * time accumulates, but no follow-up matcher is chained.
 */
package com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.conditional

import android.os.SystemClock
import com.valroto.android.velsavio.rulesengine.evaluator.enums.ConditionStartType
import com.valroto.android.velsavio.rulesengine.evaluator.enums.conditionStartSetOf
import com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.PatternStates
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.velsavio.rulesengine.utils.Utils
import java.util.Locale
import java.util.regex.Pattern

class ConditionalStartPatternMatcher {
    /**
     * The options are captured at construction, so the compiled regex reflects the set's contents
     * at that moment.
     */
    private val patternOptions: List<ConditionStartType> = conditionStartSetOf.toList()
    private val regexPattern: Pattern =
        Pattern.compile("\\b(?:" + patternOptions.joinToString("|") + ")\\b")

    internal fun getPattern(
        ruleDetails: RuleDetails,
        partialRule: String,
        prevPatternModel: PatternDetails? = null
    ): List<PatternDetails> {
        val offset = prevPatternModel?.endPosition ?: 0
        val prevPatternProcessTime = prevPatternModel?.processTimeMilliSeconds ?: 0L
        val startTimeStamp = SystemClock.elapsedRealtime()
        val pattern = mutableListOf<PatternDetails>()

        val matcher = regexPattern.matcher(
            Utils.getFirstWord(partialRule.trim()).lowercase(Locale.getDefault())
        )
        // matches() fails unless the whole first word is a keyword, so a first word with extra
        // trailing characters yields no record.
        if (matcher.matches()) {
            // Group 0 is the whole match, which after matches() equals the entire lowercased first
            // word.
            val matchedValue = matcher.group(0)
            if (matchedValue != null &&
                Utils.checkIfMatchedValueIsContainedInSet(matchedValue, conditionStartSetOf)
            ) {
                if (matchedValue.isNullOrEmpty()) return pattern

                // The position is searched with the lowercased matched value in the original
                // fragment.
                val tempStartPos = Utils.calculateTempStartPos(partialRule, matchedValue)
                val tempEndPos = Utils.calculateTempEndPos(
                    ruleDetails.rule ?: "",
                    tempStartPos,
                    matchedValue.length,
                    offset
                )
                val timeStamp =
                    (SystemClock.elapsedRealtime() - startTimeStamp) + prevPatternProcessTime
                pattern.add(
                    PatternStates.getConditionalStartState(
                        ruleDetails,
                        partialRule,
                        tempStartPos,
                        tempEndPos,
                        timeStamp,
                        offset,
                        matchedValue
                    )
                )
            }
        }
        // Holds no record when the first word is not a condition-start keyword, otherwise exactly
        // one.
        return pattern
    }

}
