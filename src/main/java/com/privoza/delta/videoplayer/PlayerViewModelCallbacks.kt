/*
 * Declares what a host must supply to player code: the renderer fragment, a position to restore,
 * settings, profile manager, player view model, analytics layer, ad handlers and UI state, plus
 * callbacks for video states and the program-ended dialog.
 */
package com.privoza.delta.videoplayer

import androidx.fragment.app.FragmentManager
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.videoplayer.model.event.VideoState
import com.privoza.delta.videoplayer.playback.PlayerViewModel
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.android.FragmentEvent

internal interface PlayerViewModelCallbacks {
    fun getVideoRendererFragment(): VideoRendererFragment
    fun getCurrentPositionToRestore(): Long
    fun onVideoState(videoStates: Array<VideoState>)
    fun handleShowProgramEndedDialog()
    fun getPlayerSettings(): PlayerSettings
    fun getProfileManager(): ProfileManager
    fun getPlayerViewModel(): PlayerViewModel
    fun getAnalyticsLayer(): PlayerAnalyticsLayer
    /**
     * The nullable result lets callers tell an unknown answer apart from false.
     */
    fun isRequiredAuthLive(): Boolean?
    fun checkIfActivityIsFinishing(): Boolean
    fun getFragmentManager(): FragmentManager?
    fun hbIsRestart(): Boolean
    /**
     * Both return RxLifecycle transformers that end a stream with the fragment; this one picks the
     * ending event itself, the next ends at the given FragmentEvent.
     */
    fun <T> getBindToLifeCycle(): LifecycleTransformer<T>
    fun <T> bindUntilEvent(event: FragmentEvent): LifecycleTransformer<T>
    fun getTrueXActive(): Boolean
    fun getTrueXExempt(): Boolean
    fun getAdLiveHandler(): AdLiveHandler
    fun getAdHandler(): AdHandler
    fun getUIState(): PlayerUIState
}
