package com.valroto.android.velsavio.rulesengine.validator

import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.rulesengine.lexicalphase.PLACEHOLDER_CURRENT_STATE
import com.valroto.android.velsavio.rulesengine.lexicalphase.PLACEHOLDER_NEXT_STATE
import com.valroto.android.velsavio.rulesengine.lexicalphase.PLACEHOLDER_RULE
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.velsavio.rulesengine.states.InterpretState

/**
 * {RULE} is a placeholder that is meant to be replaced with the rule text before the message is
 * shown.
 */
private const val INVALID_RULE_EMPTY_PATTERN_EXCEPTION = "InvalidRulePattern: " +
        "{RULE}\nErrorMessage: Unable to recognize rule pattern format. The rule must not be " +
        "empty."

private const val INVALID_RULE_CONDITIONAL_START_PATTERN_EXCEPTION = "InvalidRulePattern: " +
        "{RULE}\nErrorMessage: Unable to recognize rule pattern format. The rule must start with " +
        "a conditional"

/**
 * {CURRENT_STATE} and {NEXT_STATE} are placeholders for the two pattern states that cannot follow
 * each other.
 */
private const val INVALID_RULE_NEXT_STATE_PATTERN_EXCEPTION = "InvalidRulePattern: " +
        "{RULE}\nErrorMessage: Unable to recognize rule pattern format. {CURRENT_STATE} cannot " +
        "be followed by {NEXT_STATE}"

/**
 * Checks that the patterns found in a rule form a sentence of the rule language: a conditional
 * start first, then states that each accept the state after them.
 */
internal class PatternValidator {

    /**
     * Returns false and logs the reason when the set is empty, does not open with a conditional
     * start, or holds two neighbouring states that may not follow each other.
     */
    fun isValidPatternSet(patterns: List<PatternDetails>, rule: String): Boolean {
        if (patterns.isEmpty()) {
            Logger.e("RulesEngine", INVALID_RULE_EMPTY_PATTERN_EXCEPTION.replace(PLACEHOLDER_RULE, rule))
            return false
        }
        if (patterns.first().pattern !is InterpretState.ConditionStartState) {
            Logger.e("RulesEngine", INVALID_RULE_CONDITIONAL_START_PATTERN_EXCEPTION.replace(PLACEHOLDER_RULE, rule))
            return false
        }
        for (index in 0 until patterns.size - 1) {
            val currentState = patterns[index].pattern
            val nextState = patterns[index + 1].pattern
            // Both sides must agree: the current state accepts the next one and the next state
            // accepts the current one as its predecessor.
            if (currentState == null ||
                !currentState.isNextStateValid(nextState) ||
                nextState?.isPreviousStateValid(currentState) != true
            ) {
                Logger.e(
                    "RulesEngine", INVALID_RULE_NEXT_STATE_PATTERN_EXCEPTION
                        .replace(PLACEHOLDER_RULE, rule)
                        .replace(PLACEHOLDER_CURRENT_STATE, currentState.toString())
                        .replace(PLACEHOLDER_NEXT_STATE, nextState.toString())
                )
                return false
            }
        }
        return true
    }
}
