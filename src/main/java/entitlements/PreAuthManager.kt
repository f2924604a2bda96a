/*
 * Runs a periodic entitlements refresh for the signed-in session once an idle interval passes.
 * initialize must run before any other call, because it sets the lateinit reader, auth manager and
 * auth-state observable. ensureRefreshScheduled calls the caller's callback when a refresh is
 * pending or enough time has passed, then pushes an interval into refreshSubject.
 * observeIdleTimeout turns each pushed interval into a timer that fetches entitlements, and each
 * new interval restarts the timer. A single auth-state subscription marks a refresh pending
 * whenever entitled resources turn successful.
 */
package entitlements

import android.content.Context
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import logging.Logger
import com.privoza.delta.common.model.Status
import com.privoza.delta.inject.appComponent
import com.privoza.delta.commonuilib.helper.CollectionUtils
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.inject.profileComponent
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object PreAuthManager {

    private val refreshSubject = PublishRelay.create<Long>()
    private val disposables = CompositeDisposable()

    /**
     * Starts at 0, so the first elapsed-time check measures from the epoch and passes whenever the
     * idle value is positive.
     */
    private var lastRefreshMillis = 0L
    private var refreshPending = false

    private lateinit var authManagerObservable: Observable<Boolean>
    private var authSubscription: Disposable? = null

    private var initialized = false
    private lateinit var authManager: AuthManager
    private lateinit var featureFlagReader: FeatureFlagReader

    /**
     * A non-empty value counts in minutes and overrides the config value, which counts in hours.
     */
    private val refreshIdleFeatureFlag: String
        get() = featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.PRE_AUTHZ_IDLE_REFRESH_IN_MINS)

    val isInitialized: Boolean
        get() = initialized

    /**
     * Nulling authSubscription lets the next ensureRefreshScheduled call subscribe again.
     */
    fun dispose() {
        disposables.clear()
        authSubscription = null
    }

    private fun createAuthStateObservable(): Observable<Boolean> {
        // distinctUntilChanged passes only changes of the success state, so the pending flag is
        // set once per switch to Success, including a first emission of true.
        return authManager.getAuthState()
                .map { it.entitledResourcesStatus is Status.Success }
                .distinctUntilChanged()
                .doOnNext { success ->
                    if (success) {
                        refreshPending = true
                    }
                }
    }

    @JvmStatic
    fun initialize(appContext: Context) {
        featureFlagReader = appContext.profileComponent.getFeatureFlagReader()
        authManager = appContext.appComponent.authManager
        authManagerObservable = createAuthStateObservable()
        initialized = true
    }

    private fun refreshAuthenticatedSession() {
        if (authManager.isAuthenticated()) {
            authManager.getEntitlements(true)
        }
    }

    fun ensureRefreshScheduled(dcgConfig: DcgConfig, preAuthHelper: EntitlementManager, callback: RefreshListener) {
        val hasPreAuthSettings = !CollectionUtils.isCollectionEmpty(preAuthHelper.availableChannels)

        /* Feature flag override */
        val idleHours: Int
        val diff: Long

        val refreshIdleFeatureFlag: String = refreshIdleFeatureFlag
        if (refreshIdleFeatureFlag.isEmpty()) {
            idleHours = dcgConfig.authOrDefault.preauthZIdleRefreshInHours
            diff = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - lastRefreshMillis)
        } else {
            // Flag "30" gives 30 minutes, so a refresh 45 minutes ago makes diff 45 and triggers.
            // With config 4 hours and 3.5 hours elapsed, toHours truncates to 3, so nothing fires.
            idleHours = refreshIdleFeatureFlag.toInt()
            diff = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - lastRefreshMillis)
        }

        // Begin Idle Observable Logic
        if (refreshPending || idleHours > 0 && diff >= idleHours) {
            refreshPending = false
            callback.onRefresh()
            lastRefreshMillis = System.currentTimeMillis()
        }

        // With pre-auth channels available and idle refresh enabled in config, start the idle timer.
        if (hasPreAuthSettings && dcgConfig.authOrDefault.preauthZIdle && idleHours > 0) {
            // Each call re-arms the timer, because switchMap in observeIdleTimeout drops the
            // earlier countdown.
            refreshSubject.accept(idleHours.toLong())
        }

        // Subscribe to auth state changes only once
        if (authSubscription == null) {
            // The subscription only drives the doOnNext side effect that sets refreshPending.
            authSubscription = authManagerObservable
                    .subscribe()

            // dispose clears the CompositeDisposable without ending it, so a new subscription
            // added here stays active.
            authSubscription?.let { disposables.add(it) }
        }
    }

    fun setPendingRefresh(refreshPending: Boolean) {
        this.refreshPending = refreshPending
    }

    @JvmStatic
    fun emitRefreshInterval(dcgConfig: DcgConfig) {
        val refreshIdleFeatureFlag: String = refreshIdleFeatureFlag
        // Uses the same flag-over-config choice as ensureRefreshScheduled. A value of 0 or less
        // emits nothing, so no timer starts.
        val expirationValue = if (refreshIdleFeatureFlag.isNotEmpty()) {
            refreshIdleFeatureFlag.toLong()
        } else {
            dcgConfig.authOrDefault.preauthZIdleRefreshInHours.toLong()
        }

        if (expirationValue > 0) {
            refreshSubject.accept(expirationValue)
        }
    }

    fun observeIdleTimeout(): Observable<Long> {
        /* Feature flag override */
        val timeUnit =  if (refreshIdleFeatureFlag.isEmpty()) {
            TimeUnit.HOURS
        } else {
            TimeUnit.MINUTES
        }

        return refreshSubject.switchMap { duration ->
            Logger.appLogger.debug("duration: %d, unit: %s", duration, timeUnit.toString())
            // The timer runs on the computation scheduler and fetches entitlements, passing true,
            // only when the session is authenticated.
            Observable.timer(duration, timeUnit, Schedulers.computation())
                    .doOnNext {
                        refreshAuthenticatedSession()
                    }
        }
    }
}
