/*
 * Connects the player's error screen to the watch view model, a login activity and the video
 * session while the fragment is started. It observes a lifecycle: on start it registers one
 * ErrorClickDelegate with the error parent, and on stop it unregisters the same instance, so error
 * clicks reach it only between those events. Retry goes to the view model, sign-in launches login
 * for a result, and exit cancels the active session.
 */
package com.privoza.delta.watch.ui.app.mpf

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.common.util.IntentUtils
import com.privoza.delta.videoplayer.error.ErrorClickDelegate
import com.privoza.delta.videoplayer.error.ErrorDelegateParent
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor

class MpfWatchErrorsPresenter(private val fragment: Fragment,
                              private val viewModel: MpfWatchViewModel,
                              private val errorDelegateParent: ErrorDelegateParent,
                              private val videoSessionInteractor: VideoSessionInteractor) : LifecycleObserver {

    /**
     * A single object is used, so the unset call on stop can match the exact delegate that was set
     * on start.
     */
    private val callbacks = object : ErrorClickDelegate {
        override fun retryPlayback() {
            viewModel.onRetry()
        }

        // Always lets the error screen be exited, whatever the error state.
        override fun canExitScreen(): Boolean = true

        override fun performSignIn() {
            val intent = Intent("com.privoza.delta.login")
                    .putExtra("SourceScreen", PageSource.LOCKED_CONTENT.sourceName)
            // If this returns null, nothing is launched and the sign-in tap has no effect.
            val loginIntent = IntentUtils.getSafeToLaunchIntent(fragment.requireContext(), intent)
            if (loginIntent != null) {
                // The login result comes back to the fragment's onActivityResult under request
                // code 19393.
                fragment.startActivityForResult(loginIntent, 19393)
            }
        }

        override fun exitScreen() {
            videoSessionInteractor.cancelActiveVideoSession()
        }
    }

    /**
     * These callbacks fire only after this observer has been added to a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        errorDelegateParent.setErrorClickDelegate(callbacks)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        errorDelegateParent.unsetErrorClickDelegate(callbacks)
    }
}
