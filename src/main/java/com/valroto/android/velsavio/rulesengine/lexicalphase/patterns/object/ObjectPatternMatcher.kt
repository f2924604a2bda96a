/*
 * Finds the first predefined object named in a rule fragment and records it as a variable pattern.
 * It then hands the rest of the rule to the operator matcher. The object regex is rebuilt from the
 * object set on every call and serves only as a quick pre-check. The chosen object is the first
 * one in set order that the containment helper accepts. The returned list is either empty or
 * starts with the variable entry, followed by whatever operator and chained value action entries
 * the operator matcher returns.
 */
package com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.`object`

import android.os.SystemClock
import com.valroto.android.velsavio.rulesengine.evaluator.enums.objectSetOf
import com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.PatternStates
import com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.operator.OperatorPatternMatcher
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.velsavio.rulesengine.utils.Utils.calculateTempEndPos
import com.valroto.android.velsavio.rulesengine.utils.Utils.calculateTempStartPos
import com.valroto.android.velsavio.rulesengine.utils.Utils.checkIfContains
import com.valroto.android.velsavio.rulesengine.utils.Utils.getDynamicPartialRule
import com.valroto.android.velsavio.rulesengine.utils.Utils.getPartialRule
import java.util.Locale

internal class ObjectPatternMatcher {
    internal fun getPattern(ruleDetails: RuleDetails, partialRule: String, prevPatternModel: PatternDetails? = null): MutableList<PatternDetails> {
        // The previous pattern's end offset in the full rule, or 0 when there is none. It is
        // passed on as previousEndPos and used to place this match within the whole rule.
        val tempStartPos = prevPatternModel?.endPosition ?: 0
        val processTimeFromPreviousPattern = prevPatternModel?.processTimeMilliSeconds ?: 0L
        val startTime = SystemClock.elapsedRealtime()
        val patternsObtained = mutableListOf<PatternDetails>()
        val allPredefinedObjects = objectSetOf.toMutableList()
        // The fragment is lowercased before this pre-check, so the check ignores case.
        val objectPattern = "\\b(?:${allPredefinedObjects.joinToString("|")})\\b".toRegex()
        // If any of the predefined objects is contained in this partial rule string
        if (objectPattern.containsMatchIn(partialRule.lowercase(Locale.getDefault()))) {
            // Get any one of the predefined objects' position
            for (predefinedObjectIndex in allPredefinedObjects.indices) {
                // Iteration follows set order, so if several objects occur, the first listed one
                // that is accepted wins, not necessarily the one appearing first in the text.
                if (checkIfContains(getDynamicPartialRule(partialRule, allPredefinedObjects[predefinedObjectIndex].toString()), allPredefinedObjects[predefinedObjectIndex].toString())) {
                    // Generate start position
                    val startPos = calculateTempStartPos(partialRule, allPredefinedObjects[predefinedObjectIndex].toString())
                    // Generate end position
                    val endPos = calculateTempEndPos(ruleDetails.rule ?: "", startPos, allPredefinedObjects[predefinedObjectIndex].toString().length, tempStartPos)
                    // Generate process time
                    val processTime = (SystemClock.elapsedRealtime() - startTime) + processTimeFromPreviousPattern
                    // Create variable pattern instance for the current partial rule
                    val patternState = PatternStates.getVariableState(
                        ruleDetails = ruleDetails,
                        partialRule = partialRule,
                        tempStartPos = startPos,
                        tempEndPos = endPos,
                        processTimeMilliseconds = processTime,
                        previousEndPos = tempStartPos,
                        value = allPredefinedObjects[predefinedObjectIndex].toString()
                    )
                    // Add the variable pattern to the list of objects obtained
                    patternsObtained.add(patternState)
                    // Trigger operator pattern
                    val operatePartialRule = getPartialRule(ruleDetails.rule ?: "", patternsObtained[0].endPosition)
                    // patternsObtained[0] is the variable entry just added. The operator search
                    // therefore starts right after the object's end and inherits its position and
                    // accumulated time.
                    patternsObtained.addAll(OperatorPatternMatcher().getPattern(ruleDetails, operatePartialRule, patternsObtained[0]))
                    // Only one object is taken per fragment; the remaining objects in the set are
                    // not tried.
                    break
                }
            }
        }
        return patternsObtained
    }
}
