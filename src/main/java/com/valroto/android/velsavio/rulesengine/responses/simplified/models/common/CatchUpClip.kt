/*
 * Wraps one optional clip id that Gson reads from the "id" key; isEmpty is true only while id is
 * null, which matches EMPTY.
 */
package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class CatchUpClip @JvmOverloads constructor(
    @SerializedName("id")
    val id: String? = null
) : EmptyStateInfo{
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = CatchUpClip()
    }
}
