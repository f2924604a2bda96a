/*
 * Fetches the Google Play services advertising ID and returns fallbackAdId when ads are disabled
 * by feature flag, tracking is limited, the ID is null, or the lookup fails with a caught
 * exception. The flag is checked when getAdvertisingId is called. The blocking lookup is deferred
 * into Single.fromCallable, so it runs on the subscriber's scheduler.
 */
package com.privoza.delta.videoplayer.playback.preplay.repository

import android.content.Context

import androidx.annotation.WorkerThread

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.inject.cmsComponent
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

import io.reactivex.Single

import java.io.IOException

import timber.log.Timber

public class GoogleAdvertisingIdRepository(
    context: Context,
    private val fallbackAdId: String = ""
) : AdvertisingIdRepository {
    /**
     * Keeps the application context rather than the passed one, so a long-lived repository does
     * not retain an Activity.
     */
    private val appContext: Context = context.applicationContext
    private val featureFlagReader: FeatureFlagReader = context.cmsComponent.getFeatureFlagReader()

    override fun getAdvertisingId(): Single<String> {
        return if (!featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_ADS)) {
            Single.just(fallbackAdId)
        } else {
            Single.fromCallable { findAdvertisingId() }
        }
    }

    @WorkerThread
    private fun findAdvertisingId(): String {
        return try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext)
            // Limited tracking returns the fallback even when an ID is present.
            if (adInfo.isLimitAdTrackingEnabled) {
                fallbackAdId
            } else {
                adInfo.id ?: fallbackAdId
            }
        } catch (e: IOException) {
            Timber.tag("GAdvertising")
                    .w(e, "Error getting Advertising Id")
            fallbackAdId
        } catch (e: GooglePlayServicesNotAvailableException) {
            Timber.tag("GAdvertising")
                    .w(e, "Error getting Advertising Id")
            fallbackAdId
        } catch (e: GooglePlayServicesRepairableException) {
            Timber.tag("GAdvertising")
                    .w(e, "Error getting Advertising Id")
            fallbackAdId
        }
    }
}
