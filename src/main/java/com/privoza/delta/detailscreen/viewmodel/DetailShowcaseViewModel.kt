/*
 * Holds one video item plus the user's login and authorization flags, and derives the text, image,
 * progress and lock state a detail showcase view shows. Each getter reads videoItem on every
 * access, so setItem must run before any getter or the click handler, or the lateinit property
 * throws. On click it picks a playback type from watched percentage and profile login, wraps it in
 * a click event, and posts it on the bus.
 */
package com.privoza.delta.detailscreen.viewmodel

import com.privoza.delta.collectionscreen.VideoItemClickedEvent
import com.privoza.delta.common.DefaultVideoBookmarkManager
import com.privoza.delta.common.constants.VideoConstants
import com.privoza.delta.commonuilib.extension.getCurrentPercentWatched
import com.privoza.delta.network.model.shared.item.VideoItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.squareup.otto.Bus

class DetailShowcaseViewModel(private val bus: Bus) {
    private var isUserLoggedIn: Boolean = false
    private var isUserAuthorized: Boolean = false
    lateinit var videoItem: VideoItem

    val percentWatched: Int
        get() {
            // Recomputed on each read from the bookmark stored under the item's uid, so progress
            // stays current without caching.
            val bookmark = DefaultVideoBookmarkManager.getBookmark(videoItem.uid)
            return videoItem.getCurrentPercentWatched(bookmark)
        }

    val badgeText: String?
        get() = videoItem.badgeText ?: ""

    val metadata: CharSequence
        get() = videoItem.metadata

    val description: String
        get() = videoItem.description ?: ""

    val thumbnail: String
        get() {
            val mainImageUrl = videoItem.images.getImage(ImageType.MAIN_IMAGE.imageType)
            val rawImageUrl = videoItem.images.getImage(ImageType.RAW.imageType)
            // Movies, specials and sports always take the video-list image, even when that is
            // missing. Other items try the main image, then the raw image. For example, an episode
            // with an empty main image and a non-empty raw image yields the raw URL.
            val res: String? = when {
                videoItem.isVideoTypeMovie || videoItem.isSeriesTypeSpecial ||
                        videoItem.isSeriesTypeSport -> {
                    videoItem.images.getImage(ImageType.VIDEO_LIST.imageType)
                }
                mainImageUrl?.isNotEmpty() == true -> mainImageUrl

                rawImageUrl?.isNotEmpty() == true -> rawImageUrl

                else -> ""
            }

            // The video-list branch can return null, so it becomes an empty string here.
            return res ?: ""

        }

    /**
     * Digit count of the episode number, e.g. 12 gives 2.
     */
    val seasonLength: Int
        get() = videoItem.episodeNumber.toString().length

    val titleWithSeasonEpisodeNumber: CharSequence
        get() {
            val episodeName = videoItem.name
            val titlePrefix = when {
                // An episode number of 0 or less drops the season/episode prefix even when the
                // flag is set. Both cases end with three trailing spaces.
                videoItem.showSeasonEpisodeMetaData && videoItem.episodeNumber > 0 ->
                    "${videoItem.formattedSeasonAndEpisode} $episodeName   "
                else -> "$episodeName   "
            }
            return titlePrefix
        }

    fun setItem(videoItem: VideoItem) {
        this.videoItem = videoItem
    }

    fun setUserLoggedIn(isUserLoggedIn: Boolean) {
        this.isUserLoggedIn = isUserLoggedIn
    }

    fun setUserAuthorized(isUserAuthorized: Boolean) {
        this.isUserAuthorized = isUserAuthorized
    }

    fun shouldShowProgressBar(): Boolean {
        // Visibility depends only on whether the percentage falls in the range defined in
        // VideoConstants.
        return VideoConstants.VIDEO_PERCENT_WATCHED_SHOW_PROGRESS_RANGE.contains(percentWatched)
    }

    fun shouldShowBadgeText(): Boolean = !badgeText.isNullOrEmpty()

    /**
     * The lock shows only when the user is neither authorized nor logged in.
     */
    fun shouldShowLockIcon(): Boolean = !isUserAuthorized && !isUserLoggedIn

    fun setOnItemClicked() {
        val resumePlaybackTypeData = PlaybackTypeWithData.OnDemand.OnDemandResume(
                videoItem.playerScreenUrl, videoItem.isAudioOnly, videoItem.network, null,
                null, videoItem.bookmarkPosition, videoItem.id)
        val watchPlaybackTypeData = PlaybackTypeWithData.OnDemand.OnDemandWatch(videoItem
                .playerScreenUrl, videoItem.isAudioOnly, videoItem.network, null, null,
                videoItem.id)
        val restartPlaybackTypeData = PlaybackTypeWithData.OnDemand.OnDemandRestart(videoItem
                .playerScreenUrl, videoItem.isAudioOnly, videoItem.network, null, null,
                videoItem.id)

        val promptData = PlaybackTypeWithData.ResumeUpsellPrompt(resumePlaybackTypeData,
                restartPlaybackTypeData)
        // At 40 percent watched with no logged-in profile, the upsell prompt offers resume or
        // restart. At 0 percent, plain watch is posted.
        val playbackTypeData = if (percentWatched > 0) {
            if (videoItem.customVideoFields.isUserProfileLoggedIn()) {
                resumePlaybackTypeData
            } else {
                promptData
            }
        } else {
            watchPlaybackTypeData
        }

        val builder = VideoItemClickedEvent.Builder(videoItem, playbackTypeData)
        builder.setSourceScreen("detail")
        bus.post(builder.build())
    }

    /**
     * Each string is the key passed to images.getImage.
     */
    enum class ImageType(val imageType: String) {
        VIDEO_LIST("videoList"),
        MAIN_IMAGE("mainImage"),
        RAW("raw")
    }
}
