/*
 * Sends screen-load start, completion and failure to New Relic as app-category events with an
 * empty event name. The real event name and the screen id travel in the attribute map, and each
 * call is logged through Timber. Completion also reports the cache flag, the multi-channel flag
 * and the elapsed time in seconds. That time runs from the launch timestamp to the date provider's
 * current time.
 */
package com.privoza.delta.analytics.reporter.performance

import com.privoza.delta.analytics.metrics.newrelic.NewRelicProvider
import com.privoza.delta.common.DateProvider
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class NewRelicScreenLoadReporter @Inject constructor(
        private val newRelicProvider: NewRelicProvider,
        private val dateProvider: DateProvider) : ScreenLoadMetricsEvent {

    override fun trackScreenLoadStart(screenLoadStart: ScreenLoadData) {
        Timber.tag(LOG_TAG).d("trackScreenLoadStart: $screenLoadStart")
        newRelicProvider.trackEvent("app", "", mapOf(
                "screenName" to screenLoadStart.screenId,
                "eventName" to "SCREEN_LOAD_START"))
    }

    override fun trackScreenLoadComplete(screenLoadComplete: ScreenLoadData) {
        Timber.tag(LOG_TAG).d("trackScreenLoadComplete: $screenLoadComplete")

        newRelicProvider.trackEvent("app", "", mapOf(
                "screenWasCached" to screenLoadComplete.isCached,
                "screenLoadTime" to calculateLaunchTimeDurationInSeconds(screenLoadComplete.launchTimeStampInMillis),
                "isFNDC" to screenLoadComplete.isMultiChannel,
                "screenName" to screenLoadComplete.screenId,
                "eventName" to "SCREEN_LOAD_COMPLETE"))
    }

    override fun trackScreenLoadFailure(screenLoadFailure: ScreenLoadData) {
        Timber.tag(LOG_TAG).d("trackScreenLoadFailure: $screenLoadFailure")
        newRelicProvider.trackEvent("app", "", mapOf(
                "screenName" to screenLoadFailure.screenId,
                "eventName" to "SCREEN_LOAD_FAILURE"))
    }

    /**
     * For example, a launch at 1,000 ms with now at 3,500 ms gives 2,500 / 1,000 = 2.5 seconds. A
     * launch timestamp later than now gives a negative value. Dividing by 1,000 always yields a
     * terminating decimal, so the unscaled BigDecimal divide cannot throw here.
     */
    private fun calculateLaunchTimeDurationInSeconds(launchTimeStampInMillis: Long): Double {
        val durationInMillis = dateProvider.currentTimeMillis - launchTimeStampInMillis

        val doubleSecondsLaunchTime = BigDecimal(durationInMillis)
                .divide(BigDecimal(TimeUnit.SECONDS.toMillis(1))).toDouble()

        Timber.tag(LOG_TAG).d("Launch time in seconds $doubleSecondsLaunchTime")
        return doubleSecondsLaunchTime
    }

    companion object {
        private const val LOG_TAG = "NewRelicScreenLoadReporter"
    }
}
