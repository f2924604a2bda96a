/*
 * Pairs an optional image and video reference; it counts as empty only when both are null.
 */
package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

data class VelsaVioPreviewBackground(
    val image: String? = null,
    val video: String? = null
) : EmptyStateInfo {
    override fun isEmpty(): Boolean = this == EMPTY
    companion object { val EMPTY = VelsaVioPreviewBackground() }
}
