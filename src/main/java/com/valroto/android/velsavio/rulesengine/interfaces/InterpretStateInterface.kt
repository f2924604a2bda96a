/*
 * Four hooks take a RuleDetails, three also the preceding PatternDetails, and return
 * PatternDetails lists; each default returns a fresh empty list, so implementers override only the
 * hooks they support.
 */
package com.valroto.android.velsavio.rulesengine.interfaces

import com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules.RuleDetails

interface InterpretStateInterface {
    fun getConditionalStart(ruleDetails: RuleDetails): List<PatternDetails> {
        return mutableListOf()
    }

    fun getValue(
        ruleDetails: RuleDetails,
        prevPatternModel: PatternDetails
    ): MutableList<PatternDetails> {
        // The return type is MutableList here and in getOperator, so callers may add to the
        // result; the other two hooks return a read-only List.
        return mutableListOf()
    }

    fun getOperator(
        ruleDetails: RuleDetails,
        prevPatternModel: PatternDetails
    ): MutableList<PatternDetails> {
        return mutableListOf()
    }

    fun getDynamicValue(
        ruleDetails: RuleDetails,
        prevPatternModel: PatternDetails
    ): List<PatternDetails> {
        return mutableListOf()
    }
}
