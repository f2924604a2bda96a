/*
 * Reports whether ad tracking is allowed, and optionally the advertising id, as RxJava Singles
 * that wrap a Status. Both public functions branch on the build flavor's gradle name. The "amazon"
 * flavor reads secure system settings through the ContentResolver and maps the integer with
 * amazonAdTracking. Every other flavor queries the Play services AdvertisingIdClient inside
 * fromCallable on the io scheduler, turning the expected failures into Status.Error.
 */
package com.privoza.delta.common.util

import android.content.ContentResolver
import android.content.Context
import android.provider.Settings
import com.privoza.delta.common.model.Status
import com.privoza.delta.flavor.BuildFlavor
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException

fun getAdTrackingEnabledObs(
    context: Context,
    contentResolver: ContentResolver,
    buildFlavor: BuildFlavor
): Single<Status<Boolean>> {
    return if ("amazon" == buildFlavor.gradleName) {
        // The setting is read at call time on the caller's thread, not at subscription. A missing
        // key yields the default 2, which amazonAdTracking rejects, so the Single fails with
        // IllegalStateException rather than emitting Status.Error.
        Single.just(Settings.Secure.getInt(contentResolver, AMAZON_AD_TRACKING_KEY, AMAZON_AD_TRACKING_NOT_SUPPORTED))
            .map { adTrackingValue: Int -> Status.Success(amazonAdTracking(adTrackingValue)) }
    } else {
        // fromCallable delays the blocking Play services lookup until subscription, and
        // subscribeOn(io) keeps it off the calling thread.
        Single.fromCallable {
            try {
                val advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)
                val isLimitAdTrackingEnabled = advertisingInfo?.isLimitAdTrackingEnabled
                // A null info or flag becomes an Error; otherwise the flag is inverted, so limit
                // tracking true emits Success(false).
                if (isLimitAdTrackingEnabled == null) {
                    Status.Error(NullPointerException("getAdvertisingIdInfo() or isLimitAdTrackingEnabled returned null"))
                } else
                    Status.Success(!isLimitAdTrackingEnabled)
            } catch (e: GooglePlayServicesNotAvailableException) {
                // Only these four exception types become Status.Error; any other exception thrown
                // in the callable reaches the subscriber as onError.
                Status.Error(e)
            } catch (e: GooglePlayServicesRepairableException) {
                Status.Error(e)
            } catch (e: IOException) {
                Status.Error(e)
            } catch (e: IllegalStateException) {
                Status.Error(e)
            }

        }.subscribeOn(Schedulers.io())
    }
}


private const val AMAZON_AD_ID_KEY = "advertising_id"
private const val AMAZON_AD_TRACKING_KEY = "limit_ad_tracking"
private const val AMAZON_AD_TRACKING_DISBALED = 1
private const val AMAZON_AD_TRACKING_ENABLED = 0
/**
 * Used only as the getInt default, so it marks an absent key and always leads to the throw in
 * amazonAdTracking.
 */
private const val AMAZON_AD_TRACKING_NOT_SUPPORTED = 2

/**
 * Maps 0 to true and 1 to false; any other value, including 2, throws.
 */
@Throws(IllegalStateException::class)
fun amazonAdTracking(adTrackingValue: Int) =
    when (adTrackingValue) {
        AMAZON_AD_TRACKING_ENABLED -> true
        AMAZON_AD_TRACKING_DISBALED -> false
        else -> throw IllegalStateException("Amazone Ad Tracking is not supported")
    }

fun getAdvertisingInfo(
    context: Context,
    contentResolver: ContentResolver,
    buildFlavor: BuildFlavor
): Single<Status<Pair<Boolean, String?>>> =
    if ("amazon" == buildFlavor.gradleName) {
        Single.just(Settings.Secure.getInt(contentResolver, AMAZON_AD_TRACKING_KEY, AMAZON_AD_TRACKING_NOT_SUPPORTED))
            .map { adTrackingValue: Int ->
                val isAdTrackingEnabled = amazonAdTracking(adTrackingValue)
                // The Amazon id is read only when tracking is allowed; otherwise the pair's second
                // element is null.
                val adId = if (isAdTrackingEnabled)
                    Settings.Secure.getString(contentResolver, AMAZON_AD_ID_KEY)
                else
                    null

                Status.Success(Pair(isAdTrackingEnabled, adId))
            }
    } else
        Single.fromCallable {
            try {
                // Here the first element is Play services' limit-ad-tracking flag, which falls
                // back to true when the info is null.
                val isAdvertisingLimitTrackingEnabled =
                    AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)?.isLimitAdTrackingEnabled ?: true
                val advertisingId =
                    AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext).id

                Status.Success(Pair(isAdvertisingLimitTrackingEnabled, advertisingId))
            } catch (e: GooglePlayServicesNotAvailableException) {
                Status.Error(e)
            } catch (e: GooglePlayServicesRepairableException) {
                Status.Error(e)
            } catch (e: IOException) {
                Status.Error(e)
            } catch (e: IllegalStateException) {
                Status.Error(e)
            }
        }.subscribeOn(Schedulers.io())
