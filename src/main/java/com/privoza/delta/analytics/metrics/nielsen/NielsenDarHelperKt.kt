/*
 * Holds the blocking pieces behind the DAR tag: a shared HTTP client created on first use, a
 * shared random source, the advertising id lookup and the GET request. getAdvertisingId fills
 * DarTag.advertisingId. Then fireNielsenDarTag puts the show code and id into the query and
 * returns the open response, which the caller must close.
 */
@file:JvmName("NielsenDarHelperKt")

package com.privoza.delta.analytics.metrics.nielsen

import android.content.Context
import androidx.annotation.WorkerThread
import com.privoza.delta.analytics.utilities.AnalyticsLogger
import com.privoza.delta.configuration.featureflags.DcgFeatureFlags
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException
import java.util.Random

private val okClient by lazy { OkHttpClient.Builder().build() }

internal val random = Random()

@WorkerThread
internal fun getAdvertisingId(applicationContext: Context): String {
    // With EnableAds off, the id service is never queried and the fixed value "optout" is sent
    // instead.
    if (!DcgFeatureFlags.getFlag("EnableAds")) {
        return "optout"
    }
    // A null id, or any of the three caught IO and Play services failures, also yields "optout",
    // so this path always returns a string.
    val adId = try {
        AdvertisingIdClient.getAdvertisingIdInfo(applicationContext).id ?: "optout"
    } catch (e: IOException) {
        e.printStackTrace()
        "optout"
    } catch (e: GooglePlayServicesNotAvailableException) {
        e.printStackTrace()
        "optout"
    } catch (e: GooglePlayServicesRepairableException) {
        e.printStackTrace()
        "optout"
    }
    AnalyticsLogger.d("Google Advertising Id: %s", adId)
    return adId
}

@WorkerThread
internal fun fireNielsenDarTag(tag: DarTag): Response? {
    // If BASE_URL fails to parse, url is null and no request is made. c9 becomes "devId," plus the
    // id, for example devId,optout. r holds the current time in milliseconds, so the query changes
    // from one millisecond to the next.
    val url = BASE_URL.toHttpUrlOrNull()
        ?.newBuilder()
        ?.addQueryParameter("pc", tag.showCode)
        ?.addQueryParameter("c9", "devId,${tag.advertisingId}")
        ?.addQueryParameter("r", System.currentTimeMillis().toString())
        ?.build()

    // execute is synchronous. Each caught failure is logged and turned into null, which the caller
    // treats as unsuccessful.
    return try {
        url?.let { Request.Builder().url(it).get().build() }
            ?.let { okClient.newCall(it).execute() }
    } catch (ex: NullPointerException) {
        Timber.w(ex, "Failed to get Nielsen Dar Response: ")
        null
    } catch (ex: IOException) {
        Timber.w(ex, "Failed to get Nielsen Dar Response: ")
        null
    } catch (ex: IllegalStateException) {
        Timber.w(ex, "Failed to get Nielsen Dar Response: ")
        null
    }
}

private const val BASE_URL = "http://secure-gl.imrworldwide.com/cgi-bin/m?ca=nlsn62924&cr=creative&ce=fox&ci=nlsnci388&am=4&at=view&rt=banner&st=image&c13=asid,YOUR_NIELSEN_APP_ID"
