/*
 * Derives the display and playback data for a live-now showcase card from a single
 * LiveNowCollectionItem, recomputing every value from the item on each read. Missing item fields
 * turn into empty strings, zero or fallback states, so callers get non-null text and numbers. The
 * playback bundle packs item, authorization and playback-type data and hands it to the analytics
 * provider. navigationDelegate chooses an error dialog, direct playback or an EPG target from
 * playability, network, market and feature flags.
 */
package com.privoza.delta.home.showcase.viewmodel.livenow

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.formatter.TimeFormatter
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.PlaybackTypeWithDataProvider
import com.privoza.delta.home.showcase.foundation.BaseShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.NavigationDelegate
import com.privoza.delta.home.showcase.viewmodel.createImageUri
import com.privoza.delta.modeladaptation.home.adapter.INVALID_START_DATE
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.LiveNowCollectionItem
import com.privoza.delta.mvpd.MvpdErrorFragment

class LiveNowShowcaseViewModel(
    override val item: LiveNowCollectionItem,
    private val imageTargetWidthPx: Int,
    private val stringProvider: StringProvider,
    private val analyticBundleProvider: AnalyticBundleProvider,
    private val playbackTypeWithDataProvider: PlaybackTypeWithDataProvider,
    private val headline: String? = "",
    private val featureFlagReader: FeatureFlagReader,
) : BaseShowcaseViewModel(
    item = item,
    stringProvider = stringProvider,
) {

    override val contentId: String get() = item.refId.orEmpty()

    /**
     * Equality of the whole item decides sameness here, unlike the bridge's field-by-field check.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean =
        (other as? LiveNowShowcaseViewModel)?.item == item
    fun currentItem(): LiveNowCollectionItem = item

    val networkLogoUrl: String
        get() = item.networkLogoUrl.orEmpty()

    val heroImageUri: Uri
        get() = createImageUri(heroImageUrl, imageTargetWidthPx)

    /**
     * Prefers seriesList unless it is null or blank, then videoList, then an empty string; for
     * example seriesList "" and videoList "v" gives "v".
     */
    override val heroImageUrl: String
        get() = item.itemImages?.takeIf { !it.seriesList.isNullOrBlank() }?.seriesList
            ?: item.itemImages?.videoList ?: ""

    override val actionText: CharSequence
        get() = metadata

    /**
     * Blank parts are dropped before joining, so a start time "S" with a blank duration gives just
     * "S", and two blank parts give "".
     */
    val metadata: String
        get() {
            val startTime = getFormattedStartTime()
            val duration = getFormattedDuration()
            return listOfNotNull(
                startTime.takeIf { it.isNotBlank() },
                duration.takeIf { it.isNotBlank() },
            ).joinToString(separator = " • ")
        }
    val title: String
        get() = item.title.orEmpty()

    val progress: Int
        get() = item.percentWatched ?: 0

    /**
     * A null playability state counts as GONE, so no lock icon shows when the state is unknown.
     */
    fun lockedIconVisibility(): Int = item.playabilityState?.lockedIconVisibility() ?: View.GONE

    fun headlineTitle(): String {
        return headline ?: ""
    }

    /**
     * A missing start date is stored as 0L, and page_video_uid falls back from uId to showCode.
     * The analytics call's result is not used: the Bundle returned is the one built here.
     */
    val playbackBundle: Bundle
        get() =
            bundleOf(
                "call_sign" to item.callSign,
                "is_restricted_content" to
                    item.videoItemAuthorizationMetadata?.isRestrictedContent,
                "is_user_entitled" to
                    item.videoItemAuthorizationMetadata?.isUserEntitled,
                "has_authorization_error" to
                    item.videoItemAuthorizationMetadata?.hasAuthorizationError,
                "EXTRA_PLAYBACK_TYPE_WITH_DATA" to
                    playbackTypeWithDataProvider.getPlaybackTypeWithData(),
                "start_date" to
                    (item.startDate?.time ?: 0L),
                "network_logo" to item.networkLogoUrl,
                "sport_tag" to item.sportTag,
                "name" to item.title,
                "display_subtext" to item.displaySubtext,
                "actors_list" to item.actorsList,
                "metadata" to item.metadata,
                "description" to item.description,
                "series_name" to item.seriesName,
                "video_type" to item.videoType,
                "id" to item.id,
                "page_video_uid" to (item.uId ?: item.showCode),
                "collection_type" to CollectionItemsType.SHOWCASE.type,
            ).also { bundle ->
                analyticBundleProvider.getAnalyticBundle(bundle)
            }

    fun isPlayerBanner(): Boolean = item.isPlayerBanner

    private fun getFormattedStartTime(): String {
        // A null start date is replaced by INVALID_START_DATE before formatting, so TimeFormatter
        // always receives a value.
        val startDate = item.startDate ?: INVALID_START_DATE
        return TimeFormatter.formatTime(startDate)
    }

    private fun getFormattedDuration(): String = TimeFormatter.formatDuration(item.durationInSeconds ?: 0.0)

    fun hasLimitedPlayability() = item.playabilityState is PlayabilityState.Limited

    /**
     * With the flag on, a Limited state alone is enough to show the indicator; with it off, only a
     * visible lock icon counts.
     */
    fun shouldShowLimitedPlayabilityIndicator(): Boolean {
        return if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.SHOW_LIMITED_PLAYABILTY_STATE_ICON)) {
            item.playabilityState is PlayabilityState.Limited || lockedIconVisibility() == View.VISIBLE
        } else {
            lockedIconVisibility() == View.VISIBLE
        }
    }

    fun navigationDelegate(): NavigationDelegate {
        // The Fox News limited-playability dialog is checked first, so it wins even when the
        // live-listings flag is on. Otherwise the flag sends playback straight through, an
        // in-market item with a non-blank call sign opens the EPG, and the rest play, with a null
        // state treated as NonPlayable.
        return if (hasLimitedPlayability() && getTvNetworkIdType() == TvNetworkId.FOX_NEWS) {
            NavigationDelegate.Dialog(
                dialogFragment = MvpdErrorFragment.newInstance(false),
                tag = "MyErrorFragment",
            )
        } else when {
            featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_LIVE_LISTINGS_SCREEN) ->
                NavigationDelegate.Playable(item.playabilityState ?: PlayabilityState.NonPlayable)

            item.isUserInMarket && !item.callSign.isNullOrBlank() ->
                NavigationDelegate.EPG(bundleOf("call_sign" to item.callSign.orEmpty()))

            else -> NavigationDelegate.Playable(item.playabilityState ?: PlayabilityState.NonPlayable)
        }
    }
}
