/*
 * Keeps pre-authorization refresh state in a process-wide singleton, and init must run first
 * because the reader and auth manager are lateinit. scheduleNextRefresh fires the caller's
 * callback when forced or when enough time has passed, and may push a timeout into a relay.
 * timeoutObservable turns each relay value into a one-shot timer that forces an entitlements
 * fetch.
 */
package com.privoza.delta.authentication.preauth

import android.content.Context
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.inject.authenticationComponent
import com.privoza.delta.common.model.Status
import com.privoza.delta.commonuilib.helper.CollectionUtils
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.inject.cmsComponent
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

object PreAuthRefresherImpl {

    private val compositeDisposable = CompositeDisposable()

    /**
     * As a PublishRelay, it loses any duration accepted while nothing subscribes to
     * timeoutObservable.
     */
    private val preAuthRefreshRelay = PublishRelay.create<Long>()

    private var forceRefresh = false

    /**
     * Starts at zero, so the first scheduleNextRefresh with a positive timeout always fires the
     * callback.
     */
    private var refreshPreAuthStartTime: Long = 0

    private lateinit var featureFlagReader: FeatureFlagReader
    private lateinit var authManager: AuthManager
    private lateinit var authManagerObservable: Observable<*>

    private var authManagerDisposable : Disposable? = null

    @JvmStatic
    fun init(appContext: Context) {
        featureFlagReader = appContext.cmsComponent.getFeatureFlagReader()
        authManager = appContext.authenticationComponent.authManager
        authManagerObservable = getAuthManagerObservable()
    }

    /**
     * Emits only when entitled-resource success changes, and a change to true forces the next
     * scheduleNextRefresh. It runs only once scheduleNextRefresh subscribes to it.
     */
    private fun getAuthManagerObservable(): Observable<*> {
        return authManager.getAuthState()
                .map { it.entitledResourcesStatus is Status.Success<*> }
                .distinctUntilChanged()
                .doOnNext { isSuccess ->
                    if(isSuccess) {
                        forceRefresh = true
                    }
                }
    }

    private fun getPreAuthzFeatureFlag(): String {
        val preAuthzFeatureFlag = featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.PRE_AUTHZ_IDLE_REFRESH_IN_MINS)
        return preAuthzFeatureFlag
    }

    @JvmStatic
    fun setRefreshTimeoutFromConfig(dcgConfig: DcgConfig) {
        val preAuthzFeatureFlag = getPreAuthzFeatureFlag()
        // A non-empty flag counts as minutes and must parse as a number, and otherwise the config
        // hours apply. Non-positive durations push nothing.
        val duration =
            if (preAuthzFeatureFlag.isNotEmpty()) preAuthzFeatureFlag.toLong()
            else dcgConfig.authOrDefault.preauthZIdleRefreshInHours.toLong()

        if (duration > 0) {
            preAuthRefreshRelay.accept(duration)
        }
    }

    @JvmStatic
    fun timeoutObservable(): Observable<Long> {
        val preAuthzFeatureFlag = getPreAuthzFeatureFlag()
        // The unit is chosen once, when this is called, and not for each emitted duration.
        val unit = if (preAuthzFeatureFlag.isEmpty()) TimeUnit.HOURS else TimeUnit.MINUTES

        // switchMap cancels the running timer on each new duration, so every accept restarts the
        // countdown.
        return preAuthRefreshRelay.switchMap { timeoutDuration ->
            Timber.d("duration: %d, unit: %s", timeoutDuration, unit.toString())
            Observable
                .timer(timeoutDuration, unit, AndroidSchedulers.mainThread())
                .doOnNext { refreshPreAuthorizations() }
        }
    }

    private fun refreshPreAuthorizations() {
        if (authManager.isAuthenticated()) {
            authManager.getEntitlements(true)
        }
    }

    @JvmStatic
    fun cleanup() {
        compositeDisposable.clear()
        // Nulling the reference lets the next scheduleNextRefresh subscribe to auth state again.
        authManagerDisposable = null
    }

    @JvmStatic
    fun scheduleNextRefresh(dcgConfig: DcgConfig, preAuthHelper: PreAuthHelper, callback: PreAuthRefresher.Callback) {
        val hasPremiumPackages = !CollectionUtils.isCollectionEmpty(preAuthHelper.userAuthorizedPremiumPackages)

        val preAuthzFeatureFlag = getPreAuthzFeatureFlag()
        val useFeatureFlag = preAuthzFeatureFlag.isNotEmpty()

        // Holds minutes when the flag is set and hours otherwise, matching the elapsed unit below.
        // Example: flag "30" with 45 minutes elapsed gives 45 >= 30, so the callback runs.
        val refreshTimeoutInHours =
            if (useFeatureFlag) preAuthzFeatureFlag.toInt()
            else dcgConfig.authOrDefault.preauthZIdleRefreshInHours

        val currentTimeInMillis = System.currentTimeMillis()
        val refreshTimeoutDurationInHours =
            if (useFeatureFlag) TimeUnit.MILLISECONDS.toMinutes(currentTimeInMillis - refreshPreAuthStartTime)
            else TimeUnit.MILLISECONDS.toHours(currentTimeInMillis - refreshPreAuthStartTime)

        // A forced refresh ignores the timeout and clears itself, so it fires once.
        if (forceRefresh || (refreshTimeoutInHours > 0 && refreshTimeoutDurationInHours >= refreshTimeoutInHours)) {
            forceRefresh = false
            callback.onRefresh()
            refreshPreAuthStartTime = System.currentTimeMillis()
        }

        // Re-arms the timer only for users with authorized premium packages and idle refresh
        // enabled.
        if (hasPremiumPackages && dcgConfig.authOrDefault.preauthZIdle && refreshTimeoutInHours > 0) {
            preAuthRefreshRelay.accept(refreshTimeoutInHours.toLong())
        }

        // Subscribes to auth state once, until cleanup runs.
        if (authManagerDisposable == null) {
            authManagerDisposable = authManagerObservable.subscribe()
            authManagerDisposable?.let(compositeDisposable::add)
        }
    }

    @JvmStatic
    fun setForceRefresh(force: Boolean) {
        forceRefresh = force
    }
}
