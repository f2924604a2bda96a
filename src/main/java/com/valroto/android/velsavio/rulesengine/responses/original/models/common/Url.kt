/*
 * Wraps a single nullable string read from the "url" JSON key.
 */
package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Url(
    @SerializedName("url") val url: String? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = Url()
    }

    /**
     * This is empty only when url is null, so a blank string still makes this false.
     */
    override fun isEmpty() = this == EMPTY
}
