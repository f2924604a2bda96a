package app.playback

/**
 * Flags of a playback that plays nothing by itself: type 0 and every flag off.
 */
object PlaybackPolicy {
    val default: PlaybackInfo = object : PlaybackInfo {
        override val type: Int
            get() = 0
        override val isLive: Boolean
            get() = false
        override val isRestartable: Boolean
            get() = false
        override val isStreaming: Boolean
            get() = false
        override val isOffline: Boolean
            get() = false
    }
}
