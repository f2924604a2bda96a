/*
 * Declares how callers drive video sessions. Two Observables publish the active session and the
 * set of all sessions. The other methods cancel sessions by origin, class, id or the active one,
 * request playback from several sources, and save or restore session state through a Bundle. Only
 * one method has a body, and it adapts a raw VideoItem to the Video overload.
 */
package com.privoza.delta.videoplayer.videosession

import android.os.Bundle

import com.privoza.delta.common.navigation.NavigationOrigin
import com.privoza.delta.network.model.shared.item.VideoItem

import io.reactivex.Observable

interface VideoSessionInteractor {
    val activeVideoSession: Observable<VideoSession>
    val allVideoSessions: Observable<Set<VideoSession>>
    fun cancelVideoSessions(origin: NavigationOrigin)
    fun <T : VideoSession> cancelVideoSessions(clazz: Class<T>)
    fun cancelActiveVideoSession()
    fun cancelVideoSessions(vararg idsToRemove: String)
    fun requestPlayback(videoItem: Video, playbackOptions: PlaybackOptions = PlaybackOptions())
    fun requestPlayback(videoSession: VideoSession.PlayOfflineVideo)
    fun requestPlayback(videoUrl: String, playbackOptions: PlaybackOptions = PlaybackOptions())
    fun startFromBeginning()
    fun updateVideoSession(newSession: VideoSession.HasVideoItem)

    fun saveSessionState(savedInstanceState: Bundle?)
    /**
     * Either half of the returned pair may be null, so callers must handle a missing Video and
     * missing options separately.
     */
    fun getSessionState(savedInstanceState: Bundle?): Pair<Video?, PlaybackOptions?>

    /**
     * Example: startPosition 0 with bookmarkPosition 90000 requests 90000, while startPosition
     * 5000 keeps 5000; copy() leaves every other option as passed.
     */
    fun requestPlayback(videoItem: VideoItem, playbackOptions: PlaybackOptions = PlaybackOptions()) {
        // A zero start position falls back to the item's bookmark
        val startPosition = playbackOptions.startPosition.takeIf { it != 0L } ?: videoItem.bookmarkPosition
        requestPlayback(Video(videoItem), playbackOptions.copy(startPosition = startPosition))
    }
}
