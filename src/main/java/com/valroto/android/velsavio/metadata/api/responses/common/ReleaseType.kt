package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import serialization.JsonName

data class ReleaseType(
    @JsonName("adType") val adType: String? = null,
    @JsonName("aspectRatio") val aspectRatio: String? = null,
    @JsonName("language") val language: String? = null,
    @JsonName("releaseType") val releaseType: String? = null
) : EmptyStateInfo {

    /**
     * ReleaseType is empty only when all four fields are null; equality with EMPTY compares each
     * constructor field.
     */
    override val isEmpty: Boolean
        get() {
            return this == EMPTY
        }

    companion object {
        /**
         * Shared default instance that isEmpty compares against.
         */
        val EMPTY = ReleaseType()
    }
}
