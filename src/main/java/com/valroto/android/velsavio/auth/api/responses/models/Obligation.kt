/*
 * Obligation is a Gson-mapped model whose fields all default to null; isEmpty is true only when
 * all three are null, so an empty arguments list already counts as non-empty.
 */
package com.valroto.android.velsavio.auth.api.responses.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Obligation(
    @field:SerializedName("namespace")
    val namespace: String? = null,
    @field:SerializedName("action")
    val action: String? = null,
    @field:SerializedName("arguments")
    val arguments: List<String>? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = Obligation()
    }
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }
}
