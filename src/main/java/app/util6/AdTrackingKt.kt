/*
 * Reads the ad-tracking setting and advertising ID as an RxJava Single of Status holding a Boolean
 * and an optional ID string. For the "amazon" flavor both come from secure system settings;
 * otherwise Google Play services' AdvertisingIdClient is queried on the IO scheduler, and its
 * known failures are turned into Status.Error values.
 */
package app.util6

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import android.content.ContentResolver
import android.content.Context
import android.provider.Settings
import app.env.Environment2
import app.result.Status
import io.reactivex.Single
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import io.reactivex.schedulers.Schedulers

/**
 * Only 0 and 1 are accepted: 0 yields true and 1 yields false.
 */
internal fun isTrackingAllowed(adTrackingValue: Int): Boolean = when (adTrackingValue) {
    0 -> true
    1 -> false
    else -> throw IllegalStateException("Amazone Ad Tracking is not supported")
}

fun getAdvertisingInfo(context: Context, contentResolver: ContentResolver, buildFlavor: Environment2): Single<Status<Pair<Boolean, String?>>> {
    // On this path the setting is read eagerly when getAdvertisingInfo is called, and an exception
    // from isTrackingAllowed inside map reaches subscribers as an error.
    return if (buildFlavor.value == "amazon") {
        // a missing setting reads as 2, which isTrackingAllowed rejects
        Single.just(Settings.Secure.getInt(contentResolver, "limit_ad_tracking", 2))
            .map { it ->
                val isTrackingAllowed = isTrackingAllowed(it)
                // The ID is read only when tracking is allowed; otherwise the pair holds null.
                val advertisingId = if (isTrackingAllowed) {
                    Settings.Secure.getString(contentResolver, "advertising_id")
                } else null

                Status.SuccessStatus(Pair(isTrackingAllowed, advertisingId))
            }
    } else {
        // fromCallable defers the blocking Play services lookup until subscription, and
        // subscribeOn moves it off the caller's thread.
        Single.fromCallable { fetchAdInfo(context) }.subscribeOn(Schedulers.io())
    }
}

private fun fetchAdInfo(context: Context): Status<Pair<Boolean, String?>> =
    try {
        // A null info object counts as limit-ad-tracking enabled (true).
        val isLimitAdTracking = AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)?.isLimitAdTrackingEnabled
                ?: true
        val adId = AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext).id
        Status.SuccessStatus(Pair(isLimitAdTracking, adId))
    } catch (it: GooglePlayServicesNotAvailableException) {
        Status.Error(it)
    } catch (it: GooglePlayServicesRepairableException) {
        Status.Error(it)
    } catch (ioe: IOException) {
        Status.Error(ioe)
    } catch (e: IllegalStateException) {
        Status.Error(e)
    }
