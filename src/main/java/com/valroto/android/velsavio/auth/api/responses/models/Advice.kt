/*
 * Advice is a Gson-mapped model whose fields all default to null, so the no-argument instance
 * EMPTY also serves as the empty marker that isEmpty compares against.
 */
package com.valroto.android.velsavio.auth.api.responses.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Advice(
    @field:SerializedName("type")
    val type: String? = null,
    @field:SerializedName("message")
    val message: String? = null,
    @field:SerializedName("ruleName")
    val ruleName: String? = null,
    @field:SerializedName("policyName")
    val policyName: String? = null,
    @field:SerializedName("attribute")
    val attribute: String? = null,
    @field:SerializedName("threshold")
    val threshold: Int? = null,
    @field:SerializedName("conflicts")
    val conflicts: List<Any>? = null,
    @field:SerializedName("scope")
    val scope: Any? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = Advice()
    }
    override fun isEmpty(): Boolean {
        // Data-class equality covers every constructor property, so only an object whose
        // properties are all null is empty; a zero threshold or an empty conflicts list makes it
        // non-empty.
        return this == EMPTY
    }
}
