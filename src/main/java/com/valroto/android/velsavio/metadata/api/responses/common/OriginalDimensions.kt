package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import serialization.JsonName

data class OriginalDimensions(
    @JsonName("mainImage") val mainImage: String? = null,
    @JsonName("still") val still: String? = null,
    @JsonName("videoList") val videoList: String? = null
) : EmptyStateInfo {

    /**
     * OriginalDimensions is empty only when mainImage, still and videoList are all null, matching
     * the defaults of EMPTY.
     */
    override val isEmpty: Boolean
        get() {
            return this == EMPTY
        }

    companion object {
        val EMPTY = OriginalDimensions()
    }
}
