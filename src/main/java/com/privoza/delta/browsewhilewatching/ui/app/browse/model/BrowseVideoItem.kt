/*
 * Holds the display and playback data for one video entry in the browse list, as an immutable
 * BrowseItem subtype. Every property has a default, so callers set only what they know: strings
 * are empty, optional texts and the badge are null, and progress is zero.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

import androidx.annotation.DrawableRes
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.CollectionItemType

data class BrowseVideoItem(
        val id: String = "",
        val imageUrl: String = "",
        val playabilityState: PlayabilityState = PlayabilityState.NonPlayable,
        val badge: Badge? = null,
        val networkLogoUrl: String? = null,
        val percentWatched: Int = 0,
        val bookmarkSeconds: Long = 0,
        val title: String = "",
        val altText: String = "",
        val subTitle: String? = null,
        val headline: String? = null,
        val age: String? = null,
        val collectionItemType: CollectionItemType = CollectionItemType.Unknown(),
        val uid: String? = null
) : BrowseItem() {

    /**
     * Pairs the badge text with a drawable resource id used as its background; the annotation lets
     * lint check that any Int passed here is a drawable.
     */
    data class Badge(
            val label: String,
            @DrawableRes val background: Int
    )

    /**
     * Shows the badge by its label only and leaves out altText, collectionItemType and uid, then
     * appends the superclass's string.
     */
    override fun toString(): String {
        return "${BrowseVideoItem::class.java.simpleName} {" +
                "id=$id, " +
                "imageUrl=$imageUrl, " +
                "playabilityState=$playabilityState, " +
                "badge=${badge?.label}, " +
                "networkLogoUrl=$networkLogoUrl, " +
                "percentWatched=$percentWatched, " +
                "bookmarkSeconds=$bookmarkSeconds, " +
                "title=$title, " +
                "subTitle=$subTitle, " +
                "headline=$headline, " +
                "age=$age" +
                "} ${super.toString()}"
    }
}
