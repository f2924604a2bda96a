/*
 * Holds Gson-mapped values keyed "@id", "@type", "first", "next" and "last"; isEmpty is true only
 * while all five stay null.
 */
package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class View(
    @SerializedName("@id")
    var id: String? = null,
    @SerializedName("@type")
    var type: String? = null,
    @SerializedName("first")
    var first: String? = null,
    @SerializedName("next")
    var next: String? = null,
    @SerializedName("last")
    var last: String? = null
): EmptyStateInfo {

    /**
     * Compares by value against EMPTY, so a freshly built View() counts as empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = View()
    }
}
