/*
 * Derives display text, image choices, the playback type and the playback bundle for a live-now
 * item from a LiveNowCollectionItem and a DisplayTemplate. Each value is a getter computed from
 * item on every read, so nothing is cached. The view holder reads these values during bind and
 * when the thumbnail is clicked. Featured templates switch the image and alt-text sources, and a
 * Locked playability state wraps the playback type in an auth prompt.
 */
package com.privoza.delta.home.livenow

import android.net.Uri
import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf

import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.formatter.TimeFormatter
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.video.VideoCollectionItemViewModel
import com.privoza.delta.modeladaptation.home.adapter.INVALID_START_DATE
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.LiveNowCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

@StabilityInferred(parameters = 0)
class LiveNowViewModel(
    override val item: LiveNowCollectionItem,
    override val imageTargetWidthPx: Int,
    override val stringProvider: StringProvider,
    val displayTemplate: DisplayTemplate
) : VideoCollectionItemViewModel(item, imageTargetWidthPx) {

    val seriesLogoUri
        get() = getImageUriFromUrl(item.itemImages?.logoCenter)

    override val imageUri: Uri?
        get() = getImageUriFromUrl(
            when (displayTemplate) {
                // Featured templates prefer markPoster, then keyArtTabletPortrait. Other templates
                // use seriesList unless it is null or blank, then videoList.
                DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER -> item.itemImages?.markPoster ?: item.itemImages?.keyArtTabletPortrait
                else -> item.itemImages?.seriesList.takeUnless { it.isNullOrBlank() } ?: item.itemImages?.videoList
            }
        )

    override val imageContentDescription
        get() = when (displayTemplate) {
            // Uses the same source choice as imageUri, applied to the alt texts. If the chosen
            // text is null, it falls back to name and formattedMetadata joined by a space.
            DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER -> item.itemAltTexts?.markPoster ?: item.itemAltTexts?.keyArtTabletPortrait
            else -> item.itemAltTexts?.seriesList.takeUnless { it.isNullOrBlank() } ?: item.itemAltTexts?.videoList
        } ?: "$name $formattedMetadata"


    val network: String
        get() = item.networkLogoUrl ?: ""

    /**
     * The affiliate logo is used unless it is null or empty; otherwise the network logo, then an
     * empty string.
     */
    val affiliateFallback: String
        get() = item.affiliateLogoUrl.takeUnless { it.isNullOrEmpty() } ?: item.networkLogoUrl ?: ""

    /**
     * Needs both market membership and a non-blank call sign. A true result sends the view
     * holder's click handler down the deep-link path.
     */
    fun shouldPlayInEpg(): Boolean = item.isUserInMarket && !item.callSign.isNullOrBlank()

    val epgPlaybackBundle: Bundle
        get() = bundleOf("call_sign" to item.callSign)

    /**
     * All four conditions must hold for season and episode to be added. For example, seriesName
     * Show with season 2 and episode 5 gives "Show - S2 E5", while episode 0 gives just "Show".
     */
    val name: String
        get() = if (item.showSeasonEpisodeMetaData
            && item.fullEpisodeCount > 0
            && item.season > 0
            && item.episode > 0
        ) "${item.seriesName ?: ""} - S${item.season} E${item.episode}" else item.seriesName ?: ""

    /**
     * Blank parts are dropped before joining, so a single part gets no separator and no parts
     * gives an empty string.
     */
    val formattedMetadata: String
        get() = mutableListOf<String>().apply {
            formattedStartTime.takeIf { it.isNotBlank() }?.let { add(it) }
            formattedDuration.takeIf { it.isNotBlank() }?.let { add(it) }
        }.joinToString(" \u2022 ")

    /**
     * A missing start date is replaced by INVALID_START_DATE before formatting, just as a missing
     * duration becomes 0.0 below.
     */
    private val formattedStartTime: String
        get() = TimeFormatter.formatTime(item.startDate ?: INVALID_START_DATE)

    private val formattedDuration: String
        get() = TimeFormatter.formatDuration(item.durationInSeconds ?: 0.0)

    val progress: Int
        get() = item.percentWatched ?: 0

    override val playbackTypeWithData: PlaybackTypeWithData
        get() {
            // The restart variant also carries the restart screen URL and the time-shift flag.
            // Both variants share the live URL, audio-only flag, network, id and site section.
            val contentPlaybackDataType = if (item.isLiveRestartPossible) {
                PlaybackTypeWithData.LiveEdge.LiveEdgeWithRestartRights(
                    item.restartPlayerScreenUrl,
                    item.restartIsTimeShiftedLiveStream,
                    item.livePlayerScreenUrl,
                    item.audioOnly,
                    item.network,
                    item.id,
                    item.videoItem.freewheelSiteSection
                )
            } else {
                PlaybackTypeWithData.LiveEdge.LiveEdgeWithNoRestartRights(
                    item.livePlayerScreenUrl,
                    item.audioOnly,
                    item.network,
                    item.id,
                    item.videoItem.freewheelSiteSection
                )
            }
            // A Locked state wraps the chosen type in an AuthPrompt rather than replacing it;
            // every other state returns it unchanged.
            return when (videoPlayabilityState) {
                is PlayabilityState.Locked -> PlaybackTypeWithData.AuthPrompt(contentPlaybackDataType)
                else -> contentPlaybackDataType
            }
        }

    override val contentBadgeLabel: String
        get() = stringProvider.getString(R.string.badge_liveText)

    val collectionTitle: String
        get() = item.collectionItemMetadata?.collectionTitle ?: ""

    /**
     * Both positions default to -1 when collection metadata is missing.
     */
    val collectionIndex: Int
        get() = item.collectionItemMetadata?.collectionPosition ?: -1

    val collectionItemIndex: Int
        get() = item.collectionItemMetadata?.collectionItemPosition ?: -1

    /**
     * putAll replaces any base entry that has the same key. With null authorization metadata, the
     * three authorization flags are null. A missing start date becomes 0L, and page_video_uid
     * falls back to showCode when uId is null.
     */
    override fun getPlaybackBundle(): Bundle {
            val bundle = super.getPlaybackBundle()
            with(item.videoItemAuthorizationMetadata) {
                // Live-specific fields merged into the base playback bundle
                bundle.putAll(
                    bundleOf(
                        "call_sign" to item.callSign,
                        "is_restricted_content" to this?.isRestrictedContent,
                        "is_user_entitled" to this?.isUserEntitled,
                        "has_authorization_error" to this?.hasAuthorizationError,
                        "start_date" to (item.startDate?.time ?: 0L),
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
                        "page_video_uid" to (item.uId ?: item.showCode)
                    )
                )
            }
            return bundle
        }
}
