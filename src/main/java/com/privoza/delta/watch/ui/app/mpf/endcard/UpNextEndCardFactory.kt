/*
 * Builds the end-card state shown over the player near the end of a stream: a live countdown
 * driven by a caller-supplied offset, or a VOD countdown derived from the credit cue point,
 * duration and playback position. create fetches the browse-while-watching template
 * asynchronously, then maps it through one of two builders that share the same item mapping,
 * entitlement filtering and bookmark lookup. The VOD path first computes a countdown length from
 * the template and uses it to decide visibility, the label text and whether up-next should play.
 * It also dispatches an impression metric when its countdown reads exactly five.
 */
package com.privoza.delta.watch.ui.app.mpf.endcard

import browse.collection.BrowseTemplateType
import browse.collection.BrowseWhileWatchingTemplate
import browse.collection.BrowseWhileWatchingTemplateAdapter
import browse.collection.CollectionItem2
import browse.collection.CollectionItemMapper
import com.privoza.delta.common.ContentRepository
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.commonuilib.toViewVisibility
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel
import com.valroto.android.video.player.args.StreamMedia
import kotlin.math.roundToLong
import io.reactivex.Single
import app.endcard.tracking.EndCardTrackingDispatcher
import app.endcard.tracking.UpNextMetricsFactory
import playback.isMovie
import app.resources10.StringResourceIds

class UpNextEndCardFactory(
    private val browseWhileWatchingTemplateAdapter: BrowseWhileWatchingTemplateAdapter,
    private val browseItemAdapter: CollectionItemMapper,
    private val bookmarkManager: ContentRepository,
    private val stringProvider: StringProvider,
    private val endCardMetricsFacade: EndCardTrackingDispatcher,
) {
    fun create(
        streamMedia: StreamMedia,
        upNext: UpNextPanel,
        listenEndCardCloseClick: ((UpNextPanel) -> Unit),
        listenOnStreamPlaybackClick: ((PlayerScreenVideoItem) -> Unit),
        offset: Long = 0,
    ): Single<EndCardRendering> {
        val templateType = BrowseTemplateType.fromMedia(streamMedia)

        // The when has one branch per template type: Live passes the caller's offset on, while Vod
        // ignores it and takes its timing from the media itself.
        return when (templateType) {
            BrowseTemplateType.Live -> browseWhileWatchingTemplateAdapter.adapt2(templateType)
                .map { template ->
                    createUpNextState(
                        template,
                        streamMedia,
                        upNext,
                        listenEndCardCloseClick,
                        listenOnStreamPlaybackClick,
                        offset,
                    )
                }
            BrowseTemplateType.Vod -> browseWhileWatchingTemplateAdapter.adapt2(templateType)
                .map { template ->
                    createCreditState(
                        template,
                        streamMedia,
                        upNext,
                        listenEndCardCloseClick,
                        listenOnStreamPlaybackClick,
                    )
                }
        }
    }

    private fun createUpNextState(
        template: BrowseWhileWatchingTemplate,
        streamMedia: StreamMedia,
        upNext: UpNextPanel,
        listenEndCardCloseClick: ((UpNextPanel) -> Unit),
        listenOnStreamPlaybackClick: ((PlayerScreenVideoItem) -> Unit),
        offset: Long,
    ): EndCardRendering {
        // Only the first mapped item is shown; first() throws on an empty list, which would
        // surface as an error from the returned Single.
        val videoItem = browseItemAdapter.mapUpNext(upNext, template.enableLogosOnThumbnails).first()
        // The playback target is the first unrestricted, entitled member and may differ from the
        // displayed item; when none qualifies, tapping play does nothing.
        val item: PlayerScreenVideoItem? = upNext.members?.firstOrNull { !it.isRestrictedContent && it.isUserAuthReallyEntitled }

        return if (videoItem is CollectionItem2) {
            // The live countdown is 4 minus offset: offset 0 shows the label followed by 4, offset
            // 3 shows 1, and from offset 4 isPlayUpNext becomes true.
            EndCardRendering.Enabled(
                text = stringProvider.getString(StringResourceIds.up_next_label) + "  " + (4 - offset),
                upNextTitle = videoItem.title,
                upNextSubTitle = videoItem.subTitle ?: "",
                upNextImageUrl = videoItem.imageUrl,
                upNextNetworkLogoUrl = videoItem.networkLogoUrl ?: "",
                watchedPercent = getBookmarkProgress(streamMedia),
                lockedIconVisibility = videoItem.playabilityState.isLocked.toViewVisibility(),
                onEndCardClose = listenEndCardCloseClick,
                onStreamPlaybackClick = {
                    if (item != null) {
                        listenOnStreamPlaybackClick(item)
                    }
                },
                isPlayUpNext = (offset >= 4),
                upNext = upNext,
            )
        } else {
            // Any mapped item that is not a CollectionItem2 hides the card.
            EndCardRendering.Hidden
        }
    }

    private fun createCreditState(
        template: BrowseWhileWatchingTemplate,
        streamMedia: StreamMedia,
        upNext: UpNextPanel,
        listenEndCardCloseClick: ((UpNextPanel) -> Unit),
        listenOnStreamPlaybackClick: ((PlayerScreenVideoItem) -> Unit),
    ): EndCardRendering {
        // The countdown length is computed before any mapping, so a card is built only from the
        // credit cue up to cue plus countdown, and never at the exact end.
        if (streamMedia.isOutsideCreditWindow(computeCountdownSeconds(streamMedia, template))) {
            return EndCardRendering.Hidden
        }

        val videoItem = browseItemAdapter.mapUpNext(upNext, template.enableLogosOnThumbnails).first()
        val item: PlayerScreenVideoItem? = upNext.members?.firstOrNull { !it.isRestrictedContent && it.isUserAuthReallyEntitled }

        return if (videoItem is CollectionItem2) {
            // The text and isPlayUpNext use the same countdown, so isPlayUpNext turns true exactly
            // when the first branch of the text reaches 0.
            EndCardRendering.Enabled(
                text = buildUpNextText(
                    streamMedia = streamMedia,
                    upNext = upNext,
                    timeToShowText = computeCountdownSeconds(streamMedia, template),
                ),
                upNextTitle = videoItem.title,
                upNextSubTitle = videoItem.subTitle ?: "",
                upNextImageUrl = videoItem.imageUrl,
                upNextNetworkLogoUrl = videoItem.networkLogoUrl ?: "",
                watchedPercent = getBookmarkProgress(streamMedia),
                lockedIconVisibility = videoItem.playabilityState.isLocked.toViewVisibility(),
                onEndCardClose = listenEndCardCloseClick,
                onStreamPlaybackClick = {
                    if (item != null) {
                        listenOnStreamPlaybackClick(item)
                    }
                },
                isPlayUpNext = streamMedia.isPastCreditCue(computeCountdownSeconds(streamMedia, template)),
                upNext = upNext,
            )
        } else {
            EndCardRendering.Hidden
        }
    }

    private fun buildUpNextText(
        streamMedia: StreamMedia,
        upNext: UpNextPanel,
        timeToShowText: Long,
    ): String =
        with(streamMedia) {
            val clampedPosition = contentPosition
            val fullDuration = durationInSeconds?.toFloat() ?: 0f
            val cuePoint = creditCuePoint
            val endCardShowTime = cuePoint + timeToShowText

            if (fullDuration > 0) {
                // With at least a full countdown left after the cue, the text counts to cue plus
                // countdown: cue 1780, countdown 15 and position 1785 give 10. Otherwise it counts
                // to the end: duration 1800 and position 1795 give 5.
                val timeULeft = if (fullDuration - cuePoint.toFloat() >= timeToShowText) {
                    endCardShowTime - clampedPosition
                } else {
                    (fullDuration - clampedPosition).roundToLong()
                }

                // The impression fires only when the computed value is exactly 5; other calls
                // dispatch nothing.
                if (timeULeft == 5L) upNext.trackUpNextShown()

                // A negative value, meaning the countdown target has passed, shows the
                // starting-now label instead of a number.
                if (timeULeft >= 0) {
                    "${stringProvider.getString(StringResourceIds.up_next_label)} $timeULeft"
                } else {
                    stringProvider.getString(StringResourceIds.starting_now_label)
                }
            } else {
                // An unknown or zero duration shows starting-now with no countdown and no
                // impression.
                stringProvider.getString(StringResourceIds.starting_now_label)
            }
        }

    private fun computeCountdownSeconds(
        streamMedia: StreamMedia,
        template: BrowseWhileWatchingTemplate,
    ): Long {
        val fullDuration = streamMedia.durationInSeconds?.toFloat() ?: 0f

        // Movies take a fixed countdown from the template; other media use the time after the cue,
        // capped at the template timer.
        return if (streamMedia.isMovie) {
            template.upNextDurationMovieInSeconds
        } else {
            // Truncated seconds from the cue to the end: duration 1800, cue 1790 and timer 15 give
            // 10. A missing duration counts as 0, which makes this negative.
            val timeRemaining = (fullDuration - streamMedia.creditCuePoint.toFloat()).toLong()
            if (timeRemaining < template.endCardTimerInSeconds) timeRemaining else template.endCardTimerInSeconds
        }
    }

    private fun StreamMedia.isPastCreditCue(creditCueDurationInSeconds: Long): Boolean =
        with(this) {
            // Inclusive: a position exactly at cue plus countdown counts as past.
            contentPosition >= (creditCuePoint + creditCueDurationInSeconds)
        }

    private fun getBookmarkProgress(streamMedia: StreamMedia): Int = bookmarkManager.lookup(streamMedia.id).let {
        // A missing bookmark comes back as the EMPTY sentinel and is shown as 0 percent watched.
        if (it != VideoBookmark.EMPTY) it.percentWatched else 0
    }

    private fun UpNextPanel.trackUpNextShown() {
        // Metrics are built from this panel and sent through the injected dispatcher.
        val metrics = UpNextMetricsFactory.toEndCardImpressionMetrics(this)
        endCardMetricsFacade.dispatchEndCardImpression(metrics)
    }

    // True when playback has reached the end or is not between the credit cue and the end of the countdown.
    private fun StreamMedia.isOutsideCreditWindow(creditCueDurationInSeconds: Long): Boolean =
        contentPosition == durationInSeconds || !(contentPosition >= creditCuePoint && contentPosition <= creditCuePoint + creditCueDurationInSeconds)
}
