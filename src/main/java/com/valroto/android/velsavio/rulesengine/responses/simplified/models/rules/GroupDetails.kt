package com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules

import com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.google.gson.annotations.SerializedName

/**
 * Gson models for the "groupId", "expression" and "group" keys; a key missing from the JSON leaves
 * null, and Gson may also skip the ArrayList default.
 */
data class GroupDetails(
    /**
     * The groupId of the group
     */
    @SerializedName("groupId")
    val groupId: Int? = null,

    /**
     * The expression of the group
     */
    @SerializedName("expression")
    val expression: String? = null,

    /**
     * The list of groups details
     */
    @SerializedName("group")
    var group: MutableList<PatternDetails>? = ArrayList()
)
