/*
 * Recognizes an action keyword at the start of a rule fragment and turns it into pattern records.
 * getPattern builds one word-bounded alternation from the action set and tests it against the
 * fragment's lowercased first word. On a hit, it walks the set in order and takes the first
 * keyword that passes the contains check. That keyword becomes an action record whose positions
 * are shifted by the previous record's end and whose time adds the previous record's time.
 * ValueActionPatternMatcher then runs on the rule text after that record, and its records are
 * appended.
 */
package com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.action

import android.os.SystemClock
import com.valroto.android.velsavio.rulesengine.evaluator.enums.getActionSetOf
import com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.PatternStates
import com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.valueaction.ValueActionPatternMatcher
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.velsavio.rulesengine.utils.Utils
import java.util.Locale

class ActionPatternMatcher {

    internal fun getPattern(
        ruleDetails: RuleDetails,
        partialRule: String,
        prevPatternModel: PatternDetails? = null
    ): List<PatternDetails> {

        // The previous record's end position is this fragment's offset inside the full rule; with
        // no previous record the fragment is treated as starting at 0.
        val offset = prevPatternModel?.endPosition ?: 0
        // Processing time accumulates across chained matchers, so each record's time includes the
        // time of the records before it.
        val prevPatternProcessTime = prevPatternModel?.processTimeMilliSeconds ?: 0L
        val startTimeStamp = SystemClock.elapsedRealtime()
        val pattern = mutableListOf<PatternDetails>()

        val detectionActionList = getActionSetOf().toList()

        // Keywords are joined unescaped into one alternation inside word boundaries; for example,
        // keywords a and b give \b(?:a|b)\b.
        val regex = "\\b(?:${detectionActionList.joinToString("|")})\\b".toRegex()

        // Only the trimmed fragment's first word is tested, lowercased with the default locale, so
        // a keyword later in the fragment never starts a match.
        val isMatched = regex.containsMatchIn(
            Utils.getFirstWord(partialRule.trim()).lowercase(Locale.getDefault())
        )

        if (isMatched) {
            // The loop breaks after the first keyword that passes the contains check, so the set's
            // iteration order decides which keyword wins when several qualify.
            for (j in detectionActionList.indices) {
                val actionValue = detectionActionList[j].toString()

                val dynamicPartialRule = Utils.getDynamicPartialRule(partialRule, actionValue)
                val isContain = Utils.checkIfContains(
                    dynamicPartialRule,
                    actionValue
                )

                if (!isContain)
                    continue

                val tempStartPos = Utils.calculateTempStartPos(partialRule, actionValue)
                val tempEndPos = Utils.calculateTempEndPos(
                    ruleDetails.rule ?: "",
                    tempStartPos,
                    actionValue.length,
                    offset
                )
                // Time since this call began plus the previous record's time, e.g. 3 ms here after
                // 5 ms before gives 8.
                val timeStamp =
                    (SystemClock.elapsedRealtime() - startTimeStamp) + prevPatternProcessTime


                pattern.add(
                    PatternStates.getActionState(
                        ruleDetails,
                        partialRule,
                        tempStartPos,
                        tempEndPos,
                        timeStamp,
                        offset,
                        actionValue
                    )
                )

                // Check for another pattern in the input language by
                // calling check for Pattern immediately after this one
                val updPartialRule = Utils.getPartialRule(ruleDetails.rule ?: "", pattern[0].endPosition)
                // The action record just added is passed as the previous record, so the chained
                // lookup continues from its end position and time.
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

        // Empty when the first word is no action keyword or no keyword passes the contains check;
        // otherwise the action record comes first, followed by any value-action records.
        return pattern
    }
}
