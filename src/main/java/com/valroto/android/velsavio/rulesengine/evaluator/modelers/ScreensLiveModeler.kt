/*
 * Turns a screen panel response into EpgData: each panel member becomes an EpgNetwork and each of
 * its sub members becomes an EpgListing. Every sub member is serialized to a Gson JsonObject and
 * run through two rule sets picked out by the "epglisting" and "cta" tags. The "epglisting" rules
 * reshape the JSON into the listing, and the "cta" rules produce its call-to-action list. A single
 * ExpressionEvaluator is shared by all of these evaluations. When the overlap flag is set, the
 * finished networks pass through the bonus feed time filter before they are wrapped in EpgData.
 */
package com.valroto.android.velsavio.rulesengine.evaluator.modelers

import com.valroto.android.velsavio.rulesengine.adapter.populateWith
import com.valroto.android.velsavio.rulesengine.evaluator.Evaluator
import com.valroto.android.velsavio.rulesengine.evaluator.EvaluatorOperation
import com.valroto.android.velsavio.rulesengine.evaluator.ExpressionEvaluator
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
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ScreensLiveModeler(
    private val screensLiveResponse: ScreenPanelResponse,
    private val isOverlappingListing: Boolean = false,
) :
    BaseModeler() {

    /**
     * Created once per modeler and reused for every sub member and for both rule sets in
     * generateModel.
     */
    private val expressionEvaluator = ExpressionEvaluator()
    /**
     * Keeps response order for networks and listings, and a null panels or items list produces no
     * networks or listings rather than failing.
     */
    @Throws(Exception::class)
    internal fun evaluate(listOfPatterns: List<List<PatternDetails>>): EpgData {
        // Both rule subsets are chosen once here and then passed unchanged to every sub member's
        // generateModel call.
        val ctaPatternDetails = filterRuleBy(listOfPatterns, "cta")
        val epglisting = filterRuleBy(listOfPatterns, "epglisting")
        val epgNetworks = mutableListOf<EpgNetwork>()

        for (member in screensLiveResponse.panels?.members ?: listOf()) {
            val epgListings = mutableListOf<EpgListing>()
            val epgNetwork = EpgNetwork().also { it.populateWith(member) }

            for (aModelMember in member.items?.subMembers ?: listOf()) {
                // The cast assumes Gson serializes a SubMember as a JSON object, and a different
                // tree type would throw ClassCastException.
                val model = generateModel(
                    aModelMember,
                    Gson().toJsonTree(aModelMember, SubMember::class.java) as JsonObject,
                    epglisting,
                    ctaPatternDetails
                )

                epgListings.add(model)
            }
            epgNetwork.epgListings = epgListings
            epgNetworks.add(epgNetwork)
        }
        // Clearing and refilling keeps the same list instance, which now holds only the filtered
        // networks.
        if(isOverlappingListing){
           val newNetworks = epgNetworks.filterByBonusFeedRangeTime()
            epgNetworks.clear()
            epgNetworks.addAll(newNetworks)
        }
        // The networks are assigned after populateWith, so the modeled list is the one that is
        // returned.
        return EpgData().also {
            it.populateWith(screensLiveResponse)
            it.epgNetworks = epgNetworks
        }

    }

    /**
     * Resolves inner group patterns against the same JSON for each rule set, then evaluates the
     * listing rules in OBJECT mode and the cta rules in CTAS mode.
     */
    @Throws(Exception::class)
    private fun generateModel(
        subMember: SubMember,
        objectModel: JsonObject,
        rulePatternDetails: List<List<PatternDetails>>,
        ctaPatternDetails: List<List<PatternDetails>>,
    ): EpgListing {

        val currentInnerRulePatterns =
            resolveInnerGroupPatterns(
                objectModel,
                expressionEvaluator,
                rulePatternDetails
            )

        val currentInnerRuleCtaPatterns =
            resolveInnerGroupPatterns(
                objectModel,
                expressionEvaluator,
                ctaPatternDetails
            )

        // If the evaluator returns any result type other than ObjectResult, this cast throws.
        val evaluatedResponse =
            expressionEvaluator.evaluateListOfPatterns(
                objectModel,
                currentInnerRulePatterns,
                EvaluatorOperation.OBJECT
            ) as Evaluator.ObjectResult

        val evaluatedCtaResponse =
            expressionEvaluator.evaluateListOfPatterns(
                objectModel,
                currentInnerRuleCtaPatterns,
                EvaluatorOperation.CTAS,
                { cta: Cta, rulePattern: RuleDetails? ->
                    cta.also {
                        // A null rule leaves the example and the type null.
                        cta.example = rulePattern?.note
                        cta.type = rulePattern?.typeCta
                        // When the cta has no type, -1 is passed in its place.
                        cta.userCanPlayVideo = getUserCanPlayValue(
                            objectModel,
                            cta.type ?: -1
                        )
                    }
                }
            )

        val ctas =
            (evaluatedCtaResponse as Evaluator.CtaResult).ctas

        // The listing is parsed from the evaluated JSON, then populateWith(subMember) is applied
        // on top, and ctas is replaced last.
        return Gson().fromJson(evaluatedResponse.jsonObject, EpgListing::class.java).also {
            it.populateWith(subMember)
            it.ctas = overrideCtaProperties(ctas)
        }
    }
}
