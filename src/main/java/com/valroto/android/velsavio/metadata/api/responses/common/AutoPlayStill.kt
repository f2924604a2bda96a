/*
 * Gson-mapped still image Urls for each layout, all nullable and null by default. An instance
 * counts as empty only when it matches the all-null EMPTY.
 */
package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class AutoPlayStill(
        @SerializedName("default") val default: Url? = null,
        @SerializedName("portraitHandset") val portraitHandset: Url? = null,
        @SerializedName("portraitTablet") val portraitTablet: Url? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = AutoPlayStill()
    }

    /**
     * Data class equality compares all three Urls, so a single non-null Url makes this non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
