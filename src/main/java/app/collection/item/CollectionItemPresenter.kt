/*
 * Turns one collection item into the values a browse tile shows: a title, a thumbnail URI scaled
 * to the config's thumbnail width as WebP, and a badge. isClip, true only with clip mode on and a
 * Clip item type, picks the title source and the badge.
 */
package app.collection.item

import android.net.Uri
import app.browse.BrowseItemConfig
import app.resources.R
import app.resources.StringResources
import browse.collection.CollectionItem2
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import premium.PremiumChecker

internal class CollectionItemPresenter(
    val item: CollectionItem2,
    private val config: BrowseItemConfig,
    private val clipModeEnabled: Boolean,
) : BaseItemPresenter() {

    val displayTitle: String
        get() = if (isClip) {
            val heading = item.headline.orEmpty()
            val age = item.age.orEmpty()
            buildString {
                append(heading)
                // isNotBlank() checks the builder, so the bullet appears only between two
                // non-blank parts: "News" and "2h" give "News • 2h", while "" and "2h" give "2h".
                if (isNotBlank() && age.isNotBlank()) append(" \u2022 ")
                append(age)
            }
        } else {
            item.subTitle
        }

    val altText
        get() = item.altText

    val imageUri: Uri?
        get() = item.imageUrl.takeUnless { it.isBlank() }?.let {
            Uri.parse(ImageUrl.fixedWidth(it, config.getThumbnailWidthPx()).asWebP().url)
        }

    val isClip get() = clipModeEnabled && item.collectionItemType is CollectionItemType.Clip

    val isPremium get() = PremiumChecker.isPremium(item.percentWatched)

    fun getBadge(hidePremiumBadge: Boolean) =
        if (hidePremiumBadge && !isClip) {
            CollectionItem2.Badge(
                config.stringProvider.getString(StringResources.badge_upNext_text),
                R.drawable.bg_browse_badge_dark
            )
        } else {
            item.badge
        }
}
