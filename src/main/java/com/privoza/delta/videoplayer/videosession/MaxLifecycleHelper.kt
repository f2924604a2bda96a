/*
 * Picks the highest lifecycle state a player fragment may reach. It is CREATED while the fragment
 * is hidden or not added, and otherwise RESUMED, except that a PlayVideo session not opened from
 * the EPG keeps it at CREATED.
 */
package com.privoza.delta.videoplayer.videosession

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.privoza.delta.common.navigation.NavigationOrigin
import javax.inject.Inject

class MaxLifecycleHelper @Inject constructor(
    private val videoSessionInteractor: VideoSessionInteractor
) {

    /**
     * Without a session argument, the call blocks until the active session stream emits its first
     * value.
     */
    fun getDesiredLifecycleState(
        fragment: Fragment,
        videoSession: VideoSession = videoSessionInteractor.activeVideoSession.blockingFirst()
    ): Lifecycle.State {
        return if (fragment.isHidden || !fragment.isAdded) {
            Lifecycle.State.CREATED
        } else {
            if (videoSession is VideoSession.PlayVideo) {
                if (videoSession.playbackOptions.navigationOrigin == NavigationOrigin.EPG) {
                    Lifecycle.State.RESUMED
                } else {
                    Lifecycle.State.CREATED
                }
            } else {
                Lifecycle.State.RESUMED
            }
        }
    }
}
