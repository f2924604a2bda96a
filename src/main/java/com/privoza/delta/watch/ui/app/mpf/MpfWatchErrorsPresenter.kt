package com.privoza.delta.watch.ui.app.mpf

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import errors.BaseEvent
import errors.BaseProfileManager
import intents.IntentResolver
import app.metrics.PageSource
import playback.VideoSessionInteractor
import app.mpf.di.MpfWatchViewModel

class MpfWatchErrorsPresenter(private val fragment: Fragment,
                              private val viewModel: MpfWatchViewModel,
                              private val errorDelegateParent: BaseProfileManager,
                              private val videoSessionInteractor: VideoSessionInteractor) : LifecycleObserver {

    /**
     * One instance is held for the presenter's life so the same object can be added on start and
     * removed on stop.
     */
    private val callbacks = object : BaseEvent {
        override fun onRetryRequested() {
            viewModel.onRetry()
        }

        // Always claims back handling, whatever the error state.
        override fun canHandleBack(): Boolean = true

        override fun onLoginRequested() {
            val intent = Intent("com.privoza.delta.login")
                    .putExtra("SourceScreen", PageSource.LOCKED_CONTENT.sourceName)
            val loginIntent = IntentResolver.resolve(fragment.requireContext(), intent)
            if (loginIntent != null) {
                // The login screen is launched for a result under this request code; nothing
                // starts when no activity resolves the intent.
                fragment.startActivityForResult(loginIntent, 19393)
            }
        }

        override fun onStopRequested() {
            videoSessionInteractor.stopPlayback()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        // Registered only between start and stop, so error callbacks never reach a fragment that
        // is not visible; onStop removes the same instance added here.
        errorDelegateParent.addErrorDelegate(callbacks)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        errorDelegateParent.removeErrorDelegate(callbacks)
    }
}
