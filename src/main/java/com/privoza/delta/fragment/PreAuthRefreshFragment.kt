/*
 * Abstract fragment that waits for the config and then asks PreAuthManager to keep a refresh
 * scheduled, calling the subclass's refresh() when that refresh fires. onCreate must run first,
 * because it fills the two lateinit dependencies that schedulePreAuthRefresh reads. Each
 * visibility change releases the idle-timeout watch and PreAuthManager, and a fragment that
 * becomes visible starts a new watch. The config subscription is held separately and ends on
 * cancelRefresh, on a new schedule, or at the fragment's STOP event.
 */
package com.privoza.delta.fragment

import android.os.Bundle
import app.resources13.AuthManager
import logging.Logger2
import com.privoza.delta.inject.ApplicationComponentAccess
import config.mapping.ConfigRepository
import entitlements.PreAuthManager
import entitlements.RefreshListener
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer

abstract class PreAuthRefreshFragment : RxFragment() {
    /**
     * Starts out already disposed, so cancelRefresh can be called before any schedule exists.
     */
    private var refreshSubscription: Disposable = Disposables.disposed()
    private var timeoutSubscription: Disposable? = null

    private lateinit var dcgConfigRepository: ConfigRepository
    private lateinit var authManager: AuthManager

    private object RefreshErrorLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) = Logger2.AppLogger.error(e, "error in refreshing the feed on pre-authz-refresh")
    }

    private object ScheduleErrorLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) = Logger2.AppLogger.warn(e, "error in scheduling refresh")
    }

    private fun releaseSubscriptions() {
        timeoutSubscription?.isDisposed
        timeoutSubscription?.dispose()

        PreAuthManager.dispose()
    }

    abstract fun refresh()

    fun cancelRefresh() {
        refreshSubscription.dispose()
    }

    private fun startTimeoutWatch(): Disposable =
        PreAuthManager.observeIdleTimeout()
                .doOnError(RefreshErrorLogger)
                .subscribe({}, {})

    fun schedulePreAuthRefresh() {
        // Drops any earlier config request, so only one schedule request is pending at a time.
        cancelRefresh()
        refreshSubscription = dcgConfigRepository.getConfigSingle()
                .compose(bindUntilEvent(FragmentEvent.STOP))
                .subscribe(Consumer {
                    val listener = object : RefreshListener {
                        override fun onRefresh() {
                            refresh()
                        }
                    }
                    PreAuthManager.ensureRefreshScheduled(it, authManager.authDataStore , listener)
                }, ScheduleErrorLogger)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext().run {
            val applicationComponent = ApplicationComponentAccess.getAppComponent(this)
            dcgConfigRepository = applicationComponent.dcgConfigRepository
            authManager = applicationComponent.authManager
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Runs on both show and hide, so a hidden fragment keeps no timeout watch.
        releaseSubscriptions()
        if (isVisibleToUser) {
            timeoutSubscription = startTimeoutWatch()
        }
    }
}
