package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class PreviewBackground(
    @c_2("image") var image: String? = null,
    @c_2("video") var video: String? = null,
) : EmptyStateInfo {
    /**
     * Fields are var, so isEmpty is recomputed on each read and follows later assignments.
     */
    override val isEmpty: Boolean
        get() = this == EMPTY

    companion object {
        val EMPTY = PreviewBackground()
    }
}
