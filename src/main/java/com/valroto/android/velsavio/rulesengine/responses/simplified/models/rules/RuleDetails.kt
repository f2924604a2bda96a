package com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules

import com.google.gson.annotations.SerializedName

/**
 * Gson model for one rule; every field is nullable because any key may be absent from the JSON.
 * Only rule is var, so it can be replaced after parsing.
 */
data class RuleDetails(
    /**
     * Identificator of the rule
     */
    @SerializedName("id")
    val id: Int? = null,
    /**
     * CTA type of the rule, can be null
     */
    @SerializedName("typeCta")
    val typeCta: Int? = null,
    /**
     * The type of the rule
     */
    @SerializedName("typeRule")
    val typeRule: String? = null,
    /**
     * It's optional, so it can be null
     */
    @SerializedName("note")
    val note: String? = null,

    /**
     * The rule
     */
    @SerializedName("rule")
    var rule: String? = null
)
