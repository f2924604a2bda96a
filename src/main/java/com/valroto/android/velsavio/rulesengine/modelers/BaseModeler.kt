/*
 * Gives modelers helpers for turning matched rule patterns and Gson content objects into screen
 * data. They filter pattern groups by rule category, decide from an entitlement block whether a
 * CTA lets the user play, merge CTA urls onto url-less CTAs of the same type, and replace group
 * patterns with their evaluated result.
 */
package com.valroto.android.velsavio.rulesengine.modelers

import com.valroto.android.velsavio.rulesengine.evaluator.Evaluator
import com.valroto.android.velsavio.rulesengine.evaluator.EvaluatorOperation
import com.valroto.android.velsavio.rulesengine.evaluator.ExpressionEvaluator
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.Cta
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.velsavio.rulesengine.states.InterpretState
import com.valroto.android.velsavio.rulesengine.utils.Utils
import com.google.gson.JsonObject
import java.util.EnumSet

private const val KEY_TYPE = "@type"
private const val KEY_VOD = "vod"
private const val TYPE_EPG_LISTING = "EPGListing"
private const val KEY_LIVE = "live"
private const val REQUIRED_ENTITLEMENTS_ELEMENT = "requiredEntitlements"

open class BaseModeler {

    /**
     * These are the CTA type codes for which getUserCanPlayValue answers false.
     */
    private enum class ScreensLiveModelerCtaRules(val type: Int) {
        WATCHLIST(4),
        MORE_EPISODES(5)
    }

    private val screensLiveModelerCtaRulesSetOf: EnumSet<ScreensLiveModelerCtaRules>
        get() = EnumSet.of(ScreensLiveModelerCtaRules.WATCHLIST, ScreensLiveModelerCtaRules.MORE_EPISODES)

    internal fun List<List<PatternDetails>>.filterRuleBy(
        categoryRuleType: String
    ): List<List<PatternDetails>> {
        val patternList = mutableListOf<List<PatternDetails>>()
        for (patterns in this) {
            // A group passes only if every pattern's typeRule equals the category, ignoring case.
            // A missing ruleDetails or typeRule excludes the group, while an empty group passes.
            val matchesCategory = patterns.all {
                it.ruleDetails?.typeRule?.equals(categoryRuleType, true) ?: return@all false
            }
            if (matchesCategory) {
                patternList.add(patterns)
            }
        }
        return patternList
    }

    internal fun getUserCanPlayValue(jsonObject: JsonObject, ctaType: Int?): Boolean {
        // The answer is false for types 4 and 5; a null ctaType goes on to the entitlement checks.
        // With no requiredEntitlements the answer is true. An EPGListing must lack a live entry,
        // and any other type must lack a vod entry. @type is read unguarded whenever
        // requiredEntitlements exists.
        return screensLiveModelerCtaRulesSetOf.map { it.type }.let { ruleTypes ->
            !ruleTypes.contains(ctaType) && (!jsonObject.has(
                REQUIRED_ENTITLEMENTS_ELEMENT) || if (jsonObject.get(KEY_TYPE).asString == TYPE_EPG_LISTING) {
                !jsonObject.get(
                    REQUIRED_ENTITLEMENTS_ELEMENT).asJsonObject.has(KEY_LIVE)
            } else {
                !jsonObject.get(
                    REQUIRED_ENTITLEMENTS_ELEMENT).asJsonObject.has(KEY_VOD)
            })
        }
    }

    fun overrideCtaProperties(
        ctas: List<Cta>,
        isGapFillerObject: Boolean? = false
    ): List<Cta> {
        val updatedCtas = mutableListOf<Cta>()

        return if (isGapFillerObject == true) {
            emptyList()
        } else {
            // A null flag counts as not a gap filler. Sorting puts null urls first, so url-less
            // CTAs are collected before urls are assigned. Example: B(type 1, no url), A(type 1,
            // "x"), C(type 2, "y") gives [B with url "x"], and C is dropped.
            val sortedCtas = ctas.sortedBy { it.url }
            sortedCtas.forEach cta@{ cta ->
                if (cta.url == null) {
                    updatedCtas.add(cta)
                } else {
                    val ctaIndex: Int = updatedCtas.indexOfFirst { it.type == cta.type && it.url == null }
                    // This writes into the caller's own Cta instance. Once filled, that CTA no
                    // longer matches, so a second url of the same type goes to the next url-less
                    // CTA.
                    if (ctaIndex != -1) updatedCtas[ctaIndex].url = cta.url ?: return@cta
                }
            }

            updatedCtas
        }
    }

    @Throws(Exception::class)
    fun resolveInnerGroupPatterns(jsonObject: JsonObject,
                                  expressionEvaluator: ExpressionEvaluator,
                                  patternsToResolveGroups: List<List<PatternDetails>>): MutableList<MutableList<PatternDetails>> {

        val result = mutableListOf<MutableList<PatternDetails>>()

        // The result copies the input's shape, so i and j address the same pattern in both.
        result.addAll(patternsToResolveGroups.map {
            it.toMutableList()
        })

        patternsToResolveGroups.forEachIndexed { i, patterns ->

            patterns.forEachIndexed { j, patternDetails ->

                val group = patternDetails.groupDetails?.group
                if (group != null && group.isNotEmpty()) {
                    // A result other than GroupResult throws on the cast, and evaluation errors
                    // also propagate to the caller.
                    val status = (expressionEvaluator.evaluateListOfPatterns(jsonObject, mutableListOf(Utils.prepareGroupDetailsForEvaluation(group)), EvaluatorOperation.GROUP) as Evaluator.GroupResult).isGroup

                    // A pattern that is not a ValueState has its pattern set to null.
                    val updatedPattern = result[i][j].copy(
                        value = status.toString(),
                        pattern = (result[i][j].pattern as? InterpretState.ValueState)?.copy(value = status)
                    )

                    result[i][j] = updatedPattern
                }
            }
        }

        return result
    }
}
