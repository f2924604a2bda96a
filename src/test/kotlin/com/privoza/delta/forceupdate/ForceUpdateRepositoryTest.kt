/*
 * Runs ForceUpdateRepository against an OkHttpClient whose interceptor answers each call itself,
 * with the given JSON as a 200 or with a 404, and records every requested URL. Each call to
 * shouldForceUpdate builds a fresh client and repository. tier writes one entry of the android
 * list. The tests check which tiers force an update and which file is fetched.
 */
package com.privoza.delta.forceupdate

import com.google.gson.Gson
import com.privoza.delta.DeltaBuildConfigProvider
import com.privoza.delta.DeltaFrontDoorPlugin
import com.privoza.delta.common.GsonParser
import com.privoza.delta.common.constants.AppInfo
import com.privoza.delta.common.scheduler.AppCoroutineDispatcherProvider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ForceUpdateRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Each test gets a new list, since JUnit makes a fresh instance for each test method, so
     * single() sees only that test's call.
     */
    private val requested = mutableListOf<String>()

    /** The force-update file is answered by the client itself: [json] with 200, or 404 when null. */
    private fun shouldForceUpdate(json: String?, appVersion: String = "2.9.1_7") = runBlocking {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requested += chain.request().url.toString()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(if (json == null) 404 else 200).message("")
                .body((json ?: "").toResponseBody()).build()
        }.build()
        ForceUpdateRepository(
            client, AppCoroutineDispatcherProvider, GsonParser(Gson()), DeltaFrontDoorPlugin(context),
            DeltaBuildConfigProvider(context), AppInfo(versionName = appVersion, osVersion = "34")
        ).shouldForceUpdate()
    }

    private fun tier(enabled: Boolean, minimumOs: String, minimumVersion: String) =
        """{"enabled":$enabled,"minimumOSVersionNumber":"$minimumOs","minimumVersionNumber":"$minimumVersion"}"""

    @Test
    fun anEnabledTierAboveTheAppsVersionForcesTheUpdate() {
        // 2.10 counts as above 2.9.1_7 only if versions compare part by part as numbers (10 > 9);
        // compared as text, "2.10" sorts below "2.9".
        assertTrue(shouldForceUpdate("""{"android":[${tier(true, "21", "2.10")}]}"""))
        val environment = if (DeltaBuildConfigProvider(context).isDebuggable) "staging" else "prod"
        assertEquals("http://localhost:8765/unspecified/forceupdate/forceupdate-$environment.json", requested.single())
    }

    @Test
    fun tiersThatAreOffNeedANewerOsOrAreMetAreSkipped() {
        // Each tier fails on its own: the first is off, the second needs OS 35 while osVersion is
        // 34, and the third asks for 2.9.1, which the test counts as met by 2.9.1_7.
        val tiers = listOf(tier(false, "21", "9"), tier(true, "35", "9"), tier(true, "21", "2.9.1"))
        assertFalse(shouldForceUpdate("""{"android":[${tiers.joinToString(",")}]}"""))
    }

    @Test
    fun aFailedAnswerOrAMalformedVersionNeverForcesTheUpdate() {
        assertFalse(shouldForceUpdate(null))
        // The minimum 3 is above 2.x, so the false expected here comes from 2.x failing to parse,
        // not from the comparison.
        assertFalse(shouldForceUpdate("""{"android":[${tier(true, "21", "3")}]}""", appVersion = "2.x"))
    }
}
