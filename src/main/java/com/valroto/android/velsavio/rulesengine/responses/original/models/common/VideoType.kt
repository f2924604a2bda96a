/*
 * Gson fills up to four optional video URLs, one per layout variant, and isEmpty reports whether
 * none was set.
 */
package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class VideoType(
    @SerializedName("default") val default: Url? = null,
    @SerializedName("portrait") val portrait: Url? = null,
    @SerializedName("portraitHandset") val portraitHandset: Url? = null,
    @SerializedName("portraitTablet") val portraitTablet: Url? = null,
): EmptyStateInfo {
    /**
     * Data-class equality checks every field, so any non-null URL makes this false.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = VideoType()
    }
}
