package app.playback

/**
 * The flags every [Playback2] reports about how it plays.
 */
interface PlaybackInfo {
    val type: Int
    val isLive: Boolean
    val isRestartable: Boolean
    val isStreaming: Boolean
    val isOffline: Boolean
}
