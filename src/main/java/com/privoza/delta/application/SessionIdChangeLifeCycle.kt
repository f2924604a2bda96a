package com.privoza.delta.application

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import kotlinx.coroutines.launch
import dagger.Lazy
import session.usecase.HandleSessionIdUseCaseRequest
import usecase.SessionIdUseCase

/**
 * Feeds the time of the previous stop into the session id use case each time the app starts.
 */
class SessionIdChangeLifeCycle(
    private val handleSessionIdUseCase: Lazy<SessionIdUseCase>,
    private val dispatcher: Lazy<CoroutineDispatchers>
) : DefaultLifecycleObserver {

    // Moment of the last onStop, passed to the session id use case on the next start.
    var lastStopTimeMillis: Long = 0
        /**
         * Stays 0 until the first stop, so the first start after launch passes 0.
         */
        private set
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Runs off the main thread; the use case reads lastStopTimeMillis as captured when
        // onStart is called.
        val previousStopTimeMillis = lastStopTimeMillis
        dispatcher.get().defaultScope().launch(dispatcher.get().defaultDispatcher()) {
            handleSessionIdUseCase.get().execute(HandleSessionIdUseCaseRequest(previousStopTimeMillis))
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Recorded before the superclass call so the timestamp reflects the stop itself.
        lastStopTimeMillis = System.currentTimeMillis()
        super.onStop(owner)
    }
}
