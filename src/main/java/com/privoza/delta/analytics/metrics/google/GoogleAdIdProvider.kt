/*
 * Reads the device advertising ID through Google Play services. It falls back to
 * DEFAULT_GOOGLE_AD_ID when the ENABLE_ADS flag is off, the user limits ad tracking, the ID is
 * null, or the lookup throws one of three caught exceptions. The declared String? is never
 * actually null here.
 */
package com.privoza.delta.analytics.metrics.google

import android.content.Context

import androidx.annotation.WorkerThread

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.inject.ApplicationContext
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

import java.io.IOException

import javax.inject.Inject

import timber.log.Timber

class GoogleAdIdProvider @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val featureFlagReader: FeatureFlagReader
) : AdIdProvider {

    /**
     * getAdvertisingIdInfo blocks, so callers must invoke this off the main thread; being suspend
     * does not switch threads by itself.
     */
    @WorkerThread
    override suspend fun getAdId(): String? {
        // The flag is checked first so that no Play services call is made when ads are disabled.
        if (!featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_ADS)) {
            return DEFAULT_GOOGLE_AD_ID
        }

        var adId = DEFAULT_GOOGLE_AD_ID

        // Only IOException and the two Play services exceptions are caught; anything else escapes
        // to the caller.
        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext)
            if (adInfo.isLimitAdTrackingEnabled) {
                Timber.tag(LOG_TAG).d("Error getting Advertising Id, using default value: $DEFAULT_GOOGLE_AD_ID")
            } else {
                val id = adInfo.id
                Timber.tag(LOG_TAG).d("Advertising Id found: $id")
                if (id != null) {
                    adId = id
                }
            }
        } catch (ioe: IOException) {
            Timber.tag(LOG_TAG).w(ioe, "Error getting Advertising Id")
        } catch (e: GooglePlayServicesNotAvailableException) {
            Timber.tag(LOG_TAG).w(e, "Error getting Advertising Id")
        } catch (e: GooglePlayServicesRepairableException) {
            Timber.tag(LOG_TAG).w(e, "Error getting Advertising Id")
        }

        return adId
    }

    companion object {
        private const val LOG_TAG = "GAdvertising"
        private const val DEFAULT_GOOGLE_AD_ID = ""
    }
}
