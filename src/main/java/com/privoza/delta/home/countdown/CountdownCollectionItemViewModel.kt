/*
 * Exposes one countdown banner item to the view holder: its id for reminders, its target date, the
 * image for the current screen size and a click-analytics call. imageUri is recomputed on each
 * read from isTablet, which the view holder sets first. Tablets get the desktop promo as a WebP
 * URL, and other devices get the mobile promo through the base-class helper. The item has no
 * playback data and no image content description.
 */
package com.privoza.delta.home.countdown

import android.net.Uri

import com.privoza.delta.analytics.model.BannerMetricsData
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsFacade
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.home.foundation.viewmodel.CollectionItemViewModel
import com.privoza.delta.modeladaptation.home.model.CountdownBannerCollectionItem
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.valroto.playbacktypemodels.PlaybackTypeWithData

import java.util.Date

class CountdownCollectionItemViewModel(
    override val item: CountdownBannerCollectionItem,
    override val imageTargetWidthPx: Int,
    override val stringProvider: StringProvider,
    val displayTemplate: DisplayTemplate,
    val headline: String?,
    private val bannerMetricsFacade: BannerMetricsFacade
) : CollectionItemViewModel(item, imageTargetWidthPx, stringProvider) {

    override val playbackTypeWithData: PlaybackTypeWithData
        get() = PlaybackTypeWithData.Empty

    override val imageContentDescription: Nothing?
        get() = null

    override val imageUri: Uri?
        get() = if (isTablet) {
            getTabletImageUri(item.desktopPromo)
        } else {
            getImageUriFromUrl(item.mobilePromo)
        }

    /**
     * Defaults to the phone image and stays false until the view holder writes the tablet flag
     * from its resources.
     */
    var isTablet: Boolean = false

    /**
     * A null id makes the view holder skip reminder lookup and toggling for this banner.
     */
    val idForShowCode: String?
        get() {
            return item.id
        }

    val countdownTo: Date?
        get() {
            return item.countdownTo
        }

    private fun getTabletImageUri(originalImageUrl: String?): Uri? {
        // Null, empty or whitespace-only URLs give no image rather than a request for an empty
        // address.
        if (originalImageUrl.isNullOrBlank()) {
            return null
        }
        // A parsed result equal to Uri.EMPTY is mapped to null as well, so callers see only one
        // "no image" value.
        return Uri.parse(
            ImageUrl.Image(originalImageUrl)
                .asWebP().url
        ).takeIf { it != Uri.EMPTY }
    }

    /**
     * Records a banner button click using fixed values for the action location and collection
     * title. Item subtitle, item type and item state are left empty.
     */
    fun sendAnalytics(buttonText: String?, dimension: String?) {
        BannerMetricsData(
            itemTitle = item.title,
            itemSubtitle = null,
            buttonText = buttonText,
            actionLocation = "cta",
            collectionTitle = "no collection title",
            itemDimension = dimension,
            itemType = null,
            itemState = null
        ).apply {
            bannerMetricsFacade.trackBannerCTAClick(this)
        }
    }
}
