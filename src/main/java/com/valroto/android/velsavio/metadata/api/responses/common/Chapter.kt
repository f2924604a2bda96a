/*
 * Gson-mapped chapter span with Double start and end times plus a type string, all optional and
 * null by default.
 */
package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Chapter(
        @SerializedName("endTime") val endTime: Double? = null,
        @SerializedName("startTime") val startTime: Double? = null,
        @SerializedName("type") val type: String? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = Chapter()
    }

    /**
     * Zero is not null, so Chapter(startTime = 0.0) already counts as non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
