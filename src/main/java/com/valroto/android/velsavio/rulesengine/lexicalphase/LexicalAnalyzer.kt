/*
 * Turns a JSON list of plain-language rules into ordered pattern states and applies them to
 * screen-panel responses. getPatternsFromRules parses the JSON with Gson and cleans each rule's
 * text. It then asks PatternManager for a conditional start, a left-hand value, an operator and,
 * step by step, the right-hand patterns, keeping only the sets that PatternValidator accepts.
 * applyRulesToResponse runs that phase, passes the stored valid sets to a modeler chosen by the
 * response type, and reports the time of each phase to Benchmarking. The instance keeps mutable
 * lists and an offset between calls, and none of it is synchronized.
 */
package com.valroto.android.velsavio.rulesengine.lexicalphase

import android.os.SystemClock
import com.valroto.android.velsavio.common.analytics.client.AnalyticsClient
import com.valroto.android.velsavio.common.analytics.enums.EventSubType
import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.rulesengine.benchmarking.Benchmarking
import com.valroto.android.velsavio.rulesengine.benchmarking.model.PerformanceEvent
import com.valroto.android.velsavio.rulesengine.download.enums.ResponseType
import com.valroto.android.velsavio.rulesengine.evaluator.enums.conditionStartSetOf
import com.valroto.android.velsavio.rulesengine.evaluator.enums.sanitizedValueSetOf
import com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.PatternManager
import com.valroto.android.velsavio.rulesengine.modelers.ScreenPanelModeler
import com.valroto.android.velsavio.rulesengine.modelers.ScreensLiveModeler
import com.valroto.android.velsavio.rulesengine.responses.SimplifiedGetScreenPanelResponse
import com.valroto.android.velsavio.rulesengine.responses.SimplifiedGetScreensLiveResponse
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.Items
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.Member
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.SubMember
import com.valroto.android.velsavio.rulesengine.responses.original.screenpanel.ScreenPanelResponse
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern.Patterns
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules.Rules
import com.valroto.android.velsavio.rulesengine.states.InterpretState
import com.valroto.android.velsavio.rulesengine.utils.Utils
import com.valroto.android.velsavio.rulesengine.validator.PatternValidator
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import java.util.Locale
import java.util.regex.Pattern

/**
 * The {RULE} marker is written into the message templates below; getPatternsFromRules puts the
 * rule text in place of the same literal with String.replace.
 */
const val PLACEHOLDER_RULE = "{RULE}"
const val PLACEHOLDER_CURRENT_STATE = "{CURRENT_STATE}"
const val PLACEHOLDER_NEXT_STATE = "{NEXT_STATE}"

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
private val INVALID_RULE_CONDITIONAL_START_EXCEPTION = "RuleEngine: InvalidRuleConditionalStart: $PLACEHOLDER_RULE\n" +
        "ErrorMessage: Unable to recognize conditional start reference. Please indicate intended conditional start {if, is, when, while, return} before setting a variable reference."
private val INVALID_RULE_FORMAT_EXCEPTION = "RuleEngine: InvalidRuleFormatException: $PLACEHOLDER_RULE\n" +
        "ErrorMessage: Unable to recognize variable reference. Please indicate intended variable references using bracket notation {<value>} e.g. {EPGListing.livePlayerScreenUrl} or {CTA} to reference CTA buttons."
private val INVALID_RULE_OPERATOR_EXCEPTION = "RuleEngine: InvalidRuleOperator: $PLACEHOLDER_RULE\n" +
        "ErrorMessage: Unable to recognize operator reference. Please indicate intended operator {is null, is not null, is empty, is not empty, equal to null, equal to, not equal to, and, or} before setting a variable reference."
private val INVALID_RULE_PATTERN_EXCEPTION = "RuleEngine: InvalidRulePattern: $PLACEHOLDER_RULE\n" +
        "ErrorMessage: Unable to recognize rule pattern format. The way this rule is written cannot be recognized. Try to format the rule in another way."

/**
 * Holds state across calls, so one instance carries the right-hand buffer, the valid and invalid
 * sets and the last sanitizing offset from one rule to the next.
 */
internal class LexicalAnalyzer {

    /**
     * Shared buffer that getRhsPatterns appends to on each recursive step. It must be cleared
     * before each rule is built, otherwise the right-hand states of the previous rule would be
     * added again.
     */
    private val rhsPatterns = ArrayList<PatternDetails>()
    /**
     * Lenient parsing lets Gson accept loosely formed JSON, such as unquoted names, that strict
     * mode would reject.
     */
    private val gson = GsonBuilder().setLenient().create()

    /**
     * Number of characters that getSanitizedRuleDetails removed from the last rule. Grouping
     * positions are measured on the unsanitized text and are shifted by this amount.
     */
    private var positionOffset = 0
    private val patternValidator = PatternValidator()

    /**
     * Accepted pattern sets, one list per rule. These sets, not the Patterns argument, are what
     * the modelers evaluate.
     */
    private val validPatterns = ArrayList<List<PatternDetails>>()
    /**
     * Rejected sets from the latest getPatternsFromRules call. Only this list is cleared at the
     * start of each call.
     */
    private val invalidPatterns = ArrayList<List<PatternDetails>>()

    /**
     * Returns null when parsing throws JsonSyntaxException or IllegalStateException, after
     * printing the trace and logging. The caller then treats the whole rule set as absent.
     */
    private fun convertStringRulesIntoRulesObject(rules: String): Rules? {
        return try {
            val rulesObj: Rules? = gson.fromJson(rules, Rules::class.java)
            rulesObj
        } catch (jsonExp: JsonSyntaxException) {
            jsonExp.printStackTrace()
            Logger.e("RulesEngine",
                "RuleEngine: JsonSyntaxException: Unable to parse rule dataset. Make sure that your rules json is in the proper format. For example - \n"
                        + "{\n"
                        + "  \"rules\": [\n"
                        + "    {\n"
                        + "      \"id\": 0,\n"
                        + "      \"type\": \"cta\",\n"
                        + "      \"note\": \"N/A\",\n"
                        + "      \"rule\": \"Return {CTA} as empty when {" + "EPGListing.seriesType"
                        + "} is advertisement.\",\n"
                        + "\n"
                        + "    }\n"
                        + "  ]\n"
                        + "}", jsonExp)
            null
        } catch (ise: IllegalStateException) {
            ise.printStackTrace()
            Logger.e("RulesEngine", ise.message, ise)
            null
        }
    }

    /**
     * Puts each response type into the list-of-Member shape that ScreenPanelModeler takes. For
     * example, a single SubMember is wrapped in Items and then in a Member. Each cast throws
     * ClassCastException if the response does not match responseType, and applyRulesToResponse
     * catches that and returns the empty response.
     */
    private fun <T> createSimplifiedResponseUsingPatterns(
        patterns: Patterns,
        response: T,
        responseType: ResponseType,
        isOverlappingListing: Boolean = false
    ): Any {
        return when (responseType) {
            // Live panels go to ScreensLiveModeler, which also receives the overlapping-listing
            // flag. Every other branch uses ScreenPanelModeler.
            ResponseType.SCREEN_PANEL_LIVE -> {
                val screenPanel = response as ScreenPanelResponse
                val filteredScreenPanelResponse =
                    ScreensLiveModeler(screenPanel, isOverlappingListing).evaluate(validPatterns)
                SimplifiedGetScreensLiveResponse(filteredScreenPanelResponse, patterns)
            }
            ResponseType.SCREEN_PANEL_HOME -> {
                val screenPanel = response as ScreenPanelResponse
                // A missing panels or members value becomes an empty list, so the modeler runs
                // with no members instead of failing on null.
                val members = screenPanel.panels?.members.orEmpty()
                val filteredGploveListing = ScreenPanelModeler(members).evaluate(validPatterns)
                SimplifiedGetScreenPanelResponse(filteredGploveListing, patterns)
            }
            ResponseType.SCREEN_PANEL_BY_ID -> {
                val screenPanelMember = listOf(response as Member)
                val filteredScreenPanelResponse =
                    ScreenPanelModeler(screenPanelMember).evaluate(validPatterns)
                SimplifiedGetScreenPanelResponse(filteredScreenPanelResponse, patterns)
            }
            ResponseType.SCREEN_PANEL_BY_ID_PAGING -> {
                val items = listOf(Member(items = response as Items))
                val filteredScreenPanelResponse = ScreenPanelModeler(items).evaluate(validPatterns)
                SimplifiedGetScreenPanelResponse(filteredScreenPanelResponse, patterns)
            }
            ResponseType.SCREEN_PANEL_EVENT -> {
                val members =
                    listOf(
                        Member(
                            items = Items(
                                subMembers = listOf(response as SubMember)
                            )
                        )
                    )
                val filteredScreenPanelResponse = ScreenPanelModeler(members).evaluate(validPatterns)
                SimplifiedGetScreenPanelResponse(filteredScreenPanelResponse, patterns)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * SCREEN_PANEL_LIVE gets the screens-live empty object and every other type gets the panel
     * empty object, so each caller receives the same response class as on success.
     */
    private fun getEmptyResponse(responseType: ResponseType): Any {
        return when (responseType) {
            ResponseType.SCREEN_PANEL_LIVE -> SimplifiedGetScreensLiveResponse.EMPTY
            else -> SimplifiedGetScreenPanelResponse.EMPTY
        }
    }

    /**
     * Builds the right-hand side recursively. Each call appends what getDynamicValue returns for
     * the last pattern and recurses while that last pattern's state is neither null nor EndState.
     * It relies on the first call adding at least one entry, because the last element is read
     * right away. It returns the shared rhsPatterns list itself.
     */
    private fun getRhsPatterns(
        ruleDetails: RuleDetails,
        prevPatternModel: PatternDetails
    ): List<PatternDetails> {
        val patternManager = PatternManager.Rhs()
        rhsPatterns.addAll(patternManager.getDynamicValue(ruleDetails, prevPatternModel))
        // we get next rhs pattern if it's available
        if (rhsPatterns[rhsPatterns.size - 1].pattern != null
            && rhsPatterns[rhsPatterns.size - 1].pattern != InterpretState.EndState) {
            getRhsPatterns(ruleDetails, rhsPatterns[rhsPatterns.size - 1])
        }
        return rhsPatterns
    }

    /**
     * Runs over every value in sanitizedValueSetOf. If the rule contains a value in any case,
     * every occurrence of it is removed and the rule is trimmed. The removal is kept only when the
     * first word of the result is a conditional start. For example, if "when" is in
     * conditionStartSetOf and X is a sanitized value, "X when {A} is empty" becomes "when {A} is
     * empty". Each accepted removal is carried into the next iteration.
     */
    private fun getSanitizedRule(ruleDetails: RuleDetails): String {
        var rule = ruleDetails.rule.orEmpty()

        val sanitizedValues = sanitizedValueSetOf.toList()
        for (i in sanitizedValues.indices) {
            val valueString = sanitizedValues[i].toString()
            if (rule.contains(valueString, ignoreCase = true)) {
                // drop the sanitized value only if the rule then starts with a conditional start
                val ruleWithoutValue = rule.replace(valueString, "", ignoreCase = true).trim()
                // The set entries are joined into an alternation as they are, without quoting.
                // matches() then requires the whole lowercased first word to equal one of them.
                val conditionPattern =
                    Pattern.compile("\\b(?:${conditionStartSetOf.toList().joinToString("|")})\\b")
                val firstWord = Utils.getFirstWord(ruleWithoutValue.trim())
                val matcher = conditionPattern.matcher(firstWord.lowercase(Locale.getDefault()))

                if (matcher.matches()) {
                    val matchedValue = matcher.group(0)

                    if (matchedValue != null) {
                        val isValidMatch =
                            Utils.checkIfMatchedValueIsContainedInSet(matchedValue, conditionStartSetOf)
                        // A second check against the set with the Utils helper. An empty match is
                        // also refused.
                        if (isValidMatch && !matchedValue.isNullOrEmpty()) {
                            rule = ruleWithoutValue
                        }
                    }
                }
            }
        }
        return rule
    }

    /**
     * Changes the RuleDetails object in place, so the entry in the parsed list is changed too.
     * Runs of two or more whitespace characters become one space, and the listed punctuation is
     * deleted. Braces, dots and letters are kept, so {Var.field} references survive. Example: "if
     * {A} is (empty)" has 18 characters and becomes "if {A} is empty" with 15, which sets
     * positionOffset to 3.
     */
    private fun getSanitizedRuleDetails(ruleDetails: RuleDetails): RuleDetails {
        val initialStringLength = ruleDetails.rule?.length ?: 0

        // remove multiple spaces, then unwanted characters in rule
        val regex = Regex("\\s{2,}")
        val specialCharactersRegex = Regex("[/,'*!^><~@#&$%+=?|\"\\\\()]+")
        ruleDetails.rule = ruleDetails.rule?.replace(regex, " ")?.replace(specialCharactersRegex, "")
        positionOffset = initialStringLength - (ruleDetails.rule?.length ?: 0)
        return ruleDetails
    }

    /**
     * Debug aid that logs the state of each pattern in order, followed by a separator line.
     */
    private fun printStates(patterns: List<PatternDetails>) {
        val tempPattern = ArrayList(patterns)
        tempPattern.forEach {
            Logger.d("RulesEngine", "${it.pattern}")
        }
        Logger.d("RulesEngine", "________________________")
    }

    /**
     * Note: If analyticsClient is passed. It will take care of error logging and no need to explicitly do it in the callers.
     */
    fun <T> applyRulesToResponse(
        rules: String,
        response: T,
        responseType: ResponseType,
        isOverlappingListing: Boolean = false,
        analyticsClient: AnalyticsClient? = null,
        benchmarking: Benchmarking
    ): Any {
        // Any exception thrown by parsing, casting or evaluation ends here. It is sent to
        // analyticsClient when one is given and is logged, and the method then returns the empty
        // response for the type.
        try {
            var startTime = SystemClock.elapsedRealtime()
            // get all existing rule patterns
            val rulesPatterns = getPatternsFromRules(rules, analyticsClient) ?: return getEmptyResponse(responseType)
            // The first event times only the parsing and pattern-building phase, in
            // elapsed-realtime milliseconds.
            var trackingEvent = PerformanceEvent(
                eventSubType = EventSubType.PATTERNS.toString(),
                eventDetail = responseType.toString(),
                performanceBenchmarkTimeMs = SystemClock.elapsedRealtime() - startTime
            )
            benchmarking.benchmarkEvent(trackingEvent)

            // modify the response with the rule and return the simplified response
            startTime = SystemClock.elapsedRealtime()
            val simplifiedResponse = createSimplifiedResponseUsingPatterns(
                rulesPatterns, response, responseType, isOverlappingListing
            )
            trackingEvent = PerformanceEvent(
                eventSubType = EventSubType.EVALUATOR.toString(),
                eventDetail = responseType.toString(),
                performanceBenchmarkTimeMs = SystemClock.elapsedRealtime() - startTime
            )
            benchmarking.benchmarkEvent(trackingEvent)

            return simplifiedResponse
        } catch (exp: Exception) {
            analyticsClient?.logEvent(VelsaVioErrorItem.GenericErrorItem(exp))
            exp.printStackTrace()
            Logger.e("RulesEngine", exp.message, exp)
        }
        return getEmptyResponse(responseType)
    }

    /**
     * Note: If analyticsClient is passed. It will take care of error logging and no need to explicitly do it in the callers.
     */
    fun getPatternsFromRules(
        rules: String,
        analyticsClient: AnalyticsClient? = null
    ): Patterns? {
        // Per rule, steps run in a fixed order: sanitize, check for a conditional start, count
        // variables, take the left-hand value, take the operator, then add the right-hand
        // patterns. A failing step logs an error and moves on to the next rule.
        invalidPatterns.clear()
        val rulesObj = convertStringRulesIntoRulesObject(rules) ?: return null

        val ruleDetailsList = rulesObj.ruleDetails
        // Returns null for invalid JSON, a missing rules array or an empty rules array.
        if (ruleDetailsList.isNullOrEmpty()) return null

        for (i in ruleDetailsList.indices) {
            val validPattern = arrayListOf<PatternDetails>()
            // The text is kept from before sanitizing because group parentheses are removed by
            // getSanitizedRuleDetails and are found later in this copy.
            val originalRule = ruleDetailsList[i].rule.orEmpty()
            val ruleDetails = getSanitizedRuleDetails(ruleDetailsList[i])
            val rule = ruleDetails.rule

            // continue to next rule if rule is null or zero length
            if (rule.isNullOrEmpty()) {
                continue
            }

            // add conditions
            val patternManager = PatternManager.Lhs()
            // Resets the shared right-hand buffer so this rule does not start from the previous
            // rule's states.
            rhsPatterns.clear()
            ruleDetails.rule = getSanitizedRule(ruleDetails)
            validPattern.addAll(patternManager.getConditionalStart(ruleDetails))

            // if there's no conditional at all, do not proceed
            if (validPattern.isEmpty()) {
                analyticsClient?.logEvent(VelsaVioErrorItem.GenericErrorItem(
                    Exception(("RuleEngine: InvalidRuleConditionalStart: {RULE}\n"
                            + "ErrorMessage: Unable to recognize conditional start reference. Please indicate intended conditional start {if, is, when, while, return} before setting a variable reference.")
                        .replace("{RULE}", rule, false))))
                Logger.e("RulesEngine", ("RuleEngine: InvalidRuleConditionalStart: {RULE}\n"
                        + "ErrorMessage: Unable to recognize conditional start reference. Please indicate intended conditional start {if, is, when, while, return} before setting a variable reference.")
                    .replace("{RULE}", rule, false))
                continue
            }

            // rule should contain at least 1 EPG variable reference enclosed in {*}. For example {CTA}, {EPGListing.seriesType}, etc.
            val numberOfVariables = Utils.countNumberOfVariables(rule)
            if (numberOfVariables < 1) {
                analyticsClient?.logEvent(VelsaVioErrorItem.GenericErrorItem(
                        Exception(("RuleEngine: InvalidRuleFormatException: {RULE}\n"
                                + "ErrorMessage: Unable to recognize variable reference. Please indicate intended variable references using bracket notation {<value>} e.g. {EPGListing.livePlayerScreenUrl} or {CTA} to reference CTA buttons.")
                            .replace("{RULE}", rule, false))))
                Logger.e("RulesEngine", ("RuleEngine: InvalidRuleFormatException: {RULE}\n"
                        + "ErrorMessage: Unable to recognize variable reference. Please indicate intended variable references using bracket notation {<value>} e.g. {EPGListing.livePlayerScreenUrl} or {CTA} to reference CTA buttons.")
                    .replace("{RULE}", rule, false))
                continue
            }

            // add left hand side values
            validPattern.addAll(patternManager.getValue(ruleDetails,
                validPattern[validPattern.size - 1]))

            // add logical operators
            validPattern.addAll(patternManager.getOperator(ruleDetails,
                validPattern[validPattern.size - 1]))

            // Check if valid operator has been added to rhs of rule list
            if (validPattern.size <= 2 || validPattern[2].value.isNullOrEmpty()) {
                analyticsClient?.logEvent(VelsaVioErrorItem.GenericErrorItem(Exception(("RuleEngine: InvalidRuleOperator: {RULE}\n"
                        + "ErrorMessage: Unable to recognize operator reference. Please indicate intended operator {is null, is not null, is empty, is not empty, equal to null, equal to, not equal to, and, or} before setting a variable reference.")
                    .replace("{RULE}", rule, false))))
                Logger.e("RulesEngine", ("RuleEngine: InvalidRuleOperator: {RULE}\n"
                        + "ErrorMessage: Unable to recognize operator reference. Please indicate intended operator {is null, is not null, is empty, is not empty, equal to null, equal to, not equal to, and, or} before setting a variable reference.")
                    .replace("{RULE}", rule, false))
                continue
            }

            // Add RHS patterns if the pattern set has not reached its end state
            if (validPattern[validPattern.size - 1].pattern != InterpretState.EndState) {
                validPattern.addAll(getRhsPatterns(ruleDetails, validPattern[validPattern.size - 1]))
            }

            Logger.d("RulesEngine", rule)
            // The validator runs twice on the same input, once for this log line and once for the
            // decision below.
            Logger.d("RulesEngine", "Is valid: ${patternValidator.isValidPatternSet(validPattern,
                rule)}")
            printStates(validPattern)

            if (patternValidator.isValidPatternSet(validPattern, rule)) {
                // add valid grouping to pattern if possible
                if (originalRule.contains('(') && originalRule.contains('(')) {
                    if (Utils.isValidGrouping(originalRule)) {
                        val startEndPositions = Utils.getGroupPositions(originalRule)
                        val validGroupPattern = Utils.getPatternsWithGrouping(startEndPositions,
                            validPattern, positionOffset)
                        validPatterns.add(validGroupPattern)
                    } else {
                        validPatterns.add(validPattern)
                    }
                } else {
                    validPatterns.add(validPattern)
                }
                rhsPatterns.clear()
            } else {
                // Rejected sets are kept, together with their partial states, so callers can
                // inspect them in the returned Patterns.
                invalidPatterns.add(validPattern)
                analyticsClient?.logEvent(VelsaVioErrorItem.GenericErrorItem(
                    Exception(("RuleEngine: InvalidRulePattern: {RULE}\n"
                            + "ErrorMessage: Unable to recognize rule pattern format. The way this rule is written cannot be recognized. Try to format the rule in another way.")
                        .replace("{RULE}", rule, false))))
                Logger.e("RulesEngine", ("RuleEngine: InvalidRulePattern: {RULE}\n"
                        + "ErrorMessage: Unable to recognize rule pattern format. The way this rule is written cannot be recognized. Try to format the rule in another way.")
                    .replace("{RULE}", rule, false))
            }
        }

        // The returned object is given the instance's two lists themselves. validPatterns is never
        // cleared in this class, so it still holds sets from earlier calls on the same instance.
        return Patterns().apply {
            validPatterns = this@LexicalAnalyzer.validPatterns
            invalidPatterns = this@LexicalAnalyzer.invalidPatterns
        }
    }
}
