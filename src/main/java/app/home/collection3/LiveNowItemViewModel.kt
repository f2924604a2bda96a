/*
 * Adapts a LiveNowCollectionItem for a card and for playback. It derives title, metadata line,
 * poster and logo URIs, alt text and percent watched from the item, and picks the playback kind
 * from restart rights and playability. FEATURED and FEATURED_POSTER templates use mark poster or
 * tablet key art for both images and alt text. Other templates prefer the series list entry and
 * fall back to the video list. buildPlaybackBundle extends the base bundle with live-specific keys
 * for navigation and tracking.
 */
package app.home.collection3

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import app.playback.Playback2
import app.playback.Playback2.AuthPrompt
import app.playback.Playback2.LiveEdgePlayback.LiveEdgeWithNoRestartRights
import app.playback.Playback2.LiveEdgePlayback.LiveEdgeWithRestartRights
import app.ui.holder.VideoItemViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.formatter.TimeFormatter.formatDuration
import com.privoza.delta.commonuilib.formatter.TimeFormatter.formatTime
import com.privoza.delta.modeladaptation.home.adapter.INVALID_START_DATE
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.LiveNowCollectionItem
import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState.Locked

class LiveNowItemViewModel(
    override val item: LiveNowCollectionItem,
    override val imageWidth: Int,
    private val stringProvider: StringProvider,
    val displayTemplate: DisplayTemplate,
    override val isAvailable: Boolean
) : VideoItemViewModel(item, imageWidth) {

    /**
     * A missing duration is formatted as 0.0 seconds.
     */
    private fun formatDurationText(): String =
        formatDuration(item.durationInSeconds ?: 0.0)

    /**
     * A missing start date falls back to INVALID_START_DATE; formatTime decides what text that
     * yields.
     */
    private fun formatStartTimeText(): String =
        formatTime(item.startDate ?: INVALID_START_DATE)

    fun getCollectionItem(): LiveNowCollectionItem = this.item

    /**
     * Picks alt text the same way getPosterUri picks images. With no alt texts, or no match, it
     * returns title and metadata joined by a space, e.g. "News" and "A • B" give "News A • B".
     */
    override val trackingName: String get() {
        val itemAltTexts: ItemAltTexts? = this.item.itemAltTexts
        val markPoster = when {
            itemAltTexts != null -> {
                when(displayTemplate) {
                    DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER -> {
                        itemAltTexts.markPoster ?: itemAltTexts.keyArtTabletPortrait
                    }
                    else -> {
                        // The series list is used only when non-blank; otherwise the video list is
                        // returned even if null, which leads to the title fallback.
                        if (itemAltTexts.seriesList.isNullOrBlank()) {
                            itemAltTexts.videoList
                        } else {
                            itemAltTexts.seriesList
                        }
                    }
                }
            }
            else -> null
        }

        return markPoster ?: "${getTitleText()} ${getMetadataLine()}"
    }

    /**
     * With restart rights, the playback carries the restart URL and time-shift flag as well as the
     * live URL; without them, only the live URL.
     */
    override val playbackType: Playback2 get() {
        val playbackType =
            if (item.isLiveRestartPossible) {
                LiveEdgeWithRestartRights(
                    item.restartPlayerScreenUrl,
                    item.restartIsTimeShiftedLiveStream,
                    item.livePlayerScreenUrl,
                    item.audioOnly,
                    item.network,
                    item.id,
                    item.videoItem.freewheelSiteSection
                )
            } else {
                LiveEdgeWithNoRestartRights(
                    item.livePlayerScreenUrl,
                    item.audioOnly,
                    item.network,
                    item.id,
                    item.videoItem.freewheelSiteSection
                )
            }

        // A Locked item wraps the chosen playback in AuthPrompt, so the prompt still knows what to
        // play afterwards.
        return if (playabilityStateOrDefault is Locked) {
            AuthPrompt(playbackType)
        } else {
            playbackType
        }
    }

    override fun getStringProvider(): StringProvider {
        return this.stringProvider
    }

    /**
     * Blank parts are dropped before joining. A blank start time gives just the duration with no
     * separator, and both blank give an empty string.
     */
    fun getMetadataLine(): String {
        val headerInfoStrings = listOfNotNull(
            formatStartTimeText(),
            formatDurationText()
        ).filter { it.isNotBlank() }

        return headerInfoStrings.joinToString(" • ")
    }

    /**
     * When no image matches the template, buildImageUri receives null.
     */
    fun getPosterUri(): Uri? {
        val itemImages = item.itemImages
        val url = when(displayTemplate) {
            DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER -> {
                itemImages?.markPoster ?: itemImages?.keyArtTabletPortrait
            }
            else -> {
                if (itemImages?.seriesList.isNullOrBlank()) {
                    itemImages?.videoList
                } else {
                    itemImages?.seriesList
                }
            }
        }
        return buildImageUri(url)
    }

    /**
     * With the flag on, episode count 10, season 2 and episode 5, series "News" gives "News - S2
     * E5". If any count is 0 or the flag is off, the result is "News". A null series name becomes
     * an empty string.
     */
    fun getTitleText(): String {
        val sb = StringBuilder("")
        val hasSeriesMetaData = item.showSeasonEpisodeMetaData && item.fullEpisodeCount > 0 && item.season > 0 && item.episode > 0
        with(item) {
            if (hasSeriesMetaData) {
                sb.append(this@with.seriesName?:"")
                sb.append(" - S").append(this@with.season)
                sb.append(" E").append(this@with.episode)
            } else {
                sb.append(this@with.seriesName?:"")
            }
        }
        return sb.toString()
    }

    fun getNetworkLogoUrlOrEmpty(): String {
        return item.networkLogoUrl?:""
    }

    /**
     * A missing value yields 0, which the card uses as the progress bar value.
     */
    fun getPercentWatched(): Int {
        return item.percentWatched?:0
    }

    /**
     * putAll replaces any base entry with the same key. A missing start date is stored as 0L, and
     * page_video_uid falls back to showCode when uId is null.
     */
    override fun buildPlaybackBundle(): Bundle {
        val bundle = super.buildPlaybackBundle()
        val liveNowMetadata = bundleOf(
                ("call_sign" to item.callSign),
                ("is_restricted_content" to item.videoItemAuthorizationMetadata?.isRestrictedContent),
                ("is_user_entitled" to item.videoItemAuthorizationMetadata?.isUserEntitled),
                ("has_authorization_error" to item.videoItemAuthorizationMetadata?.hasAuthorizationError),
                ("start_date" to (item.startDate?.time ?: 0L)),
                ("network_logo" to item.networkLogoUrl),
                ("sport_tag" to item.sportTag),
                ("name" to item.title),
                ("display_subtext" to item.displaySubtext),
                ("actors_list" to item.actorsList),
                ("metadata" to item.metadata),
                ("description" to item.description),
                ("series_name" to item.seriesName),
                ("video_type" to item.videoType),
                ("id" to item.id),
                ("page_video_uid" to (item.uId ?: item.showCode))
        )
        bundle.putAll(liveNowMetadata)
        return bundle
    }

    /**
     * Only the centered logo is used; the holder binds it for the featured layout.
     */
    fun getLogoUri(): Uri? {
        val itemImages = item.itemImages
        val url = itemImages?.logoCenter
        return buildImageUri(url)
    }
}
