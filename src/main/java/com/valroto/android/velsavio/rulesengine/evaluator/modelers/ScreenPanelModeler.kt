/*
 * Turns each screen panel member into a ScreenPanel whose sub-members are rebuilt as
 * SimplifiedSubMember objects by evaluating rule patterns against each item's JSON. `evaluate`
 * splits the incoming patterns by rule type once, copies each member into a new ScreenPanel, and
 * hands every sub-member to `generateModel` with the patterns for its own type plus the shared CTA
 * patterns. `generateModel` resolves group patterns into booleans, evaluates the object and CTA
 * patterns, and deserializes the result. It then populates the result from the original sub-member
 * and merges the CTAs. One ExpressionEvaluator instance serves every sub-member of every member.
 */
package com.valroto.android.velsavio.rulesengine.evaluator.modelers

import com.valroto.android.velsavio.rulesengine.adapter.populateWith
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
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The ScreenPanelModeler class is responsible for processing and modeling screen panel data.
 *
 * @property screenPanelMembers The members that need to be modeled.
 * @property expressionEvaluator The engine to evaluate pattern expressions.
 */
@Instrumented
internal class ScreenPanelModeler(private val screenPanelMembers: List<Member>) : BaseModeler() {

    private val expressionEvaluator = ExpressionEvaluator()

    /**
     * Main method used to generate the model from the responses.
     * Evaluate the members applying all the rules from each pattern member and generate the model.
     *
     * @return The list of modeled Screen Panel sections.
     */
    internal fun evaluate(
        listOfPatterns: List<List<PatternDetails>>
    ): List<ScreenPanel> {

        // `filterRuleBy` keeps a pattern list only when every entry's typeRule matches ignoring
        // case, so an empty inner list passes `all` and lands in every category.
        val categoryPatternsToApply = filterRuleBy(listOfPatterns, "category")
        val seriesPatternsToApply = filterRuleBy(listOfPatterns, "series")
        val videoPatternsToApply =
            filterRuleBy(listOfPatterns, "video")
        val eventPatternsToApply = filterRuleBy(listOfPatterns, "event")
        val ctaPatternsToApply = filterRuleBy(listOfPatterns, "cta")

        val modeledResultList = mutableListOf<ScreenPanel>()

        screenPanelMembers.forEach { member ->
            val simplifiedSubMembers = mutableListOf<SimplifiedSubMember>()
            val modeledScreenPanel = ScreenPanel()
            populateWith(modeledScreenPanel, member)
            // A member with null items yields no sub-members, and its panel gets an empty
            // sub-member list.
            val subMembers = member.items?.subMembers ?: emptyList()

            subMembers.forEach { originalSubMember ->

                val originalSubMemberJsonObject =
                    Gson().toJsonTree(originalSubMember, SubMember::class.java) as JsonObject

                // Here we pass the rules that we are going to match against the item,
                // It is necessary to apply only the rules for each item type
                simplifiedSubMembers.add(
                    generateModel(
                        originalSubMember,
                        originalSubMemberJsonObject,
                        when {
                            // A sub-member whose type is null or not one of the four names gets no
                            // object patterns, but it is still modeled and still receives the CTA
                            // patterns.
                            originalSubMember.type.equals(
                                "video",
                                true
                            ) -> videoPatternsToApply

                            originalSubMember.type.equals(
                                "series",
                                true
                            ) -> seriesPatternsToApply

                            originalSubMember.type.equals(
                                "category",
                                true
                            ) -> categoryPatternsToApply

                            originalSubMember.type.equals(
                                "event",
                                true
                            ) -> eventPatternsToApply

                            else -> listOf()
                        },
                        ctaPatternsToApply
                    )
                )
            }

            // The safe-call means the sub-member list is stored only when the panel's items is
            // non-null after `populateWith`.
            modeledScreenPanel.items?.subMembers = simplifiedSubMembers
            modeledResultList.add(modeledScreenPanel)
        }

        return modeledResultList
    }

    private fun generateModel(
        subMember: SubMember,
        jsonObject: JsonObject,
        patternsToApply: List<List<PatternDetails>>,
        ctaPatternsToApply: List<List<PatternDetails>>
    ): SimplifiedSubMember {

        // Group patterns are resolved per sub-member because each group result depends on this
        // item's JSON. They must be resolved before evaluation, which then reads the boolean in
        // place of the group expression.
        val patternsList =
            resolveInnerGroupPatterns(jsonObject, expressionEvaluator, patternsToApply)
        val ctaPatternsList =
            resolveInnerGroupPatterns(jsonObject, expressionEvaluator, ctaPatternsToApply)

        val patternObjectEvaluation =
            expressionEvaluator.evaluateListOfPatterns(jsonObject, patternsList, EvaluatorOperation.OBJECT)

        val ctasEvaluation = expressionEvaluator.evaluateListOfPatterns(
            jsonObject,
            ctaPatternsList,
            EvaluatorOperation.CTAS
        ) { cta: Cta, ctaPatternDetails: RuleDetails? ->
            cta.example = ctaPatternDetails?.note
            // Each produced Cta takes its note and CTA type from the rule that generated it.
            cta.type = ctaPatternDetails?.typeCta
            // A null type becomes -1, which matches neither 4 nor 5, so the entitlement checks
            // decide. For example, type 4 gives false, while an EPGListing item whose
            // requiredEntitlements holds "live" also gives false.
            cta.userCanPlayVideo = getUserCanPlayValue(jsonObject, cta.type ?: -1)
        }

        // The cast assumes the CTAS operation returns a CtaResult; any other result throws
        // ClassCastException.
        val ctas = (ctasEvaluation as Evaluator.CtaResult).ctas

        val appliedProperties = (patternObjectEvaluation as Evaluator.ObjectResult).jsonObject

        // The pattern-modified JSON is deserialized first, and `populateWith` is then applied to
        // that deserialized object.
        val simplifiedSubMember = GsonInstrumentation.fromJson(Gson(), appliedProperties, SimplifiedSubMember::class.java)
        populateWith(
            simplifiedSubMember,
            subMember
        )
        // CTAs are sorted by URL with nulls first; URL-less ones are kept, and each one with a URL
        // only donates it to the first kept URL-less CTA of the same type. For example, [A(type 1,
        // "x"), B(type 1, null)] becomes [B with "x"], and any CTA with a URL but no matching
        // URL-less CTA is dropped.
        simplifiedSubMember.ctas = overrideCtaProperties(ctas)
        return simplifiedSubMember
    }
}
