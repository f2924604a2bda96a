/*
 * Turns raw screen-panel members into ScreenPanel objects by running rule patterns over each of
 * their sub-members. evaluate splits the pattern groups by rule name once, then builds one panel
 * per member. For each sub-member, the code turns it into a JSON tree and picks the pattern set
 * that matches its type. It resolves the inner group patterns against that JSON and evaluates them
 * into an object and a CTA list. The object is read back into a SimplifiedSubMember, filled in
 * from the raw sub-member, and given the processed CTAs. One ExpressionEvaluator instance is
 * shared by all of these steps.
 */
package com.valroto.android.velsavio.rulesengine.modelers

import com.valroto.android.velsavio.rulesengine.adapter.populateWith
import com.valroto.android.velsavio.rulesengine.download.enums.CtaType
import com.valroto.android.velsavio.rulesengine.evaluator.Evaluator
import com.valroto.android.velsavio.rulesengine.evaluator.EvaluatorOperation
import com.valroto.android.velsavio.rulesengine.evaluator.ExpressionEvaluator
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.Member
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.SubMember
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.Cta
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.velsavio.rulesengine.responses.simplified.screenpanel.ScreenPanel
import com.valroto.android.velsavio.rulesengine.responses.simplified.screenpanel.SimplifiedSubMember
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Each evaluate call builds new ScreenPanel objects from the same member list, so it can be called
 * again with other pattern groups.
 */
class ScreenPanelModeler(
    private val screenPanelMembers: List<Member>
) : BaseModeler() {
    /**
     * A single evaluator serves every sub-member in every evaluate call, so any state it keeps
     * carries across them.
     */
    private val expressionEvaluator = ExpressionEvaluator()

    private fun createSimplifiedSubMember(
        subMember: SubMember,
        screenPanelRawJson: JsonObject,
        patternsToApply: List<List<PatternDetails>>,
        ctaPatternsToApply: List<List<PatternDetails>>
    ): SimplifiedSubMember {
        // Resolution uses this sub-member's own JSON, so the same group patterns can resolve
        // differently for each sub-member.
        val resolvedPatternsToApply =
            resolveInnerGroupPatterns(screenPanelRawJson, expressionEvaluator, patternsToApply)

        val resolvedCtaPatternsToApply =
            resolveInnerGroupPatterns(screenPanelRawJson, expressionEvaluator, ctaPatternsToApply)

        // The cast assumes OBJECT mode returns an ObjectResult; any other result type throws
        // ClassCastException.
        val result = expressionEvaluator.evaluateListOfPatterns(
            screenPanelRawJson, resolvedPatternsToApply, EvaluatorOperation.OBJECT
        ) as Evaluator.ObjectResult

        val ctas = (expressionEvaluator.evaluateListOfPatterns(
            screenPanelRawJson,
            resolvedCtaPatternsToApply,
            EvaluatorOperation.CTAS
        ) { cta: Cta, details: RuleDetails? ->
            cta.example = details?.note
            // details may be null, in which case CtaType.get is called with null.
            cta.type = CtaType.get(details?.typeCta)
            // When no CtaType is found, -1 is passed in place of an ordinal, so a CTA without a
            // type is still asked for a play value.
            cta.userCanPlayVideo = getUserCanPlayValue(screenPanelRawJson, cta.type?.ordinal ?: -1)
        } as Evaluator.CtaResult).ctas

        // populateWith runs after deserialization, so whatever it copies from the raw sub-member
        // lands on top of the evaluated fields.
        val simplifiedSubMember =
            Gson().fromJson(result.jsonObject, SimplifiedSubMember::class.java)
        simplifiedSubMember.populateWith(subMember)
        // The CTA list is set last, replacing any ctas that came from the evaluated JSON.
        simplifiedSubMember.ctas = overrideCtaProperties(ctas)

        return simplifiedSubMember
    }

    private fun createSimplifiedSubMemberList(
        member: Member,
        epgListingPatterns: List<List<PatternDetails>>,
        categoryPatterns: List<List<PatternDetails>>,
        videoPatterns: List<List<PatternDetails>>,
        seriesPatterns: List<List<PatternDetails>>,
        eventPatterns: List<List<PatternDetails>>,
        ctaPatterns: List<List<PatternDetails>>
    ): List<SimplifiedSubMember> {
        val simplifiedSubMemberList = mutableListOf<SimplifiedSubMember>()

        // A null items or subMembers gives an empty result, and the output keeps the input order.
        member.items?.subMembers.orEmpty().forEach { subMember ->
            val screenPanelRawJson = Gson().toJsonTree(subMember, SubMember::class.java) as JsonObject
            simplifiedSubMemberList.add(
                createSimplifiedSubMember(
                    subMember,
                    screenPanelRawJson,
                    when {
                        // Type matching ignores case, so "Video" and "VIDEO" both take
                        // videoPatterns. An unknown type such as "movie" gets no object patterns
                        // but still gets the CTA patterns.
                        subMember.type.equals("epglisting", true) -> epgListingPatterns
                        subMember.type.equals("video", true) -> videoPatterns
                        subMember.type.equals("series", true) -> seriesPatterns
                        subMember.type.equals("category", true) -> categoryPatterns
                        subMember.type.equals("event", true) -> eventPatterns
                        else -> emptyList()
                    },
                    ctaPatterns
                )
            )
        }

        return simplifiedSubMemberList
    }

    /**
     * Returns one ScreenPanel for each member, in member order.
     */
    internal fun evaluate(listOfPatterns: List<List<PatternDetails>>): List<ScreenPanel> {
        // Filtering happens once per call and the result is reused for every member, not
        // recomputed for each sub-member.
        val epgRules = listOfPatterns.filterRuleBy("epglisting")
        val categoryRules = listOfPatterns.filterRuleBy("category")
        val seriesRules = listOfPatterns.filterRuleBy("series")
        val videoRules = listOfPatterns.filterRuleBy("video")
        val eventRules = listOfPatterns.filterRuleBy("event")
        val ctaRules = listOfPatterns.filterRuleBy("cta")
        val screenPanels = mutableListOf<ScreenPanel>()

        screenPanelMembers.forEach { member ->
            val screenPanel = ScreenPanel().also { it.populateWith(member) }
            // This is a safe-call assignment: if items is null after populateWith, the right side
            // is not evaluated, and the panel is added without any sub-members being built.
            screenPanel.items?.subMembers =
                createSimplifiedSubMemberList(
                    member,
                    epgRules,
                    categoryRules,
                    videoRules,
                    seriesRules,
                    eventRules,
                    ctaRules
                )
            screenPanels.add(screenPanel)
        }

        return screenPanels
    }
}
