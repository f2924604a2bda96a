/*
 * Wraps a trailer's optional player screen URL from JSON, and counts as empty exactly when that
 * URL is null.
 */
package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class TrailerVideo(
    @SerializedName("playerScreenUrl") var playerScreenUrl: String? = null,
) : EmptyStateInfo {
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = TrailerVideo()
    }
}
