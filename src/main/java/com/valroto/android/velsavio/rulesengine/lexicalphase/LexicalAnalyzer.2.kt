package com.valroto.android.velsavio.rulesengine.lexicalphase

/**
 * Placeholder tokens in the message templates below; each one must match the text used in the
 * templates exactly, or the replacement leaves the raw token in the message.
 */
const val PLACEHOLDER_RULE = "{RULE}"
const val PLACEHOLDER_CURRENT_STATE = "{CURRENT_STATE}"
const val PLACEHOLDER_NEXT_STATE = "{NEXT_STATE}"

/**
 * Shown when the rules JSON can't be parsed. The embedded sample shows the expected shape: a
 * "rules" array whose entries carry id, type, note and rule text.
 */
private val JSON_SYNTAX_EXCEPTION = "RuleEngine: JsonSyntaxException: Unable to parse rule dataset. Make sure that your rules json is in the proper format. For example - \n" +
        "{\n" +
        "  \"rules\": [\n" +
        "    {\n" +
        "      \"id\": 0,\n" +
        "      \"type\": \"cta\",\n" +
        "      \"note\": \"N/A\",\n" +
        "      \"rule\": \"Return {CTA} as empty when {EPGListing.seriesType} is advertisement.\",\n\n" +
        "    }\n" +
        "  ]\n" +
        "}"
/**
 * Each template below holds PLACEHOLDER_RULE, which is to be replaced with the offending rule text
 * before the message is reported.
 */
private val INVALID_RULE_CONDITIONAL_START_EXCEPTION = "RuleEngine: InvalidRuleConditionalStart: $PLACEHOLDER_RULE\n" +
        "ErrorMessage: Unable to recognize conditional start reference. Please indicate intended conditional start {if, is, when, while, return} before setting a variable reference."
private val INVALID_RULE_FORMAT_EXCEPTION = "RuleEngine: InvalidRuleFormatException: $PLACEHOLDER_RULE\n" +
        "ErrorMessage: Unable to recognize variable reference. Please indicate intended variable references using bracket notation {<value>} e.g. {EPGListing.livePlayerScreenUrl} or {CTA} to reference CTA buttons."
/**
 * The operator list quoted here is only guidance text; changing it does not change which operators
 * the matchers accept.
 */
private val INVALID_RULE_OPERATOR_EXCEPTION = "RuleEngine: InvalidRuleOperator: $PLACEHOLDER_RULE\n" +
        "ErrorMessage: Unable to recognize operator reference. Please indicate intended operator {is null, is not null, is empty, is not empty, equal to null, equal to, not equal to, and, or} before setting a variable reference."
private val INVALID_RULE_PATTERN_EXCEPTION = "RuleEngine: InvalidRulePattern: $PLACEHOLDER_RULE\n" +
        "ErrorMessage: Unable to recognize rule pattern format. The way this rule is written cannot be recognized. Try to format the rule in another way."
