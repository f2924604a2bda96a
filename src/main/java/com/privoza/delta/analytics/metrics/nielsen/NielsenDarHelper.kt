/*
 * Decides by a random roll whether to send a DAR tag request for a show code. If it does, the
 * advertising id lookup and the request run on an io thread through helpers in NielsenDarHelperKt.
 */
package com.privoza.delta.analytics.metrics.nielsen

import android.content.Context
import com.privoza.delta.analytics.utilities.AnalyticsLogger
import com.privoza.delta.common.util.closeQuietly
import com.privoza.delta.configuration.featureflags.DcgFeatureFlags
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

class NielsenDarHelper {

    companion object {

        @JvmStatic
        fun maybeFireNielsenDARTag(context: Context, showCode: String): Disposable? {
            AnalyticsLogger.d("prepping to fire nielsen DAR for %s", showCode)
            val applicationContext = context.applicationContext
            // A missing or non-numeric setting becomes 0, which sends nothing.
            val frequency = DcgFeatureFlags.getSetting("NielsenDARFrequency")
                ?.toFloatOrNull() ?: 0f
            // Zero skips the roll. Otherwise nextFloat falls in [0,1), so a frequency of 0.25
            // sends about one call in four and a frequency of 1 or more always sends.
            return if (frequency == 0f) {
                Disposables.disposed()
            } else {
                // The tag is only fired when a random roll falls below the configured frequency
                Observable.just(random.nextFloat())
                    .take(1)
                    .doOnNext { AnalyticsLogger.d("Roll of the dice for nielsen dar for %s was %.2f. Frequency is %.2f", showCode, it, frequency) }
                    .filter { it < frequency }
                    .subscribeOn(Schedulers.io())
                    .map { DarTag(showCode = showCode) }
                    .map { it.copy(advertisingId = getAdvertisingId(applicationContext)) }
                    .map {
                        // Runs on the io thread because this call and getAdvertisingId block; a
                        // null response counts as unsuccessful.
                        val response = fireNielsenDarTag(it)
                        val successful = response?.isSuccessful ?: false
                        // Success is read before the body and the response are closed, which
                        // releases the connection.
                        closeQuietly(response?.body, "maybeFireNielsenDARTag")
                        closeQuietly(response, "maybeFireNielsenDARTag")
                        successful
                    }
                    .subscribe({ AnalyticsLogger.d("Got a response from DAR tag. Successful = %b", it) },
                        { AnalyticsLogger.w(it, "Error when firing nielsen DAR tag") })
            }
        }
    }
}
