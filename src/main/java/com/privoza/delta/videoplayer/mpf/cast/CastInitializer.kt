/*
 * Attaches the cast setup to a lifecycle: when the observed owner reaches ON_CREATE, it hands
 * three loaders to the shared ExpandedControlsUtility instance. It also registers one event source
 * object as all five listener kinds. Nothing runs until the instance is added as an observer of a
 * Lifecycle.
 */
package com.privoza.delta.videoplayer.mpf.cast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.valroto.android.video.player.args.ParcelableFilmStripLoader
import com.valroto.android.video.player.ext.cast.ExpandedControlsUtility
import com.valroto.android.video.player.ext.cast.args.ParcelableCastPlaybackLoader
import com.valroto.android.video.player.ext.cast.args.ParcelableCastResumeLoader

internal class CastInitializer(
    private val castPlaybackLoader: ParcelableCastPlaybackLoader,
    private val castResumeLoader: ParcelableCastResumeLoader,
    private val filmstripLoader: ParcelableFilmStripLoader,
    private val castEventSource: RelayingCastEventSource
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // The same castEventSource is passed to all five listener setters, so a single object
        // receives media client, state, session, progress and message callbacks.
        ExpandedControlsUtility.getInstance().apply {
            setCastLoader(castPlaybackLoader)
            setResumeLoader(castResumeLoader)
            setFilmStripLoader(filmstripLoader)
            setRemoteMediaClientCallback(castEventSource)
            setCastStateListener(castEventSource)
            setCastSessionManagerListener(castEventSource)
            setRemoteMediaClientProgressListener(castEventSource)
            setMessageReceivedCallback(castEventSource)
        }
    }
}
