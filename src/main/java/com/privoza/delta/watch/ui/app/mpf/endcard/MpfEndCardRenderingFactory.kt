/*
 * Builds the end-card model shown while a stream plays past its credit cue point. create
 * asynchronously adapts a browse template for the stream's template type, then maps it through
 * getMpfEndCardRendering, which uses the stream's position, duration and credit cue point to pick
 * Disabled or Enabled. A countdown length taken from the template sets the visibility window, the
 * countdown label, the cut-off flag and an impression event sent at one countdown value.
 */
package com.privoza.delta.watch.ui.app.mpf.endcard

import com.privoza.delta.analytics.reporter.endCard.EndCardAnalyticsData
import com.privoza.delta.analytics.reporter.endCard.EndCardMetricsFacade
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseItemAdapter
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseTemplateType
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseVideoItem
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseWhileWatchingTemplate
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseWhileWatchingTemplateAdapter
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel
import com.privoza.delta.watch.R
import com.privoza.delta.watch.ui.app.mpf.MpfDismissibleView
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardRendering.Disabled
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardRendering.Enabled
import com.privoza.delta.watch.ui.app.mpf.isMovie
import com.valroto.android.video.player.args.StreamMedia
import io.reactivex.Single
import kotlin.math.roundToLong

class MpfEndCardRenderingFactory(private val browseWhileWatchingTemplateAdapter: BrowseWhileWatchingTemplateAdapter,
                                 private val browseItemAdapter: BrowseItemAdapter,
                                 private val bookmarkManager: VideoBookmarkManager,
                                 private val stringProvider: StringProvider,
                                 private val endCardMetricsFacade: EndCardMetricsFacade) {

    /**
     * The stream position is read inside map, so the rendering reflects streamMedia as it is when
     * the template arrives, not when create is called.
     */
    fun create(streamMedia: StreamMedia,
               upNext: UpNextPanel,
               listenEndCardCloseClick: (MpfDismissibleView) -> Unit,
               listenOnStreamPlaybackClick: (VideoItem) -> Unit): Single<MpfEndCardRendering> {
        val type = BrowseTemplateType.fromStreamMedia(streamMedia)
        return browseWhileWatchingTemplateAdapter.adapt(type)
            .map { getMpfEndCardRendering(it, streamMedia, upNext, listenEndCardCloseClick, listenOnStreamPlaybackClick) }
    }

    private fun getMpfEndCardRendering(browseWhileWatchingTemplate: BrowseWhileWatchingTemplate,
                                       streamMedia: StreamMedia,
                                       upNext: UpNextPanel,
                                       listenEndCardCloseClick: (MpfDismissibleView) -> Unit,
                                       listenOnStreamPlaybackClick: (VideoItem) -> Unit): MpfEndCardRendering {

        // The card is built only while the position lies from the cue point to cue point plus
        // countdown and does not equal the duration; for example, cue 100 and countdown 10 show it
        // at positions 100 through 110.
        if (shouldHideEndCard(streamMedia, getEndCardTimerCountdown(streamMedia, browseWhileWatchingTemplate))) {
            return Disabled
        }

        // Only the first up-next item is considered; an empty list or a non-video first item
        // disables the card.
        val browseItem = browseItemAdapter.adapt(upNext, browseWhileWatchingTemplate.enableLogosOnThumbnails).firstOrNull()
        return if (browseItem is BrowseVideoItem) {
            // The click target is chosen by its own filter, not from browseItem; if members is
            // null or none is unrestricted and entitled, the click does nothing.
            val firstPlaylistVideoItem = upNext.members?.firstOrNull { it.isRestrictedContent.not() && it.isUserAuthReallyEntitled }
            val endCardTimerCountdown = getEndCardTimerCountdown(streamMedia, browseWhileWatchingTemplate)
            Enabled(
                getCountdownText(streamMedia, upNext, getEndCardTimerCountdown(streamMedia, browseWhileWatchingTemplate)),
                browseItem.title,
                browseItem.subTitle ?: "",
                browseItem.imageUrl,
                browseItem.networkLogoUrl ?: "",
                getWatchedPercentage(streamMedia),
                browseItem.playabilityState.lockedIconVisibility(),
                listenEndCardCloseClick,
                { firstPlaylistVideoItem?.let(listenOnStreamPlaybackClick) },
                isCutOffTimeForUpNextReached(streamMedia.contentPosition, streamMedia.creditCuePoint.toLong(), endCardTimerCountdown),
                upNext)
        } else Disabled
    }

    private fun getWatchedPercentage(streamMedia: StreamMedia): Int {
        val bookmark = bookmarkManager.getBookmark(streamMedia.id)
        // An EMPTY bookmark is reported as 0 percent watched.
        return if (bookmark != VideoBookmark.EMPTY) bookmark.percentWatched else 0
    }

    private fun getCountdownText(streamMedia: StreamMedia, upNext: UpNextPanel, endCardTimerCountdown: Long): String {
        val currentPosition = streamMedia.contentPosition
        val duration = streamMedia.durationInSeconds?.toFloat() ?: 0f
        val cutOffTime = streamMedia.creditCuePoint + endCardTimerCountdown
        var countDown = if (duration > 0) {
            // Episodes always take the first branch, since their countdown is capped at the time
            // after the credits. Movies can take the second: duration 7000, cue 6990 and movie
            // countdown 30 leave 10 < 30, so the count runs to the rounded end, 7000 minus the
            // position.
            val length = if (duration - streamMedia.creditCuePoint >= endCardTimerCountdown) {
                cutOffTime - currentPosition
            } else {
                (duration - currentPosition).roundToLong()
            }
            // the impression is reported once the countdown reaches 5 seconds
            if (length == 5L) {
                sendEndCardImpressionEvents(upNext)
            }
            // A negative length shows the starting-now label instead of a number, as does a null
            // or zero duration.
            if (length >= 0) "${stringProvider.getString(R.string.up_next_label)} $length" else stringProvider.getString(R.string.starting_now_label)
        } else stringProvider.getString(R.string.starting_now_label)
        return countDown
    }

    private fun sendEndCardImpressionEvents(upNext: UpNextPanel) {
        val endCardImpressionData = EndCardAnalyticsData.getEndCardImpressionData(upNext)
        endCardMetricsFacade.trackEndCardImpression(endCardImpressionData)
    }

    private fun shouldHideEndCard(streamMedia: StreamMedia, endCardTimerCountdown: Long): Boolean {
        val position = streamMedia.contentPosition
        val shouldHide = streamMedia.durationInSeconds == position ||
                streamMedia.contentPosition < streamMedia.creditCuePoint ||
                streamMedia.contentPosition > streamMedia.creditCuePoint + endCardTimerCountdown
        return shouldHide
    }

    /**
     * Movies use the template's movie value uncapped. Other streams use the smaller of the
     * template timer and the whole seconds between cue point and duration; for example, duration
     * 125.0, cue 118 and timer 10 give 7.
     */
    private fun getEndCardTimerCountdown(streamMedia: StreamMedia, browseWhileWatchingTemplate: BrowseWhileWatchingTemplate): Long {
        val duration = streamMedia.durationInSeconds?.toFloat() ?: 0f
        return if (streamMedia.isMovie()) {
            browseWhileWatchingTemplate.upNextDurationMovieInSeconds
        } else {
            // With a null duration and a positive cue point this is negative, so the window ends
            // before it starts and shouldHideEndCard hides the card.
            val endCardTimerCountdown = (duration - streamMedia.creditCuePoint).toLong()
            if (endCardTimerCountdown < browseWhileWatchingTemplate.endCardTimerInSeconds)
                endCardTimerCountdown
            else
                browseWhileWatchingTemplate.endCardTimerInSeconds
        }
    }

    /**
     * This is true only at the last position the window allows, because later positions are
     * already disabled in getMpfEndCardRendering.
     */
    private fun isCutOffTimeForUpNextReached(currentPosition: Long, creditCuePointPosition: Long, endCardTimerCountdown: Long): Boolean {
        val cutOffTime = creditCuePointPosition + endCardTimerCountdown
        return currentPosition >= cutOffTime
    }
}
