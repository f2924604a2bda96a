/*
 * Gson-mapped video Urls for the default and portrait layouts, both nullable. isEmpty holds only
 * when both are null, checked by structural equality against EMPTY.
 */
package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class AutoPlayVideo(
        @SerializedName("default")  val default: Url? = null,
        @SerializedName("portrait") val portrait: Url? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = AutoPlayVideo()
    }

    override fun isEmpty(): Boolean = this == EMPTY
}
