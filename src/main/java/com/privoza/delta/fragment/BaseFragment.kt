/*
 * Gives subclass fragments a scheduled pre-authorization refresh that ends in a call to their
 * refresh method. onCreate pulls the config repository and auth manager from the app component, so
 * scheduling must come after onCreate. schedulePreAuthEntitlementCheck follows the config stream
 * until the fragment stops and passes each config to PreAuthRefresherImpl. Visibility changes
 * separately reset the refresher's timeout subscription and its shared state.
 */
package com.privoza.delta.fragment

import android.os.Bundle
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.preauth.PreAuthRefresher
import com.privoza.delta.authentication.preauth.PreAuthRefresherImpl
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.inject.getAppComponent
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import timber.log.Timber

abstract class BaseFragment : RxFragment() {

    /**
     * Starts as an already disposed handle, so cancelling before any scheduling needs no null
     * check.
     */
    private var preAuthEntitlementDisposable: Disposable = Disposables.disposed()
    private var timeoutDisposable: Disposable? = null
    private lateinit var authManager: AuthManager
    private lateinit var dcgConfigRepository: DcgConfigRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = getAppComponent(requireContext())
        dcgConfigRepository = appComponent.dcgConfigRepository
        authManager = appComponent.authManager
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Runs on every visibility change, so a hidden fragment keeps no timeout subscription and
        // the refresher is cleaned up.
        disposePreAuthRefreshObservables()
        if (isVisibleToUser) {
            timeoutDisposable = timeoutObservable()
        }
    }

    private fun disposePreAuthRefreshObservables() {
        timeoutDisposable?.isDisposed
        timeoutDisposable?.dispose()
        PreAuthRefresherImpl.cleanup()
    }

    /**
     * Errors are only logged, and the result handler is empty, so emitted values are ignored.
     */
    private fun timeoutObservable(): Disposable {
        return PreAuthRefresherImpl.timeoutObservable()
            .doOnError { e -> Timber.w(e, "error in refreshing the feed on pre-authz-refresh") }
            .subscribe({ }, { })
    }

    abstract fun refresh()

    fun schedulePreAuthEntitlementCheck() {
        // Drops any earlier config subscription so only one stays active.
        cancelPreAuthEntitlementCheck()
        preAuthEntitlementDisposable = dcgConfigRepository.config
            .compose<DcgConfig>(bindUntilEvent<DcgConfig>(FragmentEvent.STOP))
            .subscribe(
                { config ->
                    val callback = object : PreAuthRefresher.Callback {
                        override fun onRefresh() {
                            // Calls the subclass hook when the refresher fires.
                            refresh()
                        }
                    }
                    PreAuthRefresherImpl.scheduleNextRefresh(config, authManager.getPreAuthHelper(), callback)
                }
            ) { e -> Timber.e(e, "error in scheduling refresh") }
    }

    fun cancelPreAuthEntitlementCheck() {
        preAuthEntitlementDisposable.dispose()
    }
}
