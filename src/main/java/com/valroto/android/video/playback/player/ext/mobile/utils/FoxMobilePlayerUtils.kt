package com.valroto.android.video.playback.player.ext.mobile.utils

import android.view.View
import com.valroto.android.video.player.FoxPlayer
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.loaders.MediaMetadataLoader

object FoxMobilePlayerUtils {

    /**
     * Hands the IMA loaders of the metadata loader's configuration to the player; the ads loader
     * draws its ad UI into [overlayView]. Nothing is set when the configuration has no IMA loader.
     */
    @JvmStatic
    fun setImaMediaLoader(
        mediaMetadataLoader: MediaMetadataLoader?,
        player: FoxPlayer?,
        overlayView: View?
    ) {
        val imaMediaLoader = mediaMetadataLoader?.metadataLoaderConfiguration?.imaMediaLoader ?: return
        overlayView?.let { imaMediaLoader.getImaAdsLoader()?.injectImaAdUiView(it) }
        player?.setImaMediaLoader(imaMediaLoader)
    }

    @JvmStatic
    fun getCurrentAdBreak(
        timelinePosition: Long,
        adBreaks: List<StreamBreak>?
    ): StreamBreak? {
        adBreaks?.forEach { streamBreak ->
            // Both bounds are inclusive, and the first matching break in list order wins.
            if (streamBreak.startPosition <= timelinePosition && streamBreak.endPosition >= timelinePosition) {
                return streamBreak
            }
        }
        return null
    }

    @JvmStatic
    fun getAdBreakIndex(
        timelinePosition: Long,
        adBreaks: List<StreamBreak>?
    ): Int {
        adBreaks?.forEachIndexed { index, streamBreak ->
            if (streamBreak.startPosition <= timelinePosition && streamBreak.endPosition >= timelinePosition) {
                return index
            }
        }
        return -1
    }

    /**
     * The start (plus [positionBuffer]) of the last unplayed break that a forward scrub from
     * [scrubStartPos] to [scrubEndPosition] passed over, or -1 when none was.
     */
    @JvmStatic
    fun getUnseenSkippedAdBreakStartTimeInFastForward(
        scrubEndPosition: Long,
        scrubStartPos: Long,
        adBreaks: List<StreamBreak>?,
        playedAds: BooleanArray?,
        positionBuffer: Long
    ): Long {
        playedAds ?: return -1L
        var unseenSkipped = -1L
        adBreaks?.forEachIndexed { index, streamBreak ->
            if (streamBreak.startPosition == 0L || scrubStartPos > streamBreak.startPosition) {
                return@forEachIndexed
            }
            if (scrubEndPosition > streamBreak.endPosition && !playedAds[index]) {
                unseenSkipped = streamBreak.startPosition + positionBuffer
            }
        }
        return unseenSkipped
    }

    /**
     * The start (plus [positionBuffer]) of the earliest unplayed break that a backward scrub from
     * [scrubStartPos] to [timelinePosition] passed over, or -1 when none was.
     */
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
        adBreaks?.forEachIndexed { index, streamBreak ->
            if (streamBreak.startPosition == 0L ||
                scrubStartPos < streamBreak.startPosition ||
                timelinePosition >= streamBreak.endPosition
            ) {
                return@forEachIndexed
            }
            // The first qualifying break in list order is the earliest one.
            if (!playedAds[index] && unseenSkipped == -1L) {
                unseenSkipped = streamBreak.startPosition + positionBuffer
            }
        }
        return unseenSkipped
    }
}
