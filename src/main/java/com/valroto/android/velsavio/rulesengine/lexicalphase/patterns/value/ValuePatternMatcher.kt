/*
 * Finds an operator keyword in a rule fragment that begins with a braced value and turns it into
 * one pattern entry. getPattern locates the first '{...}' span, searches the lowercased fragment
 * for a unary operator and, only if none is found, for a binary one. The match, span, trimmed name
 * and accumulated time go to PatternStates.getVariableState, carrying offsets and timing forward
 * from the previous pattern.
 */
package com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.value

import android.os.SystemClock
import com.valroto.android.velsavio.rulesengine.evaluator.enums.OperatorType
import com.valroto.android.velsavio.rulesengine.evaluator.enums.binaryOperatorSetOf
import com.valroto.android.velsavio.rulesengine.evaluator.enums.unaryOperatorSetOf
import com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.PatternStates
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.velsavio.rulesengine.utils.Utils
import java.util.Locale
import java.util.regex.Pattern

class ValuePatternMatcher {
    private val patternOptionsUnaryOperator: List<OperatorType> = unaryOperatorSetOf.toList()
    private val patternOptionsBinaryOperator: List<OperatorType> = binaryOperatorSetOf.toList()
    /**
     * Word boundaries stop an operator from matching inside a longer word; the alternatives come
     * from each OperatorType's string form.
     */
    private val regexUnaryPattern =
        Pattern.compile("\\b(?:${patternOptionsUnaryOperator.joinToString("|")})\\b")
    private val regexBinaryPattern =
        Pattern.compile("\\b(?:${patternOptionsBinaryOperator.joinToString("|")})\\b")

    /**
     * Returns an empty list when no usable braced value or operator is found, otherwise exactly
     * one entry.
     */
    internal fun getPattern(ruleDetails: RuleDetails, partialRule: String, prevPatternModel: PatternDetails? = null): MutableList<PatternDetails> {

        val prevEndPosition = prevPatternModel?.endPosition ?: 0
        val prevProcessTime = prevPatternModel?.processTimeMilliSeconds ?: 0

        val startTime = SystemClock.elapsedRealtime()

        val result = mutableListOf<PatternDetails>()
        val tempStartPos = partialRule.indexOf('{')
        val tempEndPos = partialRule.indexOf('}') + 1


        // The brace must open at index 0 or 1, so " {x}" passes but "a {x}" does not; tempEndPos
        // is one past '}'.
        if (tempStartPos < 0 || tempEndPos <= 0 || tempStartPos < 0 || tempStartPos >= 2) {
            return result
        }

        // Keeps one character after '}' unless that reaches the rule length once offset by
        // prevEndPosition; e.g. '}' at 2, prevEndPosition 10, length 14 gives 3+1+10=14, so text
        // ends at '}'.
        val text = partialRule.substring(tempStartPos, if (tempEndPos + 1 + prevEndPosition >= ruleDetails.rule?.length ?: 0) tempEndPos else tempEndPos + 1)

        val name = text.trim()
        var matchedValue: String

        partialRule.lowercase(Locale.ROOT).apply {
            //Validates UnaryOperator
            var matcher = regexUnaryPattern.matcher(this)
            // Only the first match counts; a unary match failing the set check ends the call
            // without trying binary operators.
            if (matcher.find()) {
                matchedValue = (matcher.group(0) ?: "")

                if (!Utils.checkIfMatchedValueIsContainedInSet(matchedValue, unaryOperatorSetOf) || matchedValue.isNullOrEmpty()){
                    return result
                }
                // Adds this call's elapsed milliseconds to the previous pattern's total.
                val processTime = prevProcessTime + (SystemClock.elapsedRealtime() - startTime)

                result.add(
                    PatternStates.getVariableState(
                        ruleDetails,
                        partialRule,
                        tempStartPos,
                        tempEndPos,
                        processTime,
                        prevEndPosition,
                        name,
                        matchedValue
                    )
                )
            } else {
                matcher = regexBinaryPattern.matcher(this)
                if (matcher.find()) {
                    matchedValue = (matcher.group(0) ?: "")
                    if (!Utils.checkIfMatchedValueIsContainedInSet(matchedValue, binaryOperatorSetOf) || matchedValue.isNullOrEmpty()){
                        return result
                    }
                    val processTime = prevProcessTime + (SystemClock.elapsedRealtime() - startTime)

                    result.add(
                        PatternStates.getVariableState(
                            ruleDetails,
                            partialRule,
                            tempStartPos,
                            tempEndPos,
                            processTime,
                            prevEndPosition,
                            name,
                            matchedValue
                        )
                    )
                }
            }

        }

        return result
    }
}
