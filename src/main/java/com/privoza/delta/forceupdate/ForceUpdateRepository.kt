/*
 * Fetches a JSON force-update config over HTTP and decides from its tiers whether this build must
 * be updated. shouldForceUpdate downloads the config on the IO dispatcher, then scans the tiers on
 * the default dispatcher, comparing app and OS version strings as three numeric parts. Any failure
 * along the way, from a bad HTTP status to an unparseable version string, is logged and treated as
 * no update needed.
 */
package com.privoza.delta.forceupdate

import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.constants.AppInfo
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider
import com.privoza.delta.forceupdate.model.ForceUpdateResponse
import com.privoza.delta.forceupdate.model.ForceUpdateTier
import java.io.IOException
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * Abstraction for making Network calls
 */
class ForceUpdateRepository @Inject constructor(
    private val client: OkHttpClient,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val parser: JsonParser,
    frontDoorPlugin: FrontDoorPlugin,
    buildConfigProvider: BuildConfigProvider,
    private val appInfo: AppInfo
) : AppUpdateInteractor {
    private val baseUrl = frontDoorPlugin.configBaseUrl
    private val app = frontDoorPlugin.frontDoor.toString().lowercase()
    /**
     * Debuggable builds read the staging config; all others read prod.
     */
    private val environment = if (buildConfigProvider.isDebuggable) { "staging" } else { "prod" }

    override suspend fun shouldForceUpdate() = coroutineScope {
        try {
            val response = getConfigurationSynchronous(baseUrl, app, environment)
            val isUpdateRequired = isForceUpdateRequired(response)
            isUpdateRequired
        } catch (e: Exception) {
            Timber.e("Force update exception: $e")
            false
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun getConfigurationSynchronous(
        baseUrl: String,
        app: String,
        environment: String
    ): ForceUpdateResponse =
        withContext(dispatcherProvider.io()) {
            Timber.d("Getting $environment force update config")
            // For example, baseUrl B and app delta give
            // B/delta/forceupdate/forceupdate-staging.json on a debuggable build.
            val url = "$baseUrl/$app/forceupdate/forceupdate-$environment.json"
            val request: Request = Request
                .Builder()
                .url(url)
                .build()

            // The blocking execute runs on the IO dispatcher, and use closes the response even
            // when one of the throws below fires.
            client.newCall(request).execute()
                .use { response ->
                    if (!response.isSuccessful) {
                        throw IOException("Force Update call failed.")
                    }
                    // A non-2xx status, a missing body or a null parse result each throw
                    // IOException, which shouldForceUpdate turns into false.
                    val responseBody = response.body?.string()
                        ?: throw IOException("Force Update call returned empty.")
                    parser.fromJson(responseBody, ForceUpdateResponse::class.java)
                        ?: throw IOException("Failed to parse Force Update Response.")
                }
        }

    private suspend fun isForceUpdateRequired(forceUpdateResponse: ForceUpdateResponse) =
        withContext(dispatcherProvider.default()) {
            // Returns true at the first enabled tier where the app version is below the tier's
            // minimum and the OS meets the tier's minimum OS version; e.g. app 1.2.0 against
            // minimum 1.3 with OS 10 against minimum 8 gives true.
            for (forceUpdateTier: ForceUpdateTier in forceUpdateResponse.forceUpdateTiers) {
                // Tier is not enabled
                if (!forceUpdateTier.enabled) {
                    continue
                }

                // App is within today supported version
                if (!v1IsLessThanV2(
                        appInfo.versionName,
                        forceUpdateTier.minimumVersionNumber
                    )
                ) {
                    continue
                }

                // App's OS is too old for this tier
                if (v1IsLessThanV2(
                        appInfo.osVersion,
                        forceUpdateTier.minimumOSVersionNumber
                    )
                ) {
                    continue
                }
                return@withContext true
            }
            false
        }

    internal fun v1IsLessThanV2(v1: String, v2: String): Boolean {
        val v1Int = stringVersionToIntArr(v1)
        val v2Int = stringVersionToIntArr(v2)
        // Compares the three parts in order and returns at the first difference, so 1.10 against
        // 1.9 is false because 10 is greater than 9 numerically.
        for (i in 0..2) {
            if (v1Int[i] != v2Int[i]) {
                return v1Int[i] < v2Int[i]
            }
        }

        // Equal versions are not less, so an app exactly at the minimum is not forced to update.
        return false
    }

    /**
     * Convert app version code to an array of 3 integers
     * Example:
     *     0.8.3_1 -> [0, 8, 3]
     */
    private fun stringVersionToIntArr(s: String): IntArray {
        // Sanitize input
        val versionToProcess = s.split("_")[0]

        // Process
        val matcher: Matcher = Pattern
            .compile("(\\d+)\\.?(\\d+)?\\.?(\\d+)?")
            .matcher(versionToProcess)

        if (!matcher.matches()) {
            throw IllegalArgumentException("Malformed version string")
        }

        // Missing parts become 0, so 2 gives [2, 0, 0] and 1.5 gives [1, 5, 0].
        return intArrayOf(
            Integer.parseInt(matcher.group(1) ?: "0"),
            Integer.parseInt(matcher.group(2) ?: "0"),
            Integer.parseInt(matcher.group(3) ?: "0")
        )
    }
}
