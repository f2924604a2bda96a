package com.privoza.delta.authentication.decorator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.resources13.AuthManager

/**
 * [ProviderAuthBroadcastDecorator] is the auth manager observer that holds broadcast receiver lifecycle.
 */
class ProviderAuthBroadcastDecorator(private val authManager: AuthManager) : LifecycleObserver {

    /**
     * Registers the auth manager receiver when the lifecycle resumes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun registerReceiver() {
        // Registration runs on every resume with the flag set to false; nothing here unregisters,
        // so pairing it with a later lifecycle event is left to the auth manager.
        authManager.registerReceiver(false)
    }
}
