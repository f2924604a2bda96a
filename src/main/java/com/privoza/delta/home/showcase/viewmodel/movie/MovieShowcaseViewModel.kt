/*
 * Derives display and playback data for a movie item: metadata text, lock icon visibility, a
 * network logo URL and the playback bundle that MovieShowcaseBridge exposes. The playback type
 * comes from an injected provider, and the bundle is handed to the analytic bundle provider after
 * it is built.
 */
package com.privoza.delta.home.showcase.viewmodel.movie

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel

import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.formatter.TimeFormatter
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.PlaybackTypeWithDataProvider
import com.privoza.delta.home.showcase.foundation.BaseShowcaseViewModel
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.MovieCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

class MovieShowcaseViewModel(
    override val item: MovieCollectionItem,
    private val stringProvider: StringProvider,
    private val analyticBundleProvider: AnalyticBundleProvider,
    private val playbackTypeWithDataProvider: PlaybackTypeWithDataProvider,
) : BaseShowcaseViewModel(item, stringProvider) {

    /**
     * Uses refId, as MovieShowcaseBridge does, so both give the same contentId for an item.
     */
    override val contentId: String
        get() = item.refId ?: ""

    fun getCollectionItem() = item

    /**
     * Returns an empty string rather than null when the item has no logo URL.
     */
    fun getNetworkLogoUrl() = item.networkLogoUrl ?: ""

    /**
     * Each present part is followed by a separator, and a missing part drops its separator too.
     * For example, year "2019", rating "PG" and no rating would give "2019 • " plus the formatted
     * duration.
     */
    fun getMetadata(): String = StringBuilder().apply {
        if (!item.releaseYear.isNullOrEmpty()) {
            append(item.releaseYear)
            append(" • ")
        }
        if (!item.mpaaRating.isNullOrEmpty()) {
            append(item.mpaaRating)
            append(" • ")
        }
        // Always appended, so the text is never empty. A null duration is formatted as 0.0
        // seconds.
        append(TimeFormatter.formatDuration(item.durationInSeconds ?: 0.0))
    }.toString()

    /**
     * Falls back to GONE when the item has no playability state.
     */
    fun lockedIconVisibility(): Int = item.playabilityState?.lockedIconVisibility() ?: View.GONE

    fun getPlaybackTypeWithData(): PlaybackTypeWithData = playbackTypeWithDataProvider.getPlaybackTypeWithData()

    /**
     * page_video_uid falls back to showCode when uId is null.
     */
    fun getPlaybackBundle(): Bundle = bundleOf(
        "EXTRA_PLAYBACK_TYPE_WITH_DATA" to getPlaybackTypeWithData(),
        "page_video_uid" to (item.uId ?: item.showCode),
        "collection_type" to CollectionItemsType.SHOWCASE.type,
    ).also {
        // The result of this call is not used. The caller receives the bundle built above.
        analyticBundleProvider.getAnalyticBundle(it)
    }

    /**
     * Equal only when the other view model is a MovieShowcaseViewModel whose item is equal by the
     * item's own equals.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean =
        (other as? MovieShowcaseViewModel)?.item == item
}
