/*
 * Matches the lexical patterns of a rule in two interpret states. Lhs matches the conditional
 * start against the whole rule text, then matches operators and values. Rhs tries a fixed chain of
 * matchers on the text after the previous pattern and returns an end state when none of them
 * matches. Each step reads from prevPatternModel.endPosition, so callers must pass the pattern
 * they just matched. A null rule is treated as empty text.
 */
package com.valroto.android.velsavio.rulesengine.lexicalphase.patterns

import com.valroto.android.velsavio.rulesengine.interfaces.InterpretStateInterface
import com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.action.ActionPatternMatcher
import com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.conditional.ConditionalActionPatternMatcher
import com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.conditional.ConditionalStartPatternMatcher
import com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.connector.ConnectorPatternMatcher
import com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.`object`.ObjectPatternMatcher
import com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.operator.OperatorPatternMatcher
import com.valroto.android.velsavio.rulesengine.lexicalphase.patterns.value.ValuePatternMatcher
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.velsavio.rulesengine.utils.Utils

class PatternManager {

    /**
     * LHS Interpret State
     */
    class Lhs : InterpretStateInterface {

        /**
         * Uses the whole rule rather than a remainder, because no earlier pattern exists to mark
         * where matching should resume.
         */
        override fun getConditionalStart(ruleDetails: RuleDetails) = ConditionalStartPatternMatcher()
            .getPattern(ruleDetails, ruleDetails.rule ?: "")

        /**
         * Only the rule text after the previous pattern's end position reaches the matcher, so
         * already consumed text is not matched again.
         */
        override fun getOperator(
            ruleDetails: RuleDetails, prevPatternModel: PatternDetails
        ) = OperatorPatternMatcher().getPattern(
            ruleDetails = ruleDetails,
            Utils.getPartialRule(ruleDetails.rule ?: "", prevPatternModel.endPosition),
            prevPatternModel = prevPatternModel
        )

        override fun getValue(ruleDetails: RuleDetails, prevPatternModel: PatternDetails) = ValuePatternMatcher()
            .getPattern(
                ruleDetails = ruleDetails,
                Utils.getPartialRule(ruleDetails.rule ?: "", prevPatternModel.endPosition),
                prevPatternModel = prevPatternModel
            )
    }

    /**
     * RHS Interpret State
     */
    class Rhs : InterpretStateInterface {

        /**
         * The first matcher to return a non-empty list wins and the later matchers are never run,
         * so reordering these calls changes which pattern a phrase becomes.
         */
        override fun getDynamicValue(
            ruleDetails: RuleDetails, prevPatternModel: PatternDetails
        ): List<PatternDetails> {
            val rule = ruleDetails.rule ?: ""
            // The remainder is computed once and shared by every matcher below, so all of them
            // start at the same offset.
            val partialRule = Utils.getPartialRule(rule, prevPatternModel.endPosition)
            ConnectorPatternMatcher().getPattern(ruleDetails, partialRule, prevPatternModel).also {
                if (it.isNotEmpty()) return it
            }
            ConditionalActionPatternMatcher().getPattern(ruleDetails, partialRule, prevPatternModel).also {
                if (it.isNotEmpty()) return it
            }
            ConditionalStartPatternMatcher().getPattern(ruleDetails, partialRule, prevPatternModel).also {
                if (it.isNotEmpty()) return it
            }
            ObjectPatternMatcher().getPattern(ruleDetails, partialRule, prevPatternModel).also {
                if (it.isNotEmpty()) return it
            }
            ValuePatternMatcher().getPattern(ruleDetails, partialRule, prevPatternModel).also {
                if (it.isNotEmpty()) return it
            }
            ActionPatternMatcher().getPattern(ruleDetails, partialRule, prevPatternModel).also {
                if (it.size > 0) return it
            }
            OperatorPatternMatcher().getPattern(ruleDetails, partialRule, prevPatternModel).also {
                if (it.isNotEmpty()) return it
            }
            // With a rule of length 10, a previous end of 6 gives an end state spanning 6 to 10. A
            // previous end of 10 gives a span of 10 to 10 with a null partial rule.
            return listOf(
                PatternStates.getEndState(
                    ruleDetails = ruleDetails, prevPatternModel = prevPatternModel
                )
            )
        }
    }
}
