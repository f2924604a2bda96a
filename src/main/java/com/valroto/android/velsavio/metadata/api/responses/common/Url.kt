/*
 * Gson model whose emptiness test compares against an instance built from defaults.
 */
package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * URL wrapper object containing a single URL string
 * */
data class Url(
    @SerializedName("url")
    val url: String? = null
) : EmptyStateInfo {
    /**
     * Empty when the "url" key was absent or null.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = Url()
    }
}
