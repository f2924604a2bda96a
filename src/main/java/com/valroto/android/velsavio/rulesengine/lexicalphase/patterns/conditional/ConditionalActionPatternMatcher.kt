/*
 * Detects a conditional-action keyword at the head of a rule fragment and emits pattern records
 * for it and for a value action that may follow. getPattern first screens the fragment's
 * lowercased first word with a word-bounded regex built from the conditional-action set. On a hit,
 * it walks that set in order and keeps the first keyword that passes the contains check. Positions
 * are made absolute with the previous record's end, and elapsed time is added to the previous
 * record's time. ValueActionPatternMatcher is then called on the remaining rule text, chained to
 * the new record.
 */
package com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.conditional

import android.os.SystemClock
import com.valroto.android.velsavio.rulesengine.evaluator.enums.getConditionalActionSetOf
import com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.PatternStates
import com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.valueaction.ValueActionPatternMatcher
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.velsavio.rulesengine.utils.Utils
import java.util.Locale

class ConditionalActionPatternMatcher {

    internal fun getPattern(
        ruleDetails: RuleDetails,
        partialRule: String,
        prevPatternModel: PatternDetails? = null
    ): List<PatternDetails> {

        // Without a previous record the offset is 0, so positions are taken relative to the start
        // of the rule.
        val offset = prevPatternModel?.endPosition ?: 0
        val prevPatternProcessTime = prevPatternModel?.processTimeMilliSeconds ?: 0L
        val startTimeStamp = SystemClock.elapsedRealtime()
        val pattern = mutableListOf<PatternDetails>()

        // The set is rebuilt into a list on every call; its order is the order the loop below
        // tries keywords in.
        val conditionalActionTypes = getConditionalActionSetOf().toList()

        // Keywords go into the alternation unescaped, so any regex characters in a keyword act as
        // regex syntax.
        val regex = "\\b(?:${conditionalActionTypes.joinToString("|")})\\b".toRegex()

        // The screen only looks at the first word; a keyword appearing later in the fragment
        // leaves the result empty.
        val isMatched = regex.containsMatchIn(
            Utils.getFirstWord(partialRule.trim()).lowercase(Locale.getDefault())
        )

        if (isMatched) {
            // Only one conditional-action record is produced, because the loop breaks after the
            // first keyword that passes the contains check.
            for (j in conditionalActionTypes.indices) {
                val conditionalActionValue = conditionalActionTypes[j].toString()

                val dynamicPartialRule =
                    Utils.getDynamicPartialRule(partialRule, conditionalActionValue)
                val isContain = Utils.checkIfContains(
                    dynamicPartialRule,
                    conditionalActionValue
                )

                if (!isContain)
                    continue

                val tempStartPos =
                    Utils.calculateTempStartPos(partialRule, conditionalActionValue)
                // The full rule text (empty when null) and the offset are used here, so the end
                // position refers to the whole rule, not the fragment.
                val tempEndPos = Utils.calculateTempEndPos(
                    ruleDetails.rule ?: "",
                    tempStartPos,
                    conditionalActionValue.length,
                    offset
                )
                val timeStamp =
                    (SystemClock.elapsedRealtime() - startTimeStamp) + prevPatternProcessTime


                pattern.add(
                    PatternStates.getConditionalActionState(
                        ruleDetails,
                        partialRule,
                        tempStartPos,
                        tempEndPos,
                        timeStamp,
                        offset,
                        conditionalActionValue
                    )
                )

                // Check for another pattern in the input language by
                // calling check for Pattern immediately after this one
                val updPartialRule = Utils.getPartialRule(ruleDetails.rule ?: "", pattern[0].endPosition)
                // pattern[0] is the record just added, so the value-action lookup starts where
                // this keyword ends and carries its accumulated time.
                val newPatternMatched = ValueActionPatternMatcher().getPattern(
                    ruleDetails,
                    updPartialRule,
                    pattern[0]
                )
                if (newPatternMatched.size > 0)
                    pattern.addAll(newPatternMatched)

                break
            }
        }

        // Either empty, or the conditional-action record followed by any value-action records.
        return pattern
    }

}
