package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class TrailerVideo(
    @c_2("playerScreenUrl") var playerScreenUrl: String? = null,
) : EmptyStateInfo {
    /**
     * Empty exactly when playerScreenUrl is null; an empty string is not empty.
     */
    override val isEmpty: Boolean
        get() = this == EMPTY

    companion object {
        val EMPTY = TrailerVideo()
    }
}
