package com.valroto.android.velsavio.rulesengine.evaluator.modelers

import com.valroto.android.velsavio.rulesengine.evaluator.Evaluator
import com.valroto.android.velsavio.rulesengine.evaluator.EvaluatorOperation
import com.valroto.android.velsavio.rulesengine.evaluator.ExpressionEvaluator
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.Cta
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.velsavio.rulesengine.states.InterpretState
import com.valroto.android.velsavio.rulesengine.utils.Utils
import com.google.gson.JsonObject
import java.util.EnumSet

private const val REQUIRED_ENTITLEMENTS_ELEMENT = "requiredEntitlements"
private const val TYPE_EPG_LISTING = "EPGListing"
private const val KEY_TYPE = "@type"
private const val KEY_VOD = "vod"
private const val KEY_LIVE = "live"

/**
 * Provides base methods and functionalities for other modeler classes.
 *
 */
open class BaseModeler {

    private fun getScreensLiveModelerCtaRulesSetOf() = EnumSet.of(
        ScreensLiveModelerCtaRules.WATCHLIST,
        ScreensLiveModelerCtaRules.MORE_EPISODES
    )

    /**
     * Filter and return the list of patterns given a Rule Type.
     *
     * @param listOfPatterns List of patterns to evaluate.
     * @param categoryRuleType Type of rule to filter the patterns.
     * @return List of patterns filtered by the given rule type.
     */
    internal fun filterRuleBy(
        listOfPatterns: List<List<PatternDetails>>,
        categoryRuleType: String
    ): List<List<PatternDetails>> {

        val result = mutableListOf<List<PatternDetails>>()
        listOfPatterns.forEach { patternDetailsList ->

            val filterIf = patternDetailsList.all {
                // A pattern list is kept only when every entry matches the rule type, ignoring
                // case. An entry with null ruleDetails compares null to the type, which is false,
                // so it drops the whole list. An empty list passes, because all() is true on
                // empty.
                it.ruleDetails?.typeRule.equals(categoryRuleType, ignoreCase = true)
            }
            if (filterIf) {
                result.add(patternDetailsList)
            }
        }

        return result
    }

    /**
     * Override properties for each CTA.
     * This method accumulates the URLs of multiple properties into a single one if they share the same Type and the first one doesn't have a URL.
     *
     * @param ctas The list of CTA entities.
     * @return The updated CTA list with overridden properties.
     */
    fun overrideCtaProperties(ctas: List<Cta>): List<Cta> {

        val filterCtaList = mutableListOf<Cta>()
        // Sorting by url puts null urls first, so every url-less CTA is in the result before any
        // CTA with a url looks for one to fill.
        val ctaSortByUrl = ctas.sortedBy { it.url }

        ctaSortByUrl.forEach { originalCta ->

            if (originalCta.url == null) {
                filterCtaList.add(originalCta)
            } else {
                // A CTA with a url is never added itself. It only gives its url to the first
                // url-less CTA of the same type, and it is dropped if there is none. Example:
                // [A(type 1, url x), B(type 1, null)] gives [B with url x].
                val indexPreviousLinkToOverride = filterCtaList.indexOfFirst { cta ->
                    cta.type == originalCta.type && cta.url == null
                }
                if (indexPreviousLinkToOverride != -1) {
                    originalCta.url?.let {
                        // This writes into the shared CTA object, so the input list sees the
                        // change too.
                        filterCtaList[indexPreviousLinkToOverride].url = it
                    }
                }
            }
        }
        return filterCtaList
    }

    /**
     * Resolve inner patterns that belongs to a gourp , iterate each inner pattern, evaluate its grou details and update the PatternDetails entity
     * with the grou boolean value (true or false).
     *
     * @param jsonObject The original list member object from domain.
     * @param expressionEvaluator The evaluator to check the expressions.
     * @param patternsToResolveGroups
     *  The list of patterns related to each member from results that have group details (video, series, category).
     * @return The updated patterns ready for the evaluation.
     */
    fun resolveInnerGroupPatterns(
        jsonObject: JsonObject,
        expressionEvaluator: ExpressionEvaluator,
        patternsToResolveGroups: List<List<PatternDetails>>,
    ): List<List<PatternDetails>> {

        // Copies each inner list so that replacing patterns does not change
        // patternsToResolveGroups, which is still being iterated.
        val subMembersPatternsModified = patternsToResolveGroups.map {
            it.toMutableList()
        }.toMutableList()

        patternsToResolveGroups.forEachIndexed { indexMember, patternDetailsList ->
            patternDetailsList.forEachIndexed { indexPattern, patternDetails ->
                val group = patternDetails.groupDetails?.group
                if (group?.isNotEmpty() == true) {
                    val groupDetails = mutableListOf(Utils.prepareGroupDetailsForEvaluation(group))
                    val evaluation =
                        expressionEvaluator.evaluateListOfPatterns(jsonObject, groupDetails, EvaluatorOperation.GROUP)
                    // The cast assumes the GROUP operation always returns a GroupResult. Any other
                    // result throws ClassCastException.
                    val isGroup = (evaluation as Evaluator.GroupResult).isGroup

                    val patternModified =
                        subMembersPatternsModified[indexMember][indexPattern]
                            .let {
                                // If the pattern is not a ValueState, it becomes null. The string
                                // value is still set to "true" or "false".
                                it.copy(
                                    pattern = (it.pattern as? InterpretState.ValueState)?.copy(
                                        value = isGroup
                                    ),
                                    value = isGroup.toString()
                                )
                            }
                    subMembersPatternsModified[indexMember][indexPattern] = patternModified
                }
            }
        }

        return subMembersPatternsModified
    }

    /**
     * Resolves whether the user can play the item for the given CTA type, based on the item's required entitlements.
     */
    internal fun getUserCanPlayValue(jsonObject: JsonObject, ctaType: Int?): Boolean {
        return when {
            // Watchlist and more-episodes CTAs never count as playable, whatever the entitlements
            // say.
            getScreensLiveModelerCtaRulesSetOf().map { it.type }
                .contains(ctaType) -> false

            // An item with no entitlement requirements is playable.
            !jsonObject.has(REQUIRED_ENTITLEMENTS_ELEMENT) -> true

            // EPG listings check live entitlements, and all other items check vod. The check
            // throws if the item has requiredEntitlements but no "@type".
            jsonObject.get(KEY_TYPE).asString == TYPE_EPG_LISTING ->
                !jsonObject.get(REQUIRED_ENTITLEMENTS_ELEMENT).asJsonObject.has(
                    KEY_LIVE
                )

            else -> {
                !jsonObject.get(REQUIRED_ENTITLEMENTS_ELEMENT).asJsonObject.has(
                    KEY_VOD
                )
            }
        }
    }

    /**
     * Script's Screen=Live Modeler
     */
    private enum class ScreensLiveModelerCtaRules(val type: Int) {
        /**
         * These numbers are matched against the CTA typeCta values that come in from the rules.
         */
        WATCHLIST(4),
        MORE_EPISODES(5),
    }
}
