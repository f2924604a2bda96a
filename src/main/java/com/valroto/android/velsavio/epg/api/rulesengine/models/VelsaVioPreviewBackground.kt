package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

data class VelsaVioPreviewBackground(
    val image: String? = null,
    val video: String? = null
) : EmptyStateInfo {
    /**
     * Empty only when both image and video are null.
     */
    override val isEmpty: Boolean get() = this == EMPTY
    companion object { val EMPTY = VelsaVioPreviewBackground() }
}
