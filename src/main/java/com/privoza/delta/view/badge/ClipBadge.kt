/*
 * Clip badge whose label comes from a search result item, drawn on the clips background with the
 * shared text color.
 */
package com.privoza.delta.view.badge

import android.content.res.Resources

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.search.SearchItemResultType

data class ClipBadge(private val resultItem: SearchItemResultType?) : Badge {
    /**
     * A null item or null badge text gives an empty string, not null.
     */
    override fun getText(resources: Resources): String? =
        resultItem?.badgeText ?: ""

    override val background: Int = R.drawable.bg_content_badge_clips

    override val textColor: Int = R.color.content_badge_text
}
