/*
 * SeriesShowcaseViewModel adapts a SeriesCollectionItem for a showcase slot. It builds on
 * BaseShowcaseViewModel and adds series-specific text, identifiers and playback arguments. Null
 * item fields fall back to an empty string or View.GONE, so callers never receive null from these
 * members. The playback bundle combines the provider's playback type with page identifiers and
 * passes it to the analytic provider before it is returned.
 */
package com.privoza.delta.home.showcase.viewmodel.series

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.PlaybackTypeWithDataProvider
import com.privoza.delta.home.showcase.foundation.BaseShowcaseViewModel
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

@StabilityInferred(parameters = 0)
class SeriesShowcaseViewModel(
    override val item: SeriesCollectionItem,
    private val stringProvider: StringProvider,
    private val analyticBundleProvider: AnalyticBundleProvider,
    private val playbackTypeWithDataProvider: PlaybackTypeWithDataProvider
) : BaseShowcaseViewModel(item, stringProvider) {

    fun getNetworkLogoUrl(): String = item.networkLogoUrl ?: ""

    fun getPlaybackTypeWithData(): PlaybackTypeWithData = playbackTypeWithDataProvider.getPlaybackTypeWithData()

    /**
     * Builds the call-to-action label from the localized playback string and appends the season
     * and episode only when each is positive. For example, season 2 and episode 5 give "<playback>
     * S2 E5", while a null or 0 season with episode 5 gives "<playback> E5".
     */
    override val actionText: String get() {
        val playbackText = StringBuilder(stringProvider.getString(R.string.showcaseCTA_playback))

        if ((item.oldestEpisodeSeasonNumber ?: 0) > 0) {
            playbackText.append(" S${item.oldestEpisodeSeasonNumber}")
        }
        if ((item.oldestEpisodeEpisodeNumber ?: 0) > 0) {
            playbackText.append(" E${item.oldestEpisodeEpisodeNumber}")
        }
        return playbackText.toString()
    }

    override val contentId: String get() = item.refId ?: ""

    /**
     * Sameness here is plain item equality. Another SeriesShowcaseViewModel with an equal item
     * counts as the same visual, and any other view model type never does.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean =
        (other as? SeriesShowcaseViewModel)?.item == item

    fun lockedIconVisibility(): Int {
        return item.playabilityState?.lockedIconVisibility() ?: View.GONE
    }

    /**
     * The bundle is rebuilt on every read, and page_video_uid falls back to showCode when uId is
     * null. The analytic provider receives this same bundle instance and its return value is
     * discarded, so it only has an effect if it changes the bundle it is given.
     */
    val playbackBundle: Bundle
        get() = bundleOf(
            "EXTRA_PLAYBACK_TYPE_WITH_DATA" to getPlaybackTypeWithData(),
            "page_video_uid" to (item.uId ?: item.showCode),
            "collection_type" to CollectionItemsType.SHOWCASE.type
        ).also {
            analyticBundleProvider.getAnalyticBundle(it)
        }
}
