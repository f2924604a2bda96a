/*
 * Fills the leanback playback glue and the curtain riser view from a StreamMedia, and works out
 * where ad breaks fall on the timeline. setUIInformation sets the title and subtitle on whichever
 * views are given. It then configures the glue by media type and the curtain riser's art and logo.
 * The ad-break helpers scan StreamBreak ranges whose ends count as inside, reading played state
 * from a BooleanArray indexed like the list. They report a miss as null, -1 or the requested
 * position unchanged.
 */
package com.valroto.android.video.playback.player.ext.tv.utils

import android.content.Context

import com.valroto.android.video.playback.player.ext.tv.FoxTVCurtainRiserView
import com.valroto.android.video.playback.player.ext.tv.VideoMediaPlayerGlue
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamMedia
import com.google.android.exoplayer2.ext.leanback.LeanbackPlayerAdapter

object FoxTVPlayerUtils {
    @JvmStatic
    fun setUIInformation(
        baseViewUI: VideoMediaPlayerGlue<LeanbackPlayerAdapter>? = null,
        curtainRiserViewUI: FoxTVCurtainRiserView? = null,
        context: Context,
        streamMedia: StreamMedia?,
        fromRestart: Boolean,
        isClosedCaptioning: Boolean
    ) {
        // A null streamMedia leaves both views untouched.
        streamMedia?.let { media ->
            setCommonUIElements(baseViewUI, curtainRiserViewUI, media)
            baseViewUI?.let {
                setBaseViewUIElements(it, media, context, fromRestart, isClosedCaptioning)
            }
            curtainRiserViewUI?.let {
                setCurtainRiserViewUI(it, media, context)
            }
        }
    }

    private fun setCommonUIElements(
        baseViewUI: VideoMediaPlayerGlue<LeanbackPlayerAdapter>?,
        curtainRiserViewUI: FoxTVCurtainRiserView?,
        media: StreamMedia
    ) {
        // With a null title, the views keep whatever title they already had.
        media.title?.let { title ->
            baseViewUI?.setTitle(title)
            curtainRiserViewUI?.setTitle(title)
        }

        // The episode label is added only for non-live media with both numbers present, and the
        // text "null" counts as missing. Season 2, episode 5 and subtitle Pilot give "S2 E5 •
        // Pilot".
        media.subTitle?.let { subTitle ->
            val formattedSubTitle = if (
                !media.isLive &&
                media.episodeNumber != null &&
                media.seasonNumber != null &&
                media.episodeNumber != "null" &&
                media.seasonNumber != "null"
            ) {
                "S${media.seasonNumber} E${media.episodeNumber} • $subTitle"
            } else {
                subTitle
            }

            baseViewUI?.setSubTitle(formattedSubTitle)
            curtainRiserViewUI?.setSubTitle(formattedSubTitle)
        }
    }

    private fun setBaseViewUIElements(
        baseViewUI: VideoMediaPlayerGlue<LeanbackPlayerAdapter>,
        media: StreamMedia,
        context: Context,
        fromRestart: Boolean,
        isClosedCaptioning: Boolean
    ) {
        // Live and live-restart both lock seeking and show the network logo and time window. They
        // differ in offering restart, which needs playerScreenUrl, or a jump back to live, which
        // needs livePlayerScreenUrl.
        if (media.isLive) {
            baseViewUI.setSeekEnabled(false)
            media.networkLogoImageUrl?.let {
                baseViewUI.setNetworkLogoImage(context.applicationContext, it)
            }
            baseViewUI.showRestartButton(media.hasRestartUrl())
            baseViewUI.setStartAndEndTime(
                startTime = media.startDate,
                endTime = media.endDate,
                fromRestart = fromRestart
            )
        } else if (media.isLiveRestart) {
            baseViewUI.setSeekEnabled(false)
            media.networkLogoImageUrl?.let {
                baseViewUI.setNetworkLogoImage(context.applicationContext, it)
            }
            baseViewUI.showLiveButton(media.hasLiveUrl())
            baseViewUI.setStartAndEndTime(
                startTime = media.startDate,
                endTime = media.endDate,
                fromRestart = fromRestart
            )
        } else {
            baseViewUI.setSeekEnabled(true)
            // Clears the live key listener for on-demand media.
            baseViewUI.setLiveOnKeyListener(null)
        }

        // This runs for every media type.
        baseViewUI.setClosedCaptioning(context, isClosedCaptioning)
    }

    private fun setCurtainRiserViewUI(
        curtainRiserViewUI: FoxTVCurtainRiserView,
        media: StreamMedia,
        context: Context
    ) {
        media.keyArtImageUrl?.let {
            curtainRiserViewUI.initKeyArtImage(it, true)
        }
        // The logo URL is passed even when null, while key art is set only when present.
        curtainRiserViewUI.setShutterNetworkLogo(
            context.applicationContext,
            media.networkLogoImageUrl
        )
    }

    @JvmStatic
    fun getCurrentAdBreak(
        timelinePosition: Long,
        adBreaks: List<StreamBreak>?
    ): StreamBreak? {
        // Returns the first break in list order whose range contains the position. A position of
        // 30_000 matches a break spanning 30_000 to 60_000.
        adBreaks?.forEach { streamBreak ->
            val startPosition = streamBreak.startPosition
            val endPosition = streamBreak.endPosition
            if (startPosition <= timelinePosition && endPosition >= timelinePosition) {
                return streamBreak
            }
        }

        return null
    }

    @JvmStatic
    fun getUnseenSkippedAdBreakStartTimeInFastForward(
        scrubEndPosition: Long,
        scrubStartPos: Long,
        adBreaks: List<StreamBreak>?,
        playedAds: BooleanArray?,
        positionBuffer: Long
    ): Long {
        var unseenSkipped = -1L

        // Without played state there is nothing to compare, so the result is -1.
        playedAds ?: return -1L

        // Each later match overwrites the result, so the last qualifying break in list order wins.
        // Crossing unplayed breaks at 100_000 and 200_000 from 50_000 to 300_000 gives 200_000 +
        // positionBuffer.
        adBreaks?.forEachIndexed { index, streamBreak ->
            if (streamBreak.startPosition == 0L || scrubStartPos > streamBreak.startPosition) {
                return@forEachIndexed
            }

            // The break must end before the scrub end, so stopping inside a break does not count.
            // playedAds must be at least as long as adBreaks, since it is read by list index.
            if (scrubEndPosition > streamBreak.endPosition && !playedAds[index]) {
                unseenSkipped = streamBreak.startPosition + positionBuffer
            }
        }

        return unseenSkipped
    }

    @JvmStatic
    fun getUnseenSkippedAdBreakStartTimeInRewind(
        timelinePosition: Long,
        scrubStartPos: Long,
        adBreaks: List<StreamBreak>?,
        playedAds: BooleanArray?,
        positionBuffer: Long
    ): Long {
        playedAds ?: return -1L

        var unseenSkipped = -1L

        // The list is walked from the end, but each match overwrites the result, so the earliest
        // qualifying break in the list wins. A break qualifies when it starts after 0, at or
        // before the scrub start, and ends after timelinePosition.
        adBreaks?.reversed()?.forEach { streamBreak ->
            if (streamBreak.startPosition == 0L ||
                scrubStartPos < streamBreak.startPosition ||
                timelinePosition >= streamBreak.endPosition
            ) {
                return@forEach
            }

            // indexOf maps the break back to its position in the original list so its played flag
            // can be read.
            if (!playedAds[adBreaks.indexOf(streamBreak)]) {
                unseenSkipped = streamBreak.startPosition + positionBuffer
            }
        }
        return unseenSkipped
    }

    @JvmStatic
    fun getAdBreakIndex(
        timelinePosition: Long,
        adBreaks: List<StreamBreak>?
    ): Int {
        // Uses the same containment test as getCurrentAdBreak but returns the index, or -1 when
        // nothing matches.
        adBreaks?.forEachIndexed { index, streamBreak ->
            val startPosition = streamBreak.startPosition
            val endPosition = streamBreak.endPosition
            if (startPosition <= timelinePosition && endPosition >= timelinePosition) {
                return index
            }
        }
        return -1
    }

    @JvmStatic
    fun getAdAwareSeekPosition(
        endPos: Long,
        startPos: Long,
        adBreaks: List<StreamBreak>?,
        playedAds: BooleanArray?,
        isInGracePeriod: Boolean
    ): Long {
        // Without played state, the seek goes through unchanged.
        playedAds ?: return endPos

        adBreaks?.also {
            // A forward seek crosses the breaks whose start lies in [startPos, endPos). A backward
            // seek crosses those whose end lies in [endPos, startPos).
            val contentBeforeEndPosition = adBreaks.filter { startPos <= it.startPosition && endPos > it.startPosition }
            val contentBeforeStartPosition = adBreaks.filter { endPos <= it.endPosition && startPos > it.endPosition }
            // A forward seek picks the last crossed break in list order and a backward seek the
            // first. Equal positions count as backward, match no break, and return endPos.
            val targetPosition = if (startPos < endPos) {
                contentBeforeEndPosition.lastOrNull()
            } else {
                contentBeforeStartPosition.firstOrNull()
            }?.let { streamBreak ->
                val index = adBreaks.indexOf(streamBreak)
                when {
                    // In the grace period the seek moves only when it lands inside the chosen
                    // break, and then to its end. This return exits the whole function.
                    isInGracePeriod -> {
                        return if (streamBreak.startPosition <= endPos && streamBreak.endPosition > endPos) {
                            streamBreak.endPosition
                        } else {
                            endPos
                        }
                    }

                    // Otherwise a played break sends the seek to its end and an unplayed one to
                    // its start. Seeking forward from 10_000 to 90_000 across an unplayed break
                    // spanning 40_000 to 70_000 gives 40_000, or 70_000 if that break was played.
                    playedAds[index] -> streamBreak.endPosition
                    else -> streamBreak.startPosition
                }
            } ?: endPos
            return targetPosition
        }
        return endPos
    }
}
