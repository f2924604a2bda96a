/*
 * Models the player's session as a set of immutable states, where changing state means building a
 * new object rather than mutating one. The secondary constructors turn any HasVideoItem state into
 * another state and keep its video item and options, while helpers such as withVideoItem,
 * withStreamMedia and startFromBeginning advance to the next state. FetchVideoItem and
 * RefetchVideoItem lead to PendingVideo once a Video arrives, and RequestBelsario and
 * RequestChromecast lead to their PlayOn state once StreamMedia is supplied. The flags at the
 * bottom default to active, not in PiP and not casting, and each state overrides only what
 * differs.
 */
package com.privoza.delta.videoplayer.videosession

import com.valroto.android.video.player.args.StreamMedia

sealed class VideoSession {

    /**
     * States holding a resolved Video. hasVideo is fixed to true, and every subclass implements
     * withNewOptions as a data-class copy, so options can change without leaving the current
     * state.
     */
    abstract class HasVideoItem : VideoSession() {
        override val hasVideo: Boolean = true

        abstract val videoItem: Video
        abstract val playbackOptions: PlaybackOptions

        /**
         * The id comes from the video item, so different states for the same video report the same
         * id.
         */
        val id: String
            get() = videoItem.id

        /**
         * PiP calls are no-ops here and only PlayVideo overrides them, so a PiP request in any
         * other HasVideoItem state returns the same session.
         */
        override fun enterPiPMode(): HasVideoItem = this

        override fun exitPiPMode(): HasVideoItem = this

        abstract fun withNewOptions(playbackOptions: PlaybackOptions): HasVideoItem
    }

    data class RequestBelsario(
            override val videoItem: Video,
            override val playbackOptions: PlaybackOptions
    ) : HasVideoItem() {
        /**
         * Converts any HasVideoItem state into this request and keeps its video and options; the
         * PiP flag is not carried over.
         */
        constructor(session: HasVideoItem) : this(session.videoItem, session.playbackOptions)

        override val isActive: Boolean = false
        override val hasVideo: Boolean = true
        override val shouldPlayOnBelsario: Boolean = true

        /**
         * Once stream media is available, the request becomes PlayOnBelsario with the same video
         * and options.
         */
        fun withStreamMedia(castingData: StreamMedia): HasVideoItem =
                PlayOnBelsario(castingData, videoItem, playbackOptions)

        override fun withNewOptions(playbackOptions: PlaybackOptions): HasVideoItem =
                copy(playbackOptions = playbackOptions)
    }

    data class PlayOnBelsario(
            val streamMedia: StreamMedia,
            override val videoItem: Video,
            override val playbackOptions: PlaybackOptions
    ) : HasVideoItem() {
        override val hasVideo: Boolean = true
        override val shouldPlayOnBelsario: Boolean = true

        /**
         * Mutates the passed StreamMedia: contentPosition becomes startPosition times 1000, so 90
         * gives 90000. withNewOptions uses copy, which reruns this init on the same shared
         * StreamMedia instance, so the new start position overwrites the old one.
         */
        init {
            streamMedia.contentPosition = playbackOptions.startPosition * 1000L
        }

        override fun withNewOptions(playbackOptions: PlaybackOptions): HasVideoItem =
                copy(playbackOptions = playbackOptions)
    }

    data class RequestChromecast(
            override val videoItem: Video,
            override val playbackOptions: PlaybackOptions
    ) : HasVideoItem() {
        constructor(session: HasVideoItem) : this(session.videoItem, session.playbackOptions)

        override val isActive: Boolean = false
        override val hasVideo: Boolean = true
        override val shouldPlayOnChromecast: Boolean = true

        fun withStreamMedia(streamMedia: StreamMedia): HasVideoItem =
                PlayOnChromecast(streamMedia, videoItem, playbackOptions)

        override fun withNewOptions(playbackOptions: PlaybackOptions): HasVideoItem =
                copy(playbackOptions = playbackOptions)
    }

    data class PlayOnChromecast(
            val streamMedia: StreamMedia,
            override val videoItem: Video,
            override val playbackOptions: PlaybackOptions
    ) : HasVideoItem() {
        override val hasVideo: Boolean = true
        override val shouldPlayOnChromecast: Boolean = true

        /**
         * Same position update as PlayOnBelsario, so option changes through copy also rewrite this
         * shared StreamMedia.
         */
        init {
            streamMedia.contentPosition = playbackOptions.startPosition * 1000L
        }

        override fun withNewOptions(playbackOptions: PlaybackOptions): HasVideoItem =
                copy(playbackOptions = playbackOptions)
    }

    /**
     * This state holds only a URL, not a Video, yet reports hasVideo true. A true hasVideo
     * therefore does not guarantee that a Video object is present.
     */
    data class FetchVideoItem(
            val videoUrl: String,
            val playbackOptions: PlaybackOptions
    ) : VideoSession() {
        override val isActive: Boolean = false
        override val hasVideo: Boolean = true

        /**
         * A resolved URL leads to PendingVideo rather than straight to playback.
         */
        fun withVideoItem(newVideoItem: Video): HasVideoItem =
                PendingVideo(newVideoItem, playbackOptions)
    }

    /**
     * This state does not override isActive, so it keeps the default of true. NonPlayableContent
     * and Unauthenticated behave the same way.
     */
    data class RestrictedContent(
            override val videoItem: Video,
            override val playbackOptions: PlaybackOptions
    ) : HasVideoItem() {
        constructor(session: HasVideoItem) : this(session.videoItem, session.playbackOptions)

        override fun withNewOptions(playbackOptions: PlaybackOptions): HasVideoItem =
                copy(playbackOptions = playbackOptions)
    }

    data class NonPlayableContent(
            override val videoItem: Video,
            override val playbackOptions: PlaybackOptions
    ) : HasVideoItem() {
        constructor(session: HasVideoItem) : this(session.videoItem, session.playbackOptions)

        override fun withNewOptions(playbackOptions: PlaybackOptions): HasVideoItem =
                copy(playbackOptions = playbackOptions)
    }

    data class RequestTorleRio(
            override val videoItem: Video,
            override val playbackOptions: PlaybackOptions
    ) : HasVideoItem() {
        constructor(session: HasVideoItem) : this(session.videoItem, session.playbackOptions)

        override val isActive: Boolean = false

        override fun withNewOptions(playbackOptions: PlaybackOptions): HasVideoItem =
                copy(playbackOptions = playbackOptions)
    }

    data class Unauthenticated(
            override val videoItem: Video,
            override val playbackOptions: PlaybackOptions
    ) : HasVideoItem() {
        constructor(session: HasVideoItem) : this(session.videoItem, session.playbackOptions)

        override fun withNewOptions(playbackOptions: PlaybackOptions): HasVideoItem =
                copy(playbackOptions = playbackOptions)
    }

    data class RefetchVideoItem(
            override val videoItem: Video,
            override val playbackOptions: PlaybackOptions
    ) : HasVideoItem() {
        constructor(session: HasVideoItem) : this(session.videoItem, session.playbackOptions)

        override val isActive: Boolean = false

        /**
         * The reloaded item replaces the old one, but the previous options, including the start
         * position, are kept.
         */
        fun withNewVideoItem(newVideoItem: Video): HasVideoItem =
                PendingVideo(newVideoItem, playbackOptions)

        override fun withNewOptions(playbackOptions: PlaybackOptions): HasVideoItem =
                copy(playbackOptions = playbackOptions)
    }

    data class Unauthorized(
            override val videoItem: Video,
            override val playbackOptions: PlaybackOptions
    ) : HasVideoItem() {
        constructor(session: HasVideoItem) : this(session.videoItem, session.playbackOptions)

        override val isActive: Boolean = false

        override fun withNewOptions(playbackOptions: PlaybackOptions): HasVideoItem =
                copy(playbackOptions = playbackOptions)
    }

    data class PendingVideo(
            override val videoItem: Video,
            override val playbackOptions: PlaybackOptions
    ) : HasVideoItem() {
        constructor(session: HasVideoItem) : this(session.videoItem, session.playbackOptions)

        override val isActive: Boolean = false

        override fun withNewOptions(playbackOptions: PlaybackOptions): HasVideoItem =
                copy(playbackOptions = playbackOptions)
    }

    data class PlayVideo(
            override val videoItem: Video,
            override val playbackOptions: PlaybackOptions,
            override val isInPiPMode: Boolean = false
    ) : HasVideoItem() {
        /**
         * This is the only conversion that keeps the source's isInPiPMode. Every other
         * HasVideoItem state reports false, so the flag is true only when converting from a
         * PlayVideo that is in PiP.
         */
        constructor(session: HasVideoItem) : this(
                session.videoItem,
                session.playbackOptions,
                session.isInPiPMode
        )

        override fun enterPiPMode(): PlayVideo = copy(isInPiPMode = true)

        override fun exitPiPMode(): PlayVideo = copy(isInPiPMode = false)

        override fun withNewOptions(playbackOptions: PlaybackOptions): HasVideoItem =
                copy(playbackOptions = playbackOptions)
    }

    /**
     * Offline playback is identified by an asset id instead of a Video, so it sits outside
     * HasVideoItem, has no withNewOptions and toggles its own PiP flag.
     */
    data class PlayOfflineVideo(
            val assetId: String,
            val playbackOptions: PlaybackOptions,
            override val isInPiPMode: Boolean = false
    ) : VideoSession() {
        override val hasVideo: Boolean = true

        override fun enterPiPMode(): VideoSession = copy(isInPiPMode = true)

        override fun exitPiPMode(): VideoSession = copy(isInPiPMode = false)
    }

    data class ResumeUpsell(
            override val videoItem: Video,
            override val playbackOptions: PlaybackOptions
    ) : HasVideoItem() {
        constructor(session: HasVideoItem) : this(session.videoItem, session.playbackOptions)

        /**
         * Restarts playback by going back to PendingVideo with startPosition set to 0; the other
         * option fields are unchanged.
         */
        fun startFromBeginning(): HasVideoItem =
                PendingVideo(
                        videoItem,
                        playbackOptions.copy(startPosition = 0L)
                )

        override fun withNewOptions(playbackOptions: PlaybackOptions): HasVideoItem =
                copy(playbackOptions = playbackOptions)
    }

    /**
     * This is the only state whose hasVideo is false.
     */
    object Empty : VideoSession() {
        override val hasVideo: Boolean = false
        override val isActive: Boolean = false
    }

    /**
     * These defaults apply wherever a state does not override them: active, not in PiP and playing
     * on neither cast target.
     */
    open val isActive: Boolean = true
    open val isInPiPMode: Boolean = false
    abstract val hasVideo: Boolean
    open val shouldPlayOnChromecast: Boolean = false
    open val shouldPlayOnBelsario: Boolean = false

    open fun enterPiPMode(): VideoSession = this

    open fun exitPiPMode(): VideoSession = this
}
