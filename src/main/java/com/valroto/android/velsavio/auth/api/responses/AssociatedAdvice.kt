/*
 * Gson-mapped response of five optional strings, all null by default, which reports itself empty
 * by data-class equality with the all-null EMPTY instance.
 */
package com.valroto.android.velsavio.auth.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

internal data class AssociatedAdvice(
    @SerializedName("policyName")
    val policyName: String? = null,
    @SerializedName("ruleName")
    val ruleName: String? = null,
    @SerializedName("attribute")
    val attribute: String? = null,
    @SerializedName("threshold")
    val threshold: String? = null,
    @SerializedName("message")
    val message: String? = null
) : EmptyStateInfo {

    /**
     * Equality is structural, so any instance whose five fields are all null counts as empty, not
     * just EMPTY itself.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = AssociatedAdvice()
    }
}
