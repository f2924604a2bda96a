package com.valroto.android.video.player.analytics.segment

/**
 * Only a plain enum, so compare by identity rather than by ordinal.
 */
enum class VideoPlayerState {
    /** A player has changed media assets */
    PRE_LOADED,

    /** A player has received media assets */
    LOADED,

    /** Underlying player is currently buffering an asset. */
    BUFFERING,

    /** Underlying player is currently playing an asset. */
    PLAYING,

    /** Underlying player is currently paused. */
    PAUSED,

    /** Underlying player is currently finished. */
    DONE,

    /** The player is now closed */
    CLOSED,
}
