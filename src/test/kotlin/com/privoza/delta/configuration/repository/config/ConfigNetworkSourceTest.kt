/*
 * Builds the configuration pipeline from the same generated provider methods the app's dependency
 * graph uses, against a local server started for the test. A polling manager fetches through the
 * network source and writes into the cache. The test waits until the cache holds data, then reads
 * the config through the manager.
 */
package com.privoza.delta.configuration.repository.config

import com.google.gson.GsonBuilder
import com.privoza.delta.DeltaBuildConfigProvider
import com.privoza.delta.DeltaFrontDoorPlugin
import com.privoza.delta.common.GsonParser
import com.privoza.delta.common.source.SourcePollingManager
import com.privoza.delta.configuration.inject.ConfigModule_Companion_ProvideConfigOkHttpClientFactory
import com.privoza.delta.configuration.inject.ConfigModule_Companion_ProvideConfigServiceFactory
import com.privoza.delta.configuration.models.SearchResultItemDeserializer
import com.privoza.delta.configuration.models.SearchResultItemType
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigNetworkSourceTest {

    /**
     * Resolved per test instance, because JUnit creates a new instance for each test.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val server = LocalServer.start(LocalServer.DATA, LocalServer.PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun theServedConfigIsSavedAndReadBack() {
        // the config's type adapter as the application registers it (DCGApplication)
        val gson = GsonBuilder().registerTypeAdapter(SearchResultItemType::class.java, SearchResultItemDeserializer()).create()
        val parser = GsonParser(gson)
        val frontDoorPlugin = DeltaFrontDoorPlugin(context)
        // The static provider methods on the generated factories build the client and service
        // exactly as the app's graph would.
        val client = ConfigModule_Companion_ProvideConfigOkHttpClientFactory
            .provideConfigOkHttpClient(DeltaBuildConfigProvider(context))
        val service = ConfigModule_Companion_ProvideConfigServiceFactory
            .provideConfigService(gson, frontDoorPlugin, client)
        val cache = ConfigCacheSource(context, parser)

        // The cache is set before build(), so fetched config lands where the wait loop below reads
        // it.
        val config = SourcePollingManager.withSource(ConfigNetworkSource(frontDoorPlugin, service, parser))
            .setCache(cache)
            .build()
        config.start()
        // Waits up to 100 × 50 ms, about five seconds, sleeping only while the cache is still
        // empty.
        repeat(100) { if (cache.getData() == null) Thread.sleep(50) }

        // getData suspends, hence runBlocking; the expected URL is the strings address found in
        // the served config.
        assertEquals("http://localhost:8765/dcg/android/1/strings.json", runBlocking { config.getData() }?.strings)
    }
}
