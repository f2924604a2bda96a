/*
 * Two subscriptions on the auth manager's auth state are started by apply and returned as one
 * CompositeDisposable, so disposing it stops both. The first maps each state to whether the
 * current provider is an MvpdProvider and, on the UI scheduler, invalidates the options menu when
 * that changes. When the value turns true it also forces a pre-auth refresh. The second forwards
 * each new successful user metadata to the supplied consumer.
 */
package com.privoza.delta.auth

import android.app.Activity
import com.privoza.delta.acdcauth.authentication.UserMetaDataStatus
import com.privoza.delta.acdcauth.data.AdobeUserMetaData
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.authentication.inject.authenticationComponent
import com.privoza.delta.authentication.preauth.PreAuthRefresherImpl
import com.privoza.delta.common.inject.commonComponent
import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.function.Consumer

class AcdcAuthViewDelegate(private val activity: Activity, private val adobeUserMetaDataListener: Consumer<AdobeUserMetaData>) : Policy {

    private val authManager = activity.authenticationComponent.authManager
    private val schedulerProvider = activity.commonComponent.schedulerProvider

    private fun refreshAppLogoInToolbar() {
        activity.invalidateOptionsMenu()
    }

    private fun onProviderExists() {
        refreshAppLogoInToolbar()
        // Force refresh pre-auth data now that a provider exists.
        PreAuthRefresherImpl.setForceRefresh(true)
    }

    private fun onUserSignOut() {
        refreshAppLogoInToolbar()
    }

    override fun apply(): Disposable {
        // Because of distinctUntilChanged, repeated states with the same provider kind call
        // nothing; only a flip, such as false to true, reaches a handler.
        val authStateListener = authManager.getAuthState().map {
            it.currentProvider is MvpdProvider
        }.distinctUntilChanged().observeOn(schedulerProvider.ui()).subscribe {
            if (it) onProviderExists() else onUserSignOut()
        }

        val userMetaDataStatus = authManager.getAuthState().map { it.userMetaData }.distinctUntilChanged()
        // There is no observeOn here, so the consumer runs on whatever thread getAuthState emits
        // on, and statuses other than Success are dropped.
        val userMetaDataListener = userMetaDataStatus.filter { it is UserMetaDataStatus.Success }
            .cast(UserMetaDataStatus.Success::class.java)
            .map { it.userMetaData }
            .subscribe { adobeUserMetaDataListener.accept(it) }

        return CompositeDisposable(authStateListener, userMetaDataListener)
    }
}
