/*
 * Decides whether the panel's first item describes video or still media. Video is chosen only when
 * all three video sources are non-empty; otherwise the still sources are used, and a video result
 * also carries the still image. Both checks share arePropsNullOrEmpty, so one blank source
 * disqualifies the whole set.
 */
package com.privoza.delta.d2c.onboarding.mapper

import androidx.annotation.VisibleForTesting
import com.privoza.delta.datamanager.mapper.Mapper
import com.privoza.delta.datamanager.model.marketing.MediaInfo
import com.privoza.delta.network.model.shared.AutoPlay
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.D2CWelcomeItem

internal class MediaInfoMapper : Mapper<ScreenPanel, MediaInfo> {
    @Throws(NullPointerException::class)
    override fun mapToModel(data: ScreenPanel): MediaInfo {
        if (data.items.members.isEmpty()) {
            throw NullPointerException()
        }
        val item = data.items.members.first() as D2CWelcomeItem
        val autoPlayVideo = item.autoPlayVideo
        val autoPlayStill = item.autoPlayStill

        // Example: a video with both portrait sources set but an empty landscape string fails this
        // check, so the result is a MediaImage built from the still fields instead.
        return if (autoPlayVideo == null || arePropsNullOrEmpty(
                autoPlayVideo.portraitHandset,
                autoPlayVideo.portraitTablet,
                autoPlayVideo.landscape
            )) {
            initializeAutoPlayStill(autoPlayStill)
        } else {
            // The still is mapped here too, so a video result always carries a MediaImage,
            // possibly the empty one.
            MediaInfo.MediaVideo(
                autoPlayVideo.portraitHandset,
                autoPlayVideo.portraitTablet,
                autoPlayVideo.landscape,
                initializeAutoPlayStill(autoPlayStill)
            )
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun initializeAutoPlayStill(autoPlayStill: AutoPlay?): MediaInfo.MediaImage {
        if (autoPlayStill == null || arePropsNullOrEmpty(
                autoPlayStill.portraitHandset,
                autoPlayStill.portraitTablet,
                autoPlayStill.landscape
            )) {
            // A missing or partly blank still set falls back to the no-argument MediaImage rather
            // than mixing present and absent sources.
            return MediaInfo.MediaImage()
        }
        return MediaInfo.MediaImage(autoPlayStill.portraitHandset, autoPlayStill.portraitTablet, autoPlayStill.landscape)
    }

    /**
     * Returns true if any argument is null or empty; with no arguments it returns false, since any
     * on an empty array is false.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun arePropsNullOrEmpty(vararg strings: String?) = strings.any { it.isNullOrEmpty() }
}
