package app.playback

/**
 * Flags shared by on demand playbacks: a streamed, not live, not restartable, online video.
 */
object PlaybackDefaults {
    val default: PlaybackInfo = object : PlaybackInfo {
        override val type: Int
            get() = 1000
        override val isLive: Boolean
            get() = false
        override val isRestartable: Boolean
            get() = false
        override val isStreaming: Boolean
            get() = true
        override val isOffline: Boolean
            get() = false
    }
}
