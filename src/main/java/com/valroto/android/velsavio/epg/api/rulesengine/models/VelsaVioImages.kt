/*
 * Holds seven optional image references for one item as an immutable value with an isEmpty check.
 */
package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

data class VelsaVioImages(
    val centerAlignedBackground: String? = null,
    val centerAlignedShowLogo: String? = null,
    val episodeThumb: String? = null,
    val listThumb: String? = null,
    val portraitThumb: String? = null,
    val rightAlignedBackground: String? = null,
    val showLogo: String? = null
) : EmptyStateInfo {
    /**
     * Data class equality compares every field against the all-null EMPTY, so this is true only
     * when all seven fields are null.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY : VelsaVioImages = VelsaVioImages()
    }
}
