/*
 * Reports the start, completion and failure of a screen load as telemetry events and logs each
 * call with Timber. Every event goes to TelemetryProvider.trackEvent with "app" and an empty
 * string as its second and third arguments, plus a map whose eventName marks the stage. Only the
 * completion event adds the cached, multi-channel and load time fields. The load time runs from
 * the launch timestamp in the data to the DateProvider's current time when completion is reported.
 */
package com.privoza.delta.analytics.reporter.performance

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.common.DateProvider
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class TelemetryScreenLoadReporter @Inject constructor(
    private val telemetryProvider: TelemetryProvider,
    private val dateProvider: DateProvider
) : ScreenLoadMetricsEvent {

    override fun trackScreenLoadStart(screenLoadStart: ScreenLoadData) {
        Timber.tag(LOG_TAG).d("trackScreenLoadStart: $screenLoadStart")

        // Start events are sent at VERBOSE level and carry only the screen name and the stage.
        telemetryProvider.trackEvent(
            VelsaVioVerbosity.VERBOSE,
            "app",
            "",
            mapOf(
                "screenName" to screenLoadStart.screenId,
                "eventName" to "SCREEN_LOAD_START"
            )
        )
    }

    override fun trackScreenLoadComplete(screenLoadComplete: ScreenLoadData) {
        Timber.tag(LOG_TAG).d("trackScreenLoadComplete: $screenLoadComplete")

        telemetryProvider.trackEvent(
            VelsaVioVerbosity.VERBOSE,
            "app",
            "",
            mapOf(
                "screenWasCached" to screenLoadComplete.isCached,
                "screenLoadTime" to calculateLaunchTimeDurationInSeconds(screenLoadComplete.launchTimeStampInMillis),
                "isFNDC" to screenLoadComplete.isMultiChannel,
                "screenName" to screenLoadComplete.screenId,
                "eventName" to "SCREEN_LOAD_COMPLETE"
            )
        )
    }

    override fun trackScreenLoadFailure(screenLoadFailure: ScreenLoadData) {
        Timber.tag(LOG_TAG).d("trackScreenLoadFailure: $screenLoadFailure")

        telemetryProvider.trackEvent(
            VelsaVioVerbosity.ERROR,
            "app",
            "",
            mapOf(
                "screenName" to screenLoadFailure.screenId,
                "eventName" to "SCREEN_LOAD_FAILURE"
            )
        )
    }

    // Divides the elapsed milliseconds by 1000 to convert them to seconds
    private fun calculateLaunchTimeDurationInSeconds(launchTimeStampInMillis: Long): Double {
        val currentTimeStampInMillis = dateProvider.currentTimeMillis
        // Dividing by 1000 always gives an exact decimal, so BigDecimal.divide needs no rounding
        // mode. For example, a launch at 1000 and a current time of 3500 give 2500 / 1000 = 2.5
        // seconds.
        return BigDecimal(currentTimeStampInMillis - launchTimeStampInMillis)
            .divide(BigDecimal(TimeUnit.SECONDS.toMillis(1)))
            .toDouble()
            .also { Timber.tag(LOG_TAG).d("Launch time in seconds $it") }
    }

    companion object {
        private const val LOG_TAG = "TelemetryScreenLoadReporter"
    }
}
