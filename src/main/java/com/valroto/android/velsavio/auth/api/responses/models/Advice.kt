package com.valroto.android.velsavio.auth.api.responses.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import serialization.JsonKey

/**
 * Every field defaults to null so a response that omits any key still deserializes.
 */
data class Advice(
    @field:JsonKey("type")
    val type: String? = null,
    @field:JsonKey("message")
    val message: String? = null,
    @field:JsonKey("ruleName")
    val ruleName: String? = null,
    @field:JsonKey("policyName")
    val policyName: String? = null,
    @field:JsonKey("attribute")
    val attribute: String? = null,
    @field:JsonKey("threshold")
    val threshold: Int? = null,
    @field:JsonKey("conflicts")
    val conflicts: List<Any>? = null,
    @field:JsonKey("scope")
    val scope: Any? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = Advice()
    }
    override fun isEmpty(): Boolean {
        // Data-class equality compares every field, so this is true only when all eight fields are
        // null, as after a parse of an empty object.
        return this == EMPTY
    }
}
