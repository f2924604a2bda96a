/*
 * Models one playback attempt as an immutable sealed hierarchy of states, where moving on means
 * building a new state object rather than mutating one. A session starts by fetching an item from
 * a URL and becomes a PendingVideo once the item is known. From there, any ItemSession can be
 * rebuilt into another state through the secondary constructors that take the current session.
 * Callers read the four flags on the base to branch on casting, activity and PiP without matching
 * every subclass. The one side effect is in PlayOnChromecast, whose construction writes into the
 * StreamMedia it is given.
 */
package playback.session

import com.valroto.android.video.player.args.StreamMedia
import playback.session.Video as PlayableVideo

/**
 * Each state of one playback attempt. The base defaults are not casting, active and not in PiP
 * mode, and each state overrides only the flags that differ. States with isActive false are
 * FetchVideoItem, RefetchVideoItem, PendingVideo, Unauthorized, RequestTorleRio,
 * RequestChromecast, RequestBelsario and EmptySession.
 */
sealed class PlaybackSession {
    /**
     * Overridden to true only by RequestChromecast and PlayOnChromecast.
     */
    open val isChromecast: Boolean get() = false
    /**
     * Overridden to true only by RequestBelsario and PlayOnBelsario.
     */
    open val isBelsario: Boolean get() = false
    open val isActive: Boolean get() = true
    /**
     * Only PlayVideo and PlayOfflineVideo carry their own value; every other state reports false.
     */
    open val isInPiPMode: Boolean get() = false

    /**
     * Holds just a URL and options, so it has no videoItem and is not an ItemSession.
     */
    data class FetchVideoItem(
        val videoUrl: String,
        val playbackOptions: PlaybackOptions,
    ) : PlaybackSession() {
        override val isActive get() = false
        /**
         * The options given at fetch time travel unchanged into the PendingVideo.
         */
        fun withVideoItem(
            newVideoItem: PlayableVideo,
        ): ItemSession = PendingVideo(
            videoItem = newVideoItem,
            playbackOptions = playbackOptions,
        )
    }

    /**
     * Common parent for every state that already knows its video item, so any of them can feed the
     * session-taking secondary constructors of the states below.
     */
    sealed class ItemSession : PlaybackSession() {

        abstract val videoItem: PlayableVideo
        /**
         * Reads the item's id on every access, so it follows whichever videoItem this state holds.
         */
        val videoTitle: String? get() = videoItem.id

        abstract val playbackOptions: PlaybackOptions
    }

    data class RefetchVideoItem internal constructor(
        override val videoItem: PlayableVideo,
        override val playbackOptions: PlaybackOptions,
    ) : ItemSession() {
        override val isActive get() = false
        /**
         * Rebuilds from any ItemSession, keeping its item and options; flags such as PiP are not
         * carried over.
         */
        constructor(
            session: ItemSession,
        ) : this(
            videoItem = session.videoItem,
            playbackOptions = session.playbackOptions,
        )

        /**
         * Same step as FetchVideoItem.withVideoItem: the refetched item replaces the old one while
         * the options stay.
         */
        fun withVideoItem(
            newVideoItem: PlayableVideo,
        ): ItemSession = PendingVideo(
            videoItem = newVideoItem,
            playbackOptions = playbackOptions,
        )
    }

    data class PendingVideo internal constructor(
        override val videoItem: PlayableVideo,
        override val playbackOptions: PlaybackOptions,
    ) : ItemSession() {
        override val isActive get() = false
        constructor(
            session: ItemSession,
        ) : this(
            videoItem = session.videoItem,
            playbackOptions = session.playbackOptions,
        )

        /**
         * Uses copy, so the item is kept and only the options change.
         */
        fun withPlaybackOptions(
            playbackOptions: PlaybackOptions,
        ): ItemSession = this.copy(
            playbackOptions = playbackOptions,
        )
    }

    data class ResumeUpsell(
        override val videoItem: PlayableVideo,
        override val playbackOptions: PlaybackOptions,
    ) : ItemSession() {
        constructor(
            session: ItemSession,
        ) : this(
            videoItem = session.videoItem,
            playbackOptions = session.playbackOptions,
        )

        /**
         * Leaves the upsell by restarting from the beginning: startPosition is forced to 0
         * whatever it was, so a saved position of 120 becomes 0 in the new PendingVideo.
         */
        fun resume(): ItemSession = PendingVideo(
            videoItem = videoItem,
            playbackOptions = playbackOptions.copy(startPosition = 0L)
        )
    }

    /**
     * Overrides no flag, so it reports active, not casting and not in PiP.
     */
    data class RestrictedContent(
        override val videoItem: PlayableVideo,
        override val playbackOptions: PlaybackOptions,
    ) : ItemSession() {

        constructor(
            session: ItemSession,
        ) : this(
            videoItem = session.videoItem,
            playbackOptions = session.playbackOptions,
        )
    }

    data class NonPlayableContent(
        override val videoItem: PlayableVideo,
        override val playbackOptions: PlaybackOptions,
    ) : ItemSession() {

        constructor(
            session: ItemSession,
        ) : this(
            videoItem = session.videoItem,
            playbackOptions = session.playbackOptions,
        )
    }

    /**
     * Unlike Unauthorized, this state keeps the default isActive of true.
     */
    data class Unauthenticated(
        override val videoItem: PlayableVideo,
        override val playbackOptions: PlaybackOptions,
    ) : ItemSession() {

        constructor(
            session: ItemSession,
        ) : this(
            videoItem = session.videoItem,
            playbackOptions = session.playbackOptions,
        )
    }

    data class Unauthorized(
        override val videoItem: PlayableVideo,
        override val playbackOptions: PlaybackOptions,
    ) : ItemSession() {
        override val isActive get() = false

        constructor(
            session: ItemSession,
        ) : this(
            videoItem = session.videoItem,
            playbackOptions = session.playbackOptions,
        )
    }

    data class RequestTorleRio(
        override val videoItem: PlayableVideo,
        override val playbackOptions: PlaybackOptions,
    ) : ItemSession() {
        override val isActive get() = false

        constructor(
            session: ItemSession,
        ) : this(
            videoItem = session.videoItem,
            playbackOptions = session.playbackOptions,
        )
    }

    /**
     * Its isInPiPMode is a constructor value, so changing PiP means building a new PlayVideo, for
     * example via copy.
     */
    data class PlayVideo internal constructor(
        override val videoItem: PlayableVideo,
        override val playbackOptions: PlaybackOptions,
        override val isInPiPMode: Boolean,
    ) : ItemSession() {
        /**
         * Copies isInPiPMode from the source session, which is false unless that session is itself
         * a PlayVideo.
         */
        constructor(
            session: ItemSession,
        ) : this(
            videoItem = session.videoItem,
            playbackOptions = session.playbackOptions,
            isInPiPMode = session.isInPiPMode,
        )
    }

    /**
     * Identified by assetId rather than a video item, so it cannot be passed to the session-taking
     * constructors; PiP defaults to off.
     */
    data class PlayOfflineVideo(
        val assetId: String,
        val playbackOptions: PlaybackOptions,
        override val isInPiPMode: Boolean = false,
    ) : PlaybackSession()

    data class RequestChromecast(
        override val videoItem: PlayableVideo,
        override val playbackOptions: PlaybackOptions,
    ) : ItemSession() {
        override val isActive get() = false
        override val isChromecast: Boolean get() = true

        constructor(
            session: ItemSession,
        ) : this(
            videoItem = session.videoItem,
            playbackOptions = session.playbackOptions,
        )

        /**
         * Building the result runs PlayOnChromecast's init, which overwrites contentPosition on
         * the passed StreamMedia.
         */
        fun toPlayOnChromecast(streamMedia: StreamMedia): ItemSession =
            PlayOnChromecast(streamMedia, videoItem, playbackOptions)
    }

    data class PlayOnChromecast(
        val streamMedia: StreamMedia,
        override val videoItem: PlayableVideo,
        override val playbackOptions: PlaybackOptions,
    ) : ItemSession() {
        override val isChromecast: Boolean get() = true

        /**
         * Writes into the shared StreamMedia object each time a PlayOnChromecast is built,
         * including through copy(). A start position of 90 seconds becomes 90000 ms, and a null
         * start position becomes 0. Unlike PlayOnBelsario, it never touches contentPosition.
         */
        init {
            // start position is converted from seconds to milliseconds
            streamMedia.contentPosition = (playbackOptions.startPosition ?: 0L) * 1000L
        }

    }

    data class RequestBelsario(
        override val videoItem: PlayableVideo,
        override val playbackOptions: PlaybackOptions,
    ) : ItemSession() {
        override val isActive get() = false
        override val isBelsario: Boolean get() = true

        constructor(
            session: ItemSession,
        ) : this(
            videoItem = session.videoItem,
            playbackOptions = session.playbackOptions,
        )

        /**
         * Here the StreamMedia is stored as given, and no position is written into it.
         */
        fun toPlayOnBelsario(castingData: StreamMedia): ItemSession =
            PlayOnBelsario(castingData, videoItem, playbackOptions)
    }

    data class PlayOnBelsario(
        val streamMedia: StreamMedia,
        override val videoItem: PlayableVideo,
        override val playbackOptions: PlaybackOptions,
    ) : ItemSession() {
        override val isBelsario: Boolean get() = true

    }

    /**
     * A single shared instance, so every empty session compares equal by identity and carries no
     * item or options.
     */
    object EmptySession : PlaybackSession() {
        override val isActive get() = false
    }
}
