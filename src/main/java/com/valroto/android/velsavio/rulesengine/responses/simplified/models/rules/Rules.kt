package com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules

import com.google.gson.annotations.SerializedName

/**
 * Maps the "rules" key; callers should still allow null if it is absent.
 */
data class Rules(
    /**
     * List of rules. The element type of the list is RuleDetails
     */
    @SerializedName("rules")
    val ruleDetails: List<RuleDetails>? = emptyList()
)
