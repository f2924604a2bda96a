/*
 * Collects the options for one video playback into an immutable-field request: the manifest url,
 * playback type, bookmark identity, looping, audio, buffering, analytics tracker, language, aspect
 * ratio, recommendation id and start offset. Builder starts from the url and playback type, fills
 * the rest with defaults and lets chained setters override them. createPlayRequest snapshots the
 * builder's current values into a new PlayRequest.
 */
package com.privoza.delta.videoplayer

import com.privoza.delta.analytics.VideoAnalyticsTracker
import com.valroto.playbacktypemodels.PlaybackTypeWithData

/**
 * Only lowStartingBandwidth is a var, so it alone can change after the request is built; equals
 * and hashCode cover every constructor field, tracker included.
 */
data class PlayRequest(
    val url: String,
    val playbackTypeWithData: PlaybackTypeWithData,
    val bookmarks: Boolean,
    val uid: String?,
    val contentAdType: String?,
    val looping: Boolean,
    val audio: Boolean,
    val largeBuffer: Boolean,
    val tracker: VideoAnalyticsTracker?,
    var lowStartingBandwidth: Boolean,
    val language: String?,
    val aspectRatio: String?,
    val recommendationId: String?,
    val startPositionInMillis: Long
) {
    // The url is reported under its manifest name, last.
    override fun toString(): String =
        "PlayRequest{playbackTypeWithData=$playbackTypeWithData, bookmarks=$bookmarks, uid='$uid', contentAdType='$contentAdType', startPositionInMillis=$startPositionInMillis, looping=$looping, audio=$audio, largeBuffer=$largeBuffer, tracker=$tracker, lowStartingBandwidth=$lowStartingBandwidth, language='$language', aspectRatio='$aspectRatio', recommendationId='$recommendationId', hlsManifestUrl='$url'}"

    /**
     * Defaults: audio, largeBuffer and lowStartingBandwidth start true, bookmarks and looping
     * false, the start position 0 and the rest null.
     */
    class Builder(private val hlsManifestUrl: String, private val playbackTypeWithData: PlaybackTypeWithData) {
        private var bookmarks = false

        private var audio = true
        private var largeBuffer = true

        private var startPositionMilliSec = 0L
        private var looping = false
        private var tracker: VideoAnalyticsTracker? = null
        private var language: String? = null
        private var uid: String? = null
        private var contentAdType: String? = null
        private var aspectRatio: String? = null
        private var recommendationId: String? = null
        private var lowStartingBandwidth = true

        /**
         * The bookmarks flag is stored only when both uId and contentAdType are non-null,
         * otherwise it keeps its previous value, while uid and contentAdType are always
         * overwritten, even with null; e.g. setBookmarks(true, "ad", null) leaves bookmarks false
         * but stores contentAdType "ad" and uid null.
         */
        fun setBookmarks(bookmarks: Boolean, contentAdType: String?, uId: String?): Builder {
            if (uId != null && contentAdType != null) {
                this.bookmarks = bookmarks
            }
            setContentAdType(contentAdType).setUid(uId)
            return this
        }

        private fun setUid(uid: String?): Builder {
            this.uid = uid
            return this
        }

        private fun setContentAdType(contentAdType: String?): Builder {
            this.contentAdType = contentAdType
            return this
        }

        /**
         * Taken as milliseconds and not range-checked.
         */
        fun setStartPosition(startPositionMilliSec: Long): Builder {
            this.startPositionMilliSec = startPositionMilliSec
            return this
        }

        fun setLooping(looping: Boolean): Builder {
            this.looping = looping
            return this
        }

        fun setAudio(audio: Boolean): Builder {
            this.audio = audio
            return this
        }

        fun setTracker(tracker: VideoAnalyticsTracker?): Builder {
            this.tracker = tracker
            return this
        }

        fun setLargeBuffer(largeBuffer: Boolean): Builder {
            this.largeBuffer = largeBuffer
            return this
        }

        fun setLanguage(language: String?): Builder {
            this.language = language
            return this
        }

        fun setAspectRatio(aspectRatio: String?): Builder {
            this.aspectRatio = aspectRatio
            return this
        }

        fun setRecommendationId(recommendationId: String?): Builder {
            this.recommendationId = recommendationId
            return this
        }

        /**
         * Each call builds a new request from the current values, so setters called later change
         * only requests built after them.
         */
        fun createPlayRequest() = PlayRequest(
            hlsManifestUrl, playbackTypeWithData, bookmarks, uid, contentAdType, looping, audio, largeBuffer, tracker, lowStartingBandwidth, language, aspectRatio, recommendationId, startPositionMilliSec
        )

        /**
         * Returns Unit, so it cannot be chained and must run before createPlayRequest to affect
         * the request.
         */
        fun setLowStartingBandwidth(lowStartingBandwidth: Boolean) {
            this.lowStartingBandwidth = lowStartingBandwidth
        }
    }
}
