/*
 * Listens for Segment's Localytics and Nielsen integrations becoming ready. For Localytics it
 * registers push, waits on the install-id stream with timed retries, and then signals a replaying
 * relay. For Nielsen it records the SDK's opt-out URL.
 */
package com.privoza.delta.analytics.integrations

import com.privoza.delta.analytics.metrics.localytics.LocalyticsHelper
import com.privoza.delta.analytics.metrics.nielsen.NielsenProvider
import com.privoza.delta.analytics.utilities.AnalyticsLogger
import com.jakewharton.rxrelay2.BehaviorRelay
import com.localytics.androidx.Localytics
import com.nielsen.app.sdk.AppSdk
import com.segment.analytics.Analytics

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import java.util.concurrent.TimeUnit

internal class AnalyticsIntegrationHelper {

    val TAG = "AnalyticsIntegration"
    /**
     * A BehaviorRelay replays its latest value, so a subscriber that arrives after the ready
     * signal still gets it, and the relay never emits an error.
     */
    private val localyticsObservable: BehaviorRelay<Unit> = BehaviorRelay.create()

    fun getLocalyticsObservable() = localyticsObservable

    @Deprecated(message = "dependent on DorraNex.appLaunchRefactorEnabled")
    fun initializeIntegrationListeners(analytics: Analytics) {
        AnalyticsLogger.d("in initializeIntegrationListeners in AnalyticsIntegrationHelper with %s", analytics)
        analytics.onIntegrationReady<Any>("Localytics") {
            AnalyticsLogger.d("Got localytics ready notification")

            Localytics.registerPush()

            LocalyticsHelper.getInstance().installIdObs
                .toObservable()
                // retry up to RETRY_ATTEMPTS times, waiting one second longer before each attempt
                .retryWhen {
                    AnalyticsLogger.d("retryWhen")
                    // Each upstream error is paired with the next number from 1 to 3 and waits
                    // that many seconds before resubscribing. On the fourth error the range is
                    // used up, the handler completes, and the stream ends empty.
                    it.zipWith(Observable.range(1, RETRY_ATTEMPTS), BiFunction<Throwable, Int, Int> { _, i -> i })
                        .flatMap {
                            AnalyticsLogger.d("retryWhen_flatMap")
                            Observable.timer(it.toLong(), TimeUnit.SECONDS)
                        }
                }
                .singleOrError()
                .subscribe({
                    AnalyticsLogger.d("Got localytics ready notification")
                    getLocalyticsObservable().accept(Unit)
                }, {
                    AnalyticsLogger.d("Failed to get localytics ready notification")
                })

        }
        analytics.onIntegrationReady("Nielsen DTVR") { sdk: AppSdk ->
            NielsenProvider.optInUrl = sdk.userOptOutURLString()
        }
    }

    companion object {

        private const val RETRY_ATTEMPTS = 3
    }

}
