/*
 * Holds four optional strings mapped from JSON keys, and reports itself empty only when every one
 * is null, by equality with the companion's default instance.
 */
package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class ReleaseType(
    @SerializedName("adType") val adType: String? = null,
    @SerializedName("aspectRatio") val aspectRatio: String? = null,
    @SerializedName("language") val language: String? = null,
    @SerializedName("releaseType") val releaseType: String? = null
) : EmptyStateInfo {

    override fun isEmpty(): Boolean {
            return this == EMPTY
        }

    companion object {
        /**
         * This is the all-null instance that isEmpty compares against, so any instance with even
         * one field set differs from it.
         */
        val EMPTY = ReleaseType()
    }
}
