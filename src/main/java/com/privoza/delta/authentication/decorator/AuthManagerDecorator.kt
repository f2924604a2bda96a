package com.privoza.delta.authentication.decorator

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.privoza.delta.authentication.AuthManagerImpl

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * Observes a lifecycle owner, listening for authentication broadcasts only between resume and
 * pause.
 */
class AuthManagerDecorator(context: Context,
        private val authManager: AuthManagerImpl) : LifecycleObserver {
    private var authenticationStatusReceiver: AuthenticationStatusReceiver? = null

    // Authentication status subject to send/receive updates about authentication status
    private val authenticationStateSubject: Subject<String> = BehaviorSubject.create()
    private val authenticationUserStateSubject: Subject<String> = BehaviorSubject.create()

    /**
     * The application context keeps the broadcast registration from holding on to an Activity.
     */
    private val applicationContext = context.applicationContext

    companion object {
        const val NOT_AUTHENTICATED = "not_authenticated"
        const val NO_PROVIDER_LOGO_URL = "no_provider_url"
        const val AUTHENTICATION_SUCCESS = "authentication_success"
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun registerReceiver() {
        // The null check stops a second resume from registering a duplicate receiver.
        if (authenticationStatusReceiver == null) {
            authenticationStatusReceiver = AuthenticationStatusReceiver()
            // Register this receiver so that the UI can be notified about authentication changes
            LocalBroadcastManager.getInstance(applicationContext)
                    .registerReceiver(authenticationStatusReceiver!!,  IntentFilter("ACTION_AUTH_BROADCAST"))
        }
        // Pushes the current logo state on every resume so subscribers catch up on changes made
        // while paused.
        getProviderLogoUrl()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unregisterReceiver() {
        if (authenticationStatusReceiver != null) {
            // Unregister the receiver for global broadcast messages
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(authenticationStatusReceiver!!)
            // Clearing the field lets the next resume register a fresh receiver.
            authenticationStatusReceiver = null
        }
    }


    /**
     * Publish the current provider logo url, or a placeholder when there is no logo or no authentication.
     * @return observable of the provider logo url.
     */
    fun getProviderLogoUrl() : Observable<String> {
        // A provider with no logo still publishes a placeholder, so subscribers can tell it apart
        // from no authentication.
        if (AuthManagerImpl.isAuthenticated()) {
            authManager.logoUrlSubject.onNext(AuthManagerImpl.getCurrentProviderLogo() ?: NO_PROVIDER_LOGO_URL)
        } else {
            authManager.logoUrlSubject.onNext(NOT_AUTHENTICATED)
        }
        return authManager.logoUrlSubject
    }


    inner class AuthenticationStatusReceiver : BroadcastReceiver() {
        private val noActionSet = "no_action_set"
        private val noTypeSet = "no_type_set"

        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing intent or action falls through to a placeholder that matches no branch.
            val action = intent?.action ?: noActionSet

            when (action) {
                "ACTION_AUTH_BROADCAST" -> {
                    // Unknown or missing broadcast types are ignored, as are both error types.
                    val type = intent?.getStringExtra("AB_BROADCAST_TYPE") ?: noTypeSet
                    when (type) {
                        "BT_PROVIDER_EXISTS" -> authManager.logoUrlSubject.onNext(AuthManagerImpl.getCurrentProviderLogo() ?: NO_PROVIDER_LOGO_URL)
                        "BT_NO_PROVIDER" -> authManager.logoUrlSubject.onNext(NOT_AUTHENTICATED)
                        "BT_ENTITLEMENTS_EXISTS" -> authenticationStateSubject.onNext(AUTHENTICATION_SUCCESS)
                        "BT_METADATA_EXISTS" -> authenticationUserStateSubject.onNext(AUTHENTICATION_SUCCESS)
                        "BT_AUTH_TOKEN_ERROR" -> {

                        }
                        "BT_METADATA_ERROR" -> {

                        }
                    }
                }
            }
        }
    }



    /**
     * Get the current mvpd ID
     * @return current mvpd ID.
     */
    fun getCurrentMvpdId(): String {
        return AuthManagerImpl.getCurrentMvpdProviderId()
    }


    /**
     * Check if the authN token is expired.
     * @return true if authN token is expired, false otherwise.
     */
    fun hasAuthExpired(): Boolean {
        return AuthManagerImpl.isAuthNTokenExpired()
    }
}
