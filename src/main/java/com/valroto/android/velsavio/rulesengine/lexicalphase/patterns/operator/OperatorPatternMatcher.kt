/*
 * Finds the first operator in a slice of a rule and turns it into an operator pattern state with
 * its positions and elapsed time. Unary operators are tried first. Binary operators are tried only
 * when no unary pattern was produced, and a binary match also passes the rest of the rule to
 * ValueActionPatternMatcher, whose patterns are appended after the operator. Positions are offset
 * by the previous pattern's end position, and process time adds to the previous pattern's time, so
 * callers chain matchers by passing in the last pattern.
 */
package com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.operator

import android.os.SystemClock
import com.valroto.android.velsavio.rulesengine.evaluator.enums.binaryOperatorSetOf
import com.valroto.android.velsavio.rulesengine.evaluator.enums.unaryOperatorSetOf
import com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.PatternStates
import com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.valueaction.ValueActionPatternMatcher
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.velsavio.rulesengine.utils.Utils.calculateTempEndPos
import com.valroto.android.velsavio.rulesengine.utils.Utils.calculateTempStartPos
import com.valroto.android.velsavio.rulesengine.utils.Utils.checkIfContains
import com.valroto.android.velsavio.rulesengine.utils.Utils.getDynamicPartialRule
import com.valroto.android.velsavio.rulesengine.utils.Utils.getPartialRule
import java.util.Locale

internal class OperatorPatternMatcher {
    /**
     * Returns an empty list when no operator passes the checks. Otherwise it returns one operator
     * pattern, followed by value-action patterns only when that operator is binary.
     */
    internal fun getPattern(ruleDetails: RuleDetails, partialRule: String,  prevPatternModel: PatternDetails? = null): MutableList<PatternDetails> {
        // With no previous pattern, the slice counts as starting at offset 0 of the full rule and
        // timing starts from zero.
        val tempStartPos = prevPatternModel?.endPosition ?: 0
        val processTimeFromPreviousPattern = prevPatternModel?.processTimeMilliSeconds ?: 0L
        val startTime = SystemClock.elapsedRealtime()
        val patternsObtained = mutableListOf<PatternDetails>()
        val allPredefinedObjects = unaryOperatorSetOf.toMutableList()
        // Joins the operators' string forms into a whole-word alternation, so an operator text
        // matches only between word boundaries, not inside a longer word. Operator texts are
        // inserted as they are, so any regex characters in them act as regex syntax.
        val objectPattern = "\\b(?:${allPredefinedObjects.joinToString("|")})\\b".toRegex()
        // If any of the unary operators is contained in this partial rule string
        if (objectPattern.containsMatchIn(partialRule.lowercase(Locale.ROOT))) {
            // Get any one of the unary operators in this partial rule string
            for (predefinedObjectIndex in allPredefinedObjects.indices) {
                // The pre-check above runs on the lowercased slice, while this check gets the
                // original slice. Operators are tried in set order, so when several appear, the
                // first one in the set that passes wins, not the one earliest in the text.
                if (checkIfContains(getDynamicPartialRule(partialRule, allPredefinedObjects[predefinedObjectIndex].toString()), allPredefinedObjects[predefinedObjectIndex].toString())) {
                    // Generate start position
                    val startPos = calculateTempStartPos(partialRule, allPredefinedObjects[predefinedObjectIndex].toString())
                    // Generate end position
                    val endPos = calculateTempEndPos(ruleDetails.rule ?: "", startPos, allPredefinedObjects[predefinedObjectIndex].toString().length, tempStartPos)
                    // Generate process time
                    val processTime = (SystemClock.elapsedRealtime() - startTime) + processTimeFromPreviousPattern
                    // Create operator pattern instance for the current partial rule
                    val patternState = PatternStates.getOperatorState(
                        ruleDetails = ruleDetails,
                        partialRule = partialRule,
                        tempStartPos = startPos,
                        tempEndPos = endPos,
                        processTimeMilliseconds = processTime,
                        previousEndPos = tempStartPos,
                        operator = allPredefinedObjects[predefinedObjectIndex],
                        value = allPredefinedObjects[predefinedObjectIndex].toString()
                    )
                    // Add the operator pattern to the list of objects obtained
                    patternsObtained.add(patternState)

                    // Stopping here keeps at most one unary pattern in the result.
                    break
                }
            }
        }

        // This branch also runs when the unary regex matched but no operator passed
        // checkIfContains.
        if (patternsObtained.isEmpty()) {
            val allBinaryPredefinedObjects = binaryOperatorSetOf.toMutableList()
            val binaryObjectPattern = "\\b(?:${allBinaryPredefinedObjects.joinToString("|")})\\b".toRegex()
            // If any of the binary operators is contained in this partial rule string
            if (binaryObjectPattern.containsMatchIn(partialRule.lowercase(Locale.ROOT))) {
                // Get any one of the binary operators in this partial rule string
                for (predefinedObjectIndex in allBinaryPredefinedObjects.indices) {
                    // Binary operators are tried in set order, so the first one in the set that
                    // passes is taken, whatever its place in the text.
                    if (checkIfContains(getDynamicPartialRule(partialRule, allBinaryPredefinedObjects[predefinedObjectIndex].toString()), allBinaryPredefinedObjects[predefinedObjectIndex].toString())) {
                        // Generate start position
                        val startPos = calculateTempStartPos(partialRule, allBinaryPredefinedObjects[predefinedObjectIndex].toString())
                        // Generate end position
                        val endPos = calculateTempEndPos(ruleDetails.rule ?: "", startPos, allBinaryPredefinedObjects[predefinedObjectIndex].toString().length, tempStartPos)
                        // Generate process time
                        val processTime = (SystemClock.elapsedRealtime() - startTime) + processTimeFromPreviousPattern
                        // Create operator pattern instance for the current partial rule
                        val patternState = PatternStates.getOperatorState(
                            ruleDetails = ruleDetails,
                            partialRule = partialRule,
                            tempStartPos = startPos,
                            tempEndPos = endPos,
                            processTimeMilliseconds = processTime,
                            previousEndPos = tempStartPos,
                            operator = allBinaryPredefinedObjects[predefinedObjectIndex],
                            value = allBinaryPredefinedObjects[predefinedObjectIndex].toString()
                        )
                        // Add the operator pattern to the list of objects obtained
                        patternsObtained.add(patternState)
                        // Trigger value action pattern
                        val actionPartialRule = getPartialRule(ruleDetails.rule ?: "", patternsObtained[0].endPosition)
                        // Index 0 is the binary pattern just added, because the list was empty on
                        // entering this branch. Its end position is where the value-action text
                        // starts, and it is passed as the previous pattern so offsets and time
                        // keep accumulating.
                        val valueActionPatterns = ValueActionPatternMatcher().getPattern(ruleDetails, actionPartialRule, patternsObtained[0])
                        // Value-action patterns go after the operator pattern, so the list keeps
                        // text order.
                        if (valueActionPatterns.size > 0) {
                            patternsObtained.addAll(valueActionPatterns)
                        }
                        // Only the first binary operator that passes is used, with its single
                        // value-action lookup.
                        break
                    }
                }
            }
        }
        // The list may be empty. The caller receives the operator pattern first when there is one.
        return patternsObtained
    }
}
