/*
 * Holds optional image and video references for a preview background, parsed from JSON.
 */
package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class PreviewBackground(
    @SerializedName("image") var image: String? = null,
    @SerializedName("video") var video: String? = null,
) : EmptyStateInfo {
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        /**
         * This is one shared instance, and its fields are var, so assigning to them changes what
         * every isEmpty call compares against.
         */
        val EMPTY = PreviewBackground()
    }
}
