package com.valroto.android.velsavio.rulesengine.validator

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
