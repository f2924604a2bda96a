/*
 * Recognises a connector word at the very start of a rule fragment and turns it into one connector
 * pattern entry. One regex is built per instance from the connector set and applied to the
 * lowercased first word. On a full match, the word's position in the fragment and in the whole
 * rule is computed, and the elapsed time is added to the time carried by the previous pattern. The
 * result is empty when the first word is not a connector; otherwise it holds exactly one entry.
 */
package com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.connector

import android.os.SystemClock
import com.valroto.android.velsavio.rulesengine.evaluator.enums.ConnectorType
import com.valroto.android.velsavio.rulesengine.evaluator.enums.connectorOperatorSetOf
import com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.PatternStates
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.velsavio.rulesengine.utils.Utils.calculateTempEndPos
import com.valroto.android.velsavio.rulesengine.utils.Utils.calculateTempStartPos
import com.valroto.android.velsavio.rulesengine.utils.Utils.checkIfMatchedValueIsContainedInSet
import com.valroto.android.velsavio.rulesengine.utils.Utils.getFirstWord
import com.valroto.android.velsavio.rulesengine.utils.Utils.getMatchedValueConnectorType
import java.util.Locale
import java.util.regex.Pattern

internal class ConnectorPatternMatcher {
    private val patternOptions: MutableList<ConnectorType> = connectorOperatorSetOf.toMutableList()
    /**
     * The alternatives are the connectors' string forms joined with "|" between word boundaries,
     * compiled once when the matcher is created rather than on every call.
     */
    private val regexPattern: Pattern = Pattern.compile("\\b(?:${patternOptions.joinToString("|")})\\b")
    internal fun getPattern(ruleDetails: RuleDetails, partialRule: String, prevPatternModel: PatternDetails? = null): MutableList<PatternDetails> {
        // Offset of this fragment inside the whole rule: the previous pattern's end, or 0 when
        // this is the first pattern.
        val tempStartPos = prevPatternModel?.endPosition ?: 0
        val processTimeFromPreviousPattern = prevPatternModel?.processTimeMilliSeconds ?: 0L
        val startTime = SystemClock.elapsedRealtime()
        val patternsObtained = mutableListOf<PatternDetails>()
        val word = getFirstWord(partialRule.trim())
        // matches() needs the entire lowercased first word to equal one connector, so a connector
        // later in the fragment, or a longer word that only starts with one, is not accepted.
        val matcher = regexPattern.matcher(word.lowercase(Locale.getDefault()))
        if (matcher.matches()) {
            val key = matcher.group(0)
            // group(0) is the whole match, so key is the lowercased first word itself.
            if (key != null && checkIfMatchedValueIsContainedInSet(key, connectorOperatorSetOf) && key.isNotEmpty()) {
                val startPos = calculateTempStartPos(partialRule, key)
                val endPos = calculateTempEndPos(ruleDetails.rule ?: "", startPos, key.length, tempStartPos)
                // Time is cumulative along the chain: for example, 3 ms carried from the previous
                // pattern plus 2 ms spent here gives 5.
                val processTime = (SystemClock.elapsedRealtime() - startTime) + processTimeFromPreviousPattern
                val patternState = PatternStates.getConnectorState(
                    ruleDetails = ruleDetails,
                    partialRule = partialRule,
                    tempStartPos = startPos,
                    tempEndPos = endPos,
                    processTimeMilliseconds = processTime,
                    previousEndPos = tempStartPos,
                    connector = getMatchedValueConnectorType(key),
                    value = key
                )
                patternsObtained.add(patternState)
            }
        }
        return patternsObtained
    }
}
