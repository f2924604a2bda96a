/*
 * Sorts the playback state of a cast session into thirteen variants and derives two flags from
 * each, isLive and isActive. Every toString override puts both flags in its text, so a logged
 * state also shows how it is classified.
 */
package com.privoza.delta.videoplayer.googlecast.model

sealed class PlaybackState {

    object VodPaused : PlaybackState() {
        override fun toString() = "VodPaused live = ${isLive()}, active = ${isActive()}"
    }
    object VodPlaying : PlaybackState() {
        override fun toString() = "VodPlaying live = ${isLive()}, active = ${isActive()}"
    }
    /**
     * canRestart is kept only as data: neither isLive nor isActive reads it, so LivePaused(true)
     * and LivePaused(false) give the same flags.
     */
    data class LivePaused(val canRestart: Boolean) : PlaybackState() {
        /**
         * PlaybackState does not override toString, so super.toString() here is the default Any
         * form, the class name and a hash code. As a result canRestart does not appear in this
         * text.
         */
        override fun toString() = super.toString() + " live = ${isLive()}, active = ${isActive()}"
    }
    data class LivePlaying(val canRestart: Boolean) : PlaybackState() {
        override fun toString() = super.toString() + " live = ${isLive()}, active = ${isActive()}"
    }
    object LiveRestartPaused : PlaybackState() {
        override fun toString() = "LiveRestartPaused live = ${isLive()}, active = ${isActive()}"
    }
    object LiveRestartPlaying : PlaybackState() {
        override fun toString() = "LiveRestartPlaying live = ${isLive()}, active = ${isActive()}"
    }
    object BufferingVod : PlaybackState() {
        override fun toString() = "BufferingVod live = ${isLive()}, active = ${isActive()}"
    }
    object BufferingLive : PlaybackState() {
        override fun toString() = "BufferingLive live = ${isLive()}, active = ${isActive()}"
    }
    object Idle : PlaybackState() {
        override fun toString() = "Idle live = ${isLive()}, active = ${isActive()}"
    }
    object LoadingNextVodItem : PlaybackState() {
        override fun toString() = "LoadingNextVodItem live = ${isLive()}, active = ${isActive()}"
    }
    object LoadingNextLiveItem : PlaybackState() {
        override fun toString() = "LoadingNextLiveItem live = ${isLive()}, active = ${isActive()}"
    }
    object NoMediaSession : PlaybackState() {
        override fun toString() = "NoMediaSession live = ${isLive()}, active = ${isActive()}"
    }
    object Unknown : PlaybackState() {
        override fun toString() = "Unknown live = ${isLive()}, active = ${isActive()}"
    }

    /**
     * This when is exhaustive and has no else branch, so a new subclass will not compile until it
     * is added here and in isActive.
     */
    fun isLive(): Boolean = when (this) {
        VodPaused -> false
        VodPlaying -> false
        is LivePaused -> true
        is LivePlaying -> true
        // Both restart variants count as live, as do BufferingLive and LoadingNextLiveItem; every
        // Vod variant, Idle, NoMediaSession and Unknown count as not live.
        LiveRestartPaused -> true
        LiveRestartPlaying -> true
        BufferingVod -> false
        BufferingLive -> true
        Idle -> false
        LoadingNextVodItem -> false
        LoadingNextLiveItem -> true
        NoMediaSession -> false
        Unknown -> false
    }

    /**
     * This is true for every playing, paused, buffering and loading state. For example,
     * BufferingVod gives active = true and live = false.
     */
    fun isActive(): Boolean = when (this) {
        PlaybackState.VodPaused,
        PlaybackState.VodPlaying,
        is PlaybackState.LivePaused,
        is PlaybackState.LivePlaying,
        PlaybackState.LiveRestartPaused,
        PlaybackState.LiveRestartPlaying,
        PlaybackState.BufferingVod,
        PlaybackState.BufferingLive,
        PlaybackState.LoadingNextVodItem,
        PlaybackState.LoadingNextLiveItem -> true
        // These three are the only inactive states, and each of them also reports not live.
        PlaybackState.Idle -> false
        PlaybackState.NoMediaSession -> false
        PlaybackState.Unknown -> false
    }
}
