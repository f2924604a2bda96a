/*
 * Wraps one BrowseVideoItem with layout config and a local-channel flag and recomputes display
 * values on each access; the local-clip check shapes the subtitle and badge.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.viewmodel

import android.net.Uri

import androidx.core.net.toUri

import com.privoza.delta.browsewhilewatching.R
import com.privoza.delta.browsewhilewatching.ui.app.browse.BrowseItemConfig
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseVideoItem
import com.privoza.delta.common.constants.VideoConstants
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.modeladaptation.home.model.CollectionItemType

class BrowseVideoItemViewModel(
    val item: BrowseVideoItem,
    private val config: BrowseItemConfig,
    private val isLocalChannelCollection: Boolean
) : BrowseItemViewModel() {

    /**
     * Local clips join headline and age, putting a separator between them only when both are
     * non-blank, so a null headline with age "2h" yields just "2h"; other items use the item's own
     * subtitle.
     */
    val subtitle: String?
        get() = if (isLocalClip()){
            val headline = item.headline ?: ""
            val ago = item.age ?: ""
            buildString {
                append(headline)
                // isNotBlank here checks the builder, which so far holds only the headline.
                if (isNotBlank() && ago.isNotBlank()) {
                    append(" \u2022 ")
                }
                append(ago)
            }
        }else {
            item.subTitle
        }


    val thumbnailUri: Uri?
        get() = if (item.imageUrl.isBlank()) {
            null
        } else {
            ImageUrl
                .fixedWidth(item.imageUrl, config.thumbnailWidthPx)
                .asWebP()
                .url
                .toUri()
        }

    fun shouldShowProgressBar() = item.percentWatched in VideoConstants.VIDEO_PERCENT_WATCHED_SHOW_PROGRESS_RANGE

    /**
     * The up-next badge replaces the item's own badge only for the first position and never for
     * local clips.
     */
    fun getBadge(isFirst: Boolean) = if (isFirst && !isLocalClip()) {
        val label = config.stringProvider.getString(R.string.badge_upNext_text)
        BrowseVideoItem.Badge(label, R.drawable.bg_browse_badge_dark)
    } else {
        item.badge
    }

    val thumbnailAltText: String
        get() = item.altText

    fun isLocalClip() = isLocalChannelCollection && item.collectionItemType is CollectionItemType.Clip
}
