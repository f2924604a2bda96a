/*
 * Fetches a rules JSON document for a rule kind and a rules version, either over the network or
 * from a raw resource bundled with the module. getRemoteRules resolves the URL with
 * getUrlByRuleType and passes it to downloadRemoteRules. downloadRemoteRules runs the request
 * asynchronously on the shared OkHttp client and reports the body or an error through callbacks.
 * getDefaultLocalRules instead maps the kind and version to a raw resource, reads it synchronously
 * and returns it as a string. Both paths report their timing to the supplied Benchmarking as a
 * PerformanceEvent.
 */
package com.valroto.android.velsavio.rulesengine.download

import android.content.Context
import android.content.res.Resources
import android.os.SystemClock

import com.valroto.android.velsavio.common.analytics.enums.EventSubType
import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.rulesengine.R
import com.valroto.android.velsavio.rulesengine.benchmarking.Benchmarking
import com.valroto.android.velsavio.rulesengine.benchmarking.model.PerformanceEvent
import com.valroto.android.velsavio.rulesengine.configuration.version.Versions
import com.valroto.android.velsavio.rulesengine.constants.Constants
import com.valroto.android.velsavio.rulesengine.constants.UrlConstants
import com.valroto.android.velsavio.rulesengine.download.enums.RuleType
import com.valroto.android.velsavio.rulesengine.download.interfaces.RulesDownloadInterface

import java.io.IOException
import java.io.InputStream
import java.net.URL

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * An implementation of the [RulesDownloadInterface] that downloads the rules files for the [Formatter] objects.
 * The rules can either be downloaded remote or local and one of the following [RuleType] supported is declared below.
 *
 * RULES_CATEGORY
 * RULES_CTA
 * RULES_EPG_LISTING
 * RULES_EVENT
 * RULES_PROMO
 * RULES_SERIES
 * RULES_VIDEO
 *
 */
internal class RulesDownloadManager : RulesDownloadInterface {

    /**
     * Executes the network call using OKHttp
     */
    private val client = OkHttpClient()

    /**
     * Downloads the [RuleConfig] and returns the response body on the provided callback
     */
    private fun downloadRemoteRules(
        ruleType: RuleType,
        url: URL,
        benchmarking: Benchmarking,
        onSuccess: (String) -> Unit,
        onFailure: (Throwable) -> Unit) {
        // The clock starts before enqueue, so the measured time includes any wait in the OkHttp
        // dispatcher queue. elapsedRealtime is monotonic, so wall-clock changes cannot skew the
        // difference.
        val startTimeMilliseconds: Long = SystemClock.elapsedRealtime()
        // enqueue returns at once, and OkHttp calls back on its own background thread, so
        // onSuccess and onFailure also run off the caller's thread.
        client.newCall(Request.Builder().url(url).build()).enqueue(object: Callback {
            // Reached for failures that produce no HTTP response, such as a lost connection, a
            // timeout or a cancellation. No benchmark event is recorded on this path.
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val endTimeMilliseconds: Long = SystemClock.elapsedRealtime()
                // Measured once the status and headers arrive but before the body is read, so body
                // transfer time is not counted. The same figure fills both time fields of the
                // event.
                val totalTimeMillisecond: Long = endTimeMilliseconds - startTimeMilliseconds
                // Sent for every HTTP response, including error codes, so failed fetches still
                // appear with their code and message.
                benchmarking.benchmarkEvent(
                    PerformanceEvent(
                        eventSubType = EventSubType.GET_RULES_REMOTE.toString(),
                        eventDetail = ruleType.toString(),
                        httpCode = response.code,
                        httpMessage = response.message,
                        httpResponseTimeMs = totalTimeMillisecond,
                        performanceBenchmarkTimeMs = totalTimeMillisecond,
                        baseUrl = url.host,
                        urlPath = url.path,
                        fullUrl = url.toString()
                    )
                )
                // use closes the response and its body stream after either branch, even if
                // onSuccess throws.
                response.use {
                    // True only for status codes 200 through 299. The default client built above
                    // follows redirects itself, so this sees the final response.
                    if (response.isSuccessful) {
                        // Before the body is handed to onSuccess, the regex strips every tab and
                        // newline character from it.
                        onSuccess(response.body!!.string().replace(Regex("[\t\n]"), ""))
                    } else {
                        // A non-2xx reply becomes an IOException and its body is never read; for
                        // example, a 404 gives the message "Unexpected code 404".
                        onFailure(IOException("Unexpected code ${response.code}"))
                    }
                }
            }
        })
    }

    /**
     * Retrieves the url associated with the [RuleType] provided same for the [Versions] provided.
     */
    private fun getUrlByRuleType(ruleType: RuleType, versions: Versions): URL {
        return when (ruleType) {
            RuleType.RULES_VIDEO -> URL(UrlConstants.DOWNLOAD_RULES_VIDEO_PROD.replace(UrlConstants.PLACEHOLDER_RULES_VERSION, versions.toString()))
            RuleType.RULES_CTA -> URL(UrlConstants.DOWNLOAD_RULES_CTAS_PROD.replace(UrlConstants.PLACEHOLDER_RULES_VERSION, versions.toString()))
            RuleType.RULES_SERIES -> URL(UrlConstants.DOWNLOAD_RULES_SERIES_PROD.replace(UrlConstants.PLACEHOLDER_RULES_VERSION, versions.toString()))
            RuleType.RULES_EPG_LISTING -> URL(UrlConstants.DOWNLOAD_RULES_EPG_LISTING_PROD.replace(UrlConstants.PLACEHOLDER_RULES_VERSION, versions.toString()))
            RuleType.RULES_CATEGORY -> URL(UrlConstants.DOWNLOAD_RULES_CATEGORY_PROD.replace(UrlConstants.PLACEHOLDER_RULES_VERSION, versions.toString()))
            RuleType.RULES_EVENT -> URL(UrlConstants.DOWNLOAD_RULES_EVENT_PROD.replace(UrlConstants.PLACEHOLDER_RULES_VERSION, versions.toString()))
            RuleType.RULES_PROMO -> URL(UrlConstants.DOWNLOAD_RULES_PROMO_PROD.replace(UrlConstants.PLACEHOLDER_RULES_VERSION, versions.toString()))
            else -> URL(UrlConstants.DOWNLOAD_RULES_CTAS_PROD.replace(UrlConstants.PLACEHOLDER_RULES_VERSION, versions.toString()))
        }
    }

    /**
     * Retrieves the local default rules from resources for this [RuleType] and [Versions].
     * If the resource is not found an empty string is returned
     */
    override fun getDefaultLocalRules(
        context: Context,
        ruleType: RuleType,
        versions: Versions,
        benchmarking: Benchmarking
    ): String {
        // The timing covers both the resource lookup and the read, and it is reported only when
        // both succeed.
        val startTimeMilliseconds: Long = SystemClock.elapsedRealtime()
        // The outer when and the nested ones without else name every case. Adding a RuleType, or a
        // Versions value, fails compilation until it is mapped here.
        val resource: Int = when (ruleType) {
            RuleType.RULES_VIDEO -> {
                when (versions) {
                    // LATEST_RULES_VERSION loads the same file as VERSION_1_4_0, and the other
                    // kinds repeat this pairing.
                    Versions.VERSION_1_4_0, Versions.LATEST_RULES_VERSION -> R.raw.rules_video_1_4_0
                    Versions.VERSION_1_3_0 -> R.raw.rules_video_1_3_0
                    Versions.VERSION_1_2_0 -> R.raw.rules_video_1_2_0
                    Versions.VERSION_1_1_0 -> R.raw.rules_video_1_1_0
                    Versions.VERSION_1_0_0 -> R.raw.rules_video_1_0_0
                }
            }
            // ALL names no single rules file; as in getUrlByRuleType, it falls back to the CTA
            // rules.
            RuleType.RULES_CTA, RuleType.ALL -> {
                when (versions) {
                    Versions.VERSION_1_4_0, Versions.LATEST_RULES_VERSION -> R.raw.rules_cta_1_4_0
                    Versions.VERSION_1_3_0 -> R.raw.rules_cta_1_3_0
                    Versions.VERSION_1_2_0 -> R.raw.rules_cta_1_2_0
                    Versions.VERSION_1_1_0 -> R.raw.rules_cta_1_1_0
                    Versions.VERSION_1_0_0 -> R.raw.rules_cta_1_0_0
                }
            }
            RuleType.RULES_SERIES -> {
                when (versions) {
                    Versions.VERSION_1_4_0, Versions.LATEST_RULES_VERSION -> R.raw.rules_series_1_4_0
                    Versions.VERSION_1_3_0 -> R.raw.rules_series_1_3_0
                    Versions.VERSION_1_2_0 -> R.raw.rules_series_1_2_0
                    Versions.VERSION_1_1_0 -> R.raw.rules_series_1_1_0
                    Versions.VERSION_1_0_0 -> R.raw.rules_series_1_0_0
                }
            }
            RuleType.RULES_EPG_LISTING -> {
                when (versions) {
                    Versions.VERSION_1_4_0, Versions.LATEST_RULES_VERSION -> R.raw.rules_epg_listing_1_4_0
                    Versions.VERSION_1_3_0 -> R.raw.rules_epg_listing_1_3_0
                    Versions.VERSION_1_2_0 -> R.raw.rules_epg_listing_1_2_0
                    Versions.VERSION_1_1_0 -> R.raw.rules_epg_listing_1_1_0
                    Versions.VERSION_1_0_0 -> R.raw.rules_epg_listing_1_0_0
                }
            }
            RuleType.RULES_CATEGORY -> {
                when (versions) {
                    Versions.VERSION_1_4_0, Versions.LATEST_RULES_VERSION -> R.raw.rules_category_1_4_0
                    Versions.VERSION_1_3_0 -> R.raw.rules_category_1_3_0
                    Versions.VERSION_1_2_0 -> R.raw.rules_category_1_2_0
                    Versions.VERSION_1_1_0 -> R.raw.rules_category_1_1_0
                    Versions.VERSION_1_0_0 -> R.raw.rules_category_1_0_0
                }
            }
            RuleType.RULES_EVENT -> {
                when (versions) {
                    // Only three event files are referenced. Every other version, including
                    // LATEST_RULES_VERSION, VERSION_1_1_0 and VERSION_1_0_0, loads the 1_4_0 file.
                    Versions.VERSION_1_4_0 -> R.raw.rules_event_1_4_0
                    Versions.VERSION_1_3_0 -> R.raw.rules_event_1_3_0
                    Versions.VERSION_1_2_0 -> R.raw.rules_event_1_2_0
                    else -> R.raw.rules_event_1_4_0
                }
            }
            RuleType.RULES_PROMO -> {
                when (versions) {
                    // Only 1_4_0 and 1_3_0 are mapped by name. Any other version falls through to
                    // the 1_4_0 file.
                    Versions.VERSION_1_4_0 -> R.raw.rules_promo_1_4_0
                    Versions.VERSION_1_3_0 -> R.raw.rules_promo_1_3_0
                    else -> R.raw.rules_promo_1_4_0
                }
            }
        }
        // This stays null unless the read completes, and the return below relies on that to choose
        // the fallback.
        var json: String? = null

        try {
            // openRawResource throws Resources.NotFoundException when the id has no resource. That
            // is the only exception the catch below handles.
            val inputStream: InputStream = context.applicationContext.resources.openRawResource(resource)
            val buffer = inputStream.use {
                // The buffer is sized from available() and filled by a single read call.
                // String(buffer) later decodes it with the platform default charset, which is
                // UTF-8 on Android.
                val available = it.available()
                ByteArray(available).also { bytes -> it.read(bytes) }
            }

            val endTimeMilliseconds: Long = SystemClock.elapsedRealtime()
            val totalTimeMillisecond: Long = endTimeMilliseconds - startTimeMilliseconds
            benchmarking.benchmarkEvent(
                PerformanceEvent(
                    eventSubType = EventSubType.GET_RULES_LOCAL.toString(),
                    eventDetail = ruleType.toString(),
                    performanceBenchmarkTimeMs = totalTimeMillisecond
                )
            )

            json = String(buffer)
        } catch (exception: Resources.NotFoundException) {
            exception.printStackTrace()
            // The error is printed and logged but not rethrown, so to the caller a missing
            // resource looks like an empty rules document.
            Logger.e(Constants.TAG, exception.message, exception)
        }

        // Gives Constants.EMPTY_STRING when json is still null, so this method never returns null.
        return json ?: Constants.EMPTY_STRING
    }

    /**
     * Retrieves the remote rules from the network for this [RuleType] and [Versions]
     * The result of the network call is returned in the success callback or failure callback
     */
    override fun getRemoteRules(
        ruleType: RuleType,
        versions: Versions,
        benchmarking: Benchmarking,
        onSuccess: (String) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // The URL is built synchronously here before any network work starts; every later result
        // arrives through the callbacks.
        downloadRemoteRules(ruleType, getUrlByRuleType(ruleType, versions), benchmarking, onSuccess, onFailure)
    }
}
