/*
 * Builds EPG data from a screen-panel response by running rule patterns over each listing. Every
 * panel member becomes an EpgNetwork. Each of its sub-members becomes an EpgListing through four
 * steps: it is turned into a JSON tree, its inner group patterns are resolved, the patterns are
 * evaluated, and the result is deserialized. Only the "epglisting" and "cta" rule groups are used.
 * When the overlapping flag is set, the network list is filtered in place before it is wrapped in
 * EpgData. One ExpressionEvaluator instance is shared throughout.
 */
package com.valroto.android.velsavio.rulesengine.modelers

import com.valroto.android.velsavio.rulesengine.adapter.populateWith
import com.valroto.android.velsavio.rulesengine.download.enums.CtaType
import com.valroto.android.velsavio.rulesengine.evaluator.Evaluator
import com.valroto.android.velsavio.rulesengine.evaluator.EvaluatorOperation
import com.valroto.android.velsavio.rulesengine.evaluator.ExpressionEvaluator
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.Member
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.SubMember
import com.valroto.android.velsavio.rulesengine.responses.original.screenpanel.ScreenPanelResponse
import com.valroto.android.velsavio.rulesengine.responses.simplified.epg.EpgData
import com.valroto.android.velsavio.rulesengine.responses.simplified.epg.EpgListing
import com.valroto.android.velsavio.rulesengine.responses.simplified.epg.EpgNetwork
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.Cta
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.velsavio.rulesengine.utils.filterByBonusFeedRangeTime
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * isOverlappingListing defaults to false, in which case no bonus-feed filtering is done.
 */
class ScreensLiveModeler(
    private val screensLiveResponse: ScreenPanelResponse,
    private val isOverlappingListing: Boolean = false
) : BaseModeler() {
    private val expressionEvaluator = ExpressionEvaluator()

    /**
     * The list is changed in place instead of being returned, because evaluate passes this same
     * list object on to createEpgData.
     */
    private fun applyBonusFeedLogicToEpgNetworks(epgNetworks: MutableList<EpgNetwork>) {
        // The filtered result is taken before clear, so it is built from the full list.
        val filteredList = epgNetworks.filterByBonusFeedRangeTime()
        epgNetworks.clear()
        epgNetworks.addAll(filteredList)
    }

    /**
     * The networks are set after populateWith, so they replace any network list copied from the
     * response.
     */
    private fun createEpgData(
        screensLiveResponse: ScreenPanelResponse,
        epgNetworks: MutableList<EpgNetwork>
    ) = EpgData().also {
        it.populateWith(screensLiveResponse)
        it.epgNetworks = epgNetworks
    }

    private fun createEpgListing(
        subMember: SubMember,
        epgListingRawJson: JsonObject,
        rulePatternDetails: List<List<PatternDetails>>,
        ctaPatternDetails: List<List<PatternDetails>>
    ): EpgListing {
        val resolvedRulePatternDetails =
            resolveInnerGroupPatterns(epgListingRawJson, expressionEvaluator, rulePatternDetails)
        val resolvedCtaPatternDetails =
            resolveInnerGroupPatterns(epgListingRawJson, expressionEvaluator, ctaPatternDetails)

        val result = expressionEvaluator.evaluateListOfPatterns(
            epgListingRawJson, resolvedRulePatternDetails, EvaluatorOperation.OBJECT
        ) as Evaluator.ObjectResult

        // Each CTA gets its example from the rule note and its type from typeCta. If no type is
        // found, -1 is passed to the play-value lookup.
        val ctas = (expressionEvaluator.evaluateListOfPatterns(
            epgListingRawJson,
            resolvedCtaPatternDetails,
            EvaluatorOperation.CTAS
        ) { cta: Cta, details: RuleDetails? ->
            cta.example = details?.note
            cta.type = CtaType.get(details?.typeCta)
            cta.userCanPlayVideo = getUserCanPlayValue(epgListingRawJson, cta.type?.ordinal ?: -1)
        } as Evaluator.CtaResult).ctas

        // populateWith runs after deserialization, so fields it copies from the raw sub-member
        // override the evaluated ones.
        val epgListing = Gson().fromJson(result.jsonObject, EpgListing::class.java)
        epgListing.populateWith(subMember)
        // The flag is true only for the exact, case-sensitive id "gapFiller"; any other id, or a
        // null id, passes false.
        epgListing.ctas = overrideCtaProperties(ctas, epgListing.id == "gapFiller")

        return epgListing
    }

    private fun createEpgListingList(
        member: Member,
        rulePatternDetails: List<List<PatternDetails>>,
        ctaPatternDetails: List<List<PatternDetails>>
    ): List<EpgListing> {
        val epgListingList = mutableListOf<EpgListing>()

        // A null items or subMembers list gives a network with no listings.
        member.items?.subMembers.orEmpty().forEach { subMember ->
            val epgListingRawJson = Gson().toJsonTree(subMember, SubMember::class.java) as JsonObject
            epgListingList.add(
                createEpgListing(
                    subMember,
                    epgListingRawJson,
                    rulePatternDetails,
                    ctaPatternDetails
                )
            )
        }

        return epgListingList
    }

    private fun createEpgNetworkList(
        screensLiveResponse: ScreenPanelResponse,
        listOfPatterns: List<List<PatternDetails>>
    ): MutableList<EpgNetwork> {
        // Both rule groups are filtered once and then reused for every member.
        val ctaRules = listOfPatterns.filterRuleBy("cta")
        val epgListingRules = listOfPatterns.filterRuleBy("epglisting")

        val epgNetworkList = mutableListOf<EpgNetwork>()
        // If panels or members is null, the list stays empty and EpgData gets no networks.
        screensLiveResponse.panels?.members?.forEach { member ->
            val epgNetwork = EpgNetwork().also { it.populateWith(member) }
            epgNetwork.epgListings = createEpgListingList(member, epgListingRules, ctaRules)
            epgNetworkList.add(epgNetwork)
        }

        return epgNetworkList
    }

    /**
     * The order matters: networks are built first, then filtered if the flag is set, then wrapped
     * together with response-level fields.
     */
    internal fun evaluate(listOfPatterns: List<List<PatternDetails>>): EpgData {
        val epgNetworkList = createEpgNetworkList(screensLiveResponse, listOfPatterns)
        if (isOverlappingListing) {
            applyBonusFeedLogicToEpgNetworks(epgNetworkList)
        }
        return createEpgData(screensLiveResponse, epgNetworkList)
    }
}
