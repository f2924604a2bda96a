/*
 * Keeps in-memory copies of several configuration sets and builds a CacheRefresher for each one.
 * Each refresher pulls from a network source and persists to a local cache, and most can fall back
 * to a bundled raw resource. Construction applies feature flags and starts every poller, taking
 * the remote URLs from the current main config. launchConfigLoads then runs on a background
 * coroutine: it fills the volatile fields from the saved cache or the bundled default, and asks
 * each poller to refresh. Until a field is set, its getter falls back to an androidx.startup
 * initializer component, so callers can read configs before the background load finishes.
 */
package config.mapping

import android.content.Context
import androidx.startup.AppInitializer
import app.config.ExternalStringsSaver
import backoff.BackoffPolicy
import backoff.BackoffPolicy.Defaults as BackoffDefaults
import app.cache.refresh.CacheRefresher
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.configuration.ConfigInitializer
import com.privoza.delta.configuration.ConfigService
import com.privoza.delta.configuration.DeviceFamilyInitializer
import com.privoza.delta.configuration.DalvoLioInitializer
import com.privoza.delta.configuration.RedesignDalvoLioInitializer
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.ErrorMapping
import com.privoza.delta.configuration.models.DalvoLio
import com.privoza.delta.configuration.models.iap.RedesignDalvoLio
import com.privoza.delta.result.mlp.DeviceFamilyMappingResult
import configresources.R
import app.config3.CachedConfigLoader
import app.config3.NetworkConfigSource
import app.config3.SavedConfigSource
import app.devicefamily.DeviceFamilyConfig
import devicefamily.DeviceFamilyMappingSource
import app.devicefamily.DeviceFamilyResultLoader
import app.di5.Supplier
import app.errors3.ErrorConfigStore
import app.errors3.ErrorMappingRepository
import errormapping.ErrorMappingSource
import app.ext.runWithContext
import app.featureflags.FeatureFlagApplier
import dalvolio.DalvoLioFileStore
import dalvolio.DalvoLioRepository
import dalvolio.RedesignDalvoLioFileStore
import dalvolio.RedesignDalvoLioRepository
import dalvolio.RemoteDalvoLioSource
import kotlinx.coroutines.launch
import app.localization.CachedStringsStore
import localization.StringConfigSource
import io.reactivex.Single
import okhttp3.OkHttpClient

/**
 * configFeatureFlagsInitializer must supply a FeatureFlagApplier, because initialize and
 * loadSavedConfig cast it with as, which throws ClassCastException for any other type.
 */
class ConfigRepository(
    private val context: Context,
    private val frontDoorPlugin: FrontDoorPlugin,
    private val service: ConfigService,
    private val parser: JsonConverter,
    private val client: OkHttpClient,
    private val dispatcher: CoroutineDispatchers,
    private val configFeatureFlagsInitializer: Supplier<*>
) {
    @Volatile
    private var cachedDcgConfig: DcgConfig? = null

    @Volatile
    private var cachedDalvoLio: DalvoLio? = null

    @Volatile
    private var cachedErrorMapping: ErrorMapping? = null

    @Volatile
    private var cachedRedesignDalvoLio: RedesignDalvoLio? = null

    @Volatile
    private var cachedDeviceFamilyMapping: DeviceFamilyMappingResult? = null

    /**
     * These pollers are assigned by the start methods during init. The error and device family
     * pollers stay unassigned when their URL is null, so the code that refreshes them checks
     * isInitialized first.
     */
    private lateinit var dcgConfigSourcePollingManager: CacheRefresher<DcgConfig>
    private lateinit var dalvoLioSourcePollingManager: CacheRefresher<DalvoLio>
    private lateinit var stringConfigSourcePollingManager: CacheRefresher<String>
    private lateinit var errorMappingSourcePollingManager: CacheRefresher<ErrorMapping>
    private lateinit var deviceFamilyMappingSourcePollingManager: CacheRefresher<DeviceFamilyMappingResult>

    private fun startDcgConfigPolling() {
        val configCache = SavedConfigSource(context, parser)
        val configSource = NetworkConfigSource(frontDoorPlugin, service, parser)
        val configStore = CachedConfigLoader(context, R.raw.saved_config, parser)
        // The network source feeds the refresher, SavedConfigSource persists its results and
        // CachedConfigLoader reads the bundled saved_config resource. This is the only builder
        // here that calls setRefreshOnStart(false).
        dcgConfigSourcePollingManager = CacheRefresher.factory.newBuilder<DcgConfig>(configSource)
            .cache(configCache)
            .loader(configStore)
            .backoff(BackoffPolicy(BackoffDefaults.create()))
            .setRefreshOnStart(false)
            .build()

        dcgConfigSourcePollingManager.scheduleRefresh()
    }

    private fun startDeviceFamilyMappingPolling(remoteConfigUrl: String?) {
        // A null URL in the main config skips this poller entirely, and loadDeviceFamilyMapping
        // then loads only the cached or bundled mapping.
        if (remoteConfigUrl == null) return
        val localConfigSource = DeviceFamilyConfig(context, parser)
        val remoteConfigSource = DeviceFamilyMappingSource(parser, client, remoteConfigUrl)
        val dataLoader = DeviceFamilyResultLoader(context, R.raw.device_family_mapping, parser)
        deviceFamilyMappingSourcePollingManager = CacheRefresher.factory.newBuilder<DeviceFamilyMappingResult>(remoteConfigSource)
            .cache(localConfigSource)
            .loader(dataLoader)
            .backoff(BackoffPolicy(BackoffDefaults.create()))
            .build()

        deviceFamilyMappingSourcePollingManager.scheduleRefresh()
    }

    private fun startErrorMappingPolling(remoteConfigUrl: String?) {
        // Same rule as the device family poller: without an errorCodeMapping URL, no error mapping
        // poller exists.
        if (remoteConfigUrl == null) return
        val localConfigSource = ErrorConfigStore(context, parser)
        val remoteConfigSource = ErrorMappingSource(parser, client, remoteConfigUrl)
        val dataLoader = ErrorMappingRepository(context, R.raw.custom_error_config, parser)
        errorMappingSourcePollingManager = CacheRefresher.factory.newBuilder<ErrorMapping>(remoteConfigSource)
            .cache(localConfigSource)
            .loader(dataLoader)
            .backoff(BackoffPolicy(BackoffDefaults.create()))
            .build()

        errorMappingSourcePollingManager.scheduleRefresh()
    }

    private fun startDalvoLioPolling() {
        val configCache = DalvoLioFileStore(context, parser)
        // The remote source receives the main config once, at construction. During init
        // cachedDcgConfig is still null, so this value comes from the ConfigInitializer fallback.
        val configSource = RemoteDalvoLioSource(service, parser, getConfigSync())
        val configStore = DalvoLioRepository(context, R.raw.iap_config, parser)
        dalvoLioSourcePollingManager = CacheRefresher.factory.newBuilder<DalvoLio>(configSource)
            .cache(configCache)
            .loader(configStore)
            .backoff(BackoffPolicy(BackoffDefaults.create()))
            .build()

        dalvoLioSourcePollingManager.scheduleRefresh()
    }

    private fun startStringPolling(remoteConfigUrl: String) {
        val localConfigSource = CachedStringsStore(context)
        val remoteConfigSource = StringConfigSource(remoteConfigUrl, client)
        // Strings have no bundled loader, only the remote source and the local CachedStringsStore.
        stringConfigSourcePollingManager = CacheRefresher.factory.newBuilder<String>(remoteConfigSource)
            .cache(localConfigSource)
            .backoff(BackoffPolicy(BackoffDefaults.create()))
            .build()

        stringConfigSourcePollingManager.scheduleRefresh()
    }

    /**
     * Constructing the repository already applies flags and schedules every poller, so the
     * lateinit pollers exist before launchConfigLoads can touch them.
     */
    init {
        initialize()
    }

    private fun initialize() {
        // Flags are applied before any poller starts, from whatever getConfigSync yields at this
        // point.
        val featureFlagsInitializer = configFeatureFlagsInitializer.get() as FeatureFlagApplier
        featureFlagsInitializer.applyConfig(getConfigSync())
        startDcgConfigPolling()
        startDalvoLioPolling()
        getConfigSync().apply {
            startErrorMappingPolling(errorCodeMapping)
            // strings must be non-null in the main config; a null here throws NullPointerException
            // and aborts construction.
            startStringPolling(strings!!)
            startDeviceFamilyMappingPolling(deviceFamilyMapping)
        }
    }

    fun launchConfigLoads() {
        // All six loads run one after another in a single coroutine, so an exception in an earlier
        // load stops the later ones from running.
        dispatcher.defaultScope().launch(dispatcher.defaultDispatcher()) {
            loadSavedConfig()
            loadDalvoLio()
            loadRedesignDalvoLio()
            refreshStrings()
            loadDeviceFamilyMapping()
            loadErrorMapping()
        }
    }

    private suspend fun loadDalvoLio() {
        val fileStore = DalvoLioFileStore(context, parser)
        val defaultConfig = DalvoLioRepository(context, R.raw.iap_config, parser)
        // A saved file takes precedence, and the bundled iap_config is parsed only when read()
        // returns null. The field is set before the poller refresh is requested.
        cachedDalvoLio = fileStore.read() ?: defaultConfig.loadConfig()
        runWithContext {
            dalvoLioSourcePollingManager.refreshCache()
        }
    }

    private suspend fun loadRedesignDalvoLio() {
        val fileStore = RedesignDalvoLioFileStore(context, parser)
        val defaultConfig = RedesignDalvoLioRepository(context, R.raw.redesign_iap_config, parser)
        // Same precedence as loadDalvoLio, with the bundled redesign_iap_config as the fallback.
        cachedRedesignDalvoLio = fileStore.read() ?: defaultConfig.loadConfig()
        runWithContext {
            dalvoLioSourcePollingManager.refreshCache()
        }
    }

    private suspend fun refreshStrings() {
        // Strings are saved to preferences first, and the remote refresh is requested only
        // afterwards.
        ExternalStringsSaver(context, parser).saveStringsToPrefs()
        runWithContext {
            stringConfigSourcePollingManager.refreshCache()
        }
    }

    private suspend fun loadErrorMapping() {
        val fileStore = ErrorConfigStore(context, parser)
        val defaultConfig = ErrorMappingRepository(context, R.raw.custom_error_config, parser)
        cachedErrorMapping = fileStore.loadMapping() ?: defaultConfig.loadConfig()
        // This guard is needed because startErrorMappingPolling returns early on a null URL;
        // without it, the lateinit access would throw UninitializedPropertyAccessException.
        if (::errorMappingSourcePollingManager.isInitialized) {
            runWithContext {
                errorMappingSourcePollingManager.refreshCache()
            }
        }
    }

    private suspend fun loadSavedConfig() {
        val savedConfig = CachedConfigLoader(context, R.raw.saved_config, parser)
        val configCache = SavedConfigSource(context, parser)
        // When readConfig returns null, the bundled saved_config resource is parsed instead. From
        // here on, getConfigSync returns this value and no longer uses the initializer fallback.
        cachedDcgConfig = configCache.readConfig() ?: savedConfig.loadConfig()
        // Flags are applied again from the loaded config.
        (configFeatureFlagsInitializer.get() as FeatureFlagApplier).applyConfig(cachedDcgConfig!!)
        // The refresh is requested only after flags have been re-applied from the loaded config.
        runWithContext {
            dcgConfigSourcePollingManager.refreshCache()
        }
    }

    private suspend fun loadDeviceFamilyMapping() {
        val savedConfig = DeviceFamilyConfig(context, parser)
        val defaultConfig = DeviceFamilyResultLoader(context, R.raw.device_family_mapping, parser)
        // The saved mapping is preferred, and the bundled device_family_mapping resource is used
        // when loadConfig returns null.
        cachedDeviceFamilyMapping = savedConfig.loadConfig() ?: defaultConfig.loadConfig()
        // The guard mirrors the one in loadErrorMapping, since the device family poller may never
        // have been created.
        if (::deviceFamilyMappingSourcePollingManager.isInitialized) {
            runWithContext {
                deviceFamilyMappingSourcePollingManager.refreshCache()
            }
        }
    }

    fun getConfigSingle(): Single<DcgConfig> {
        // Single.just captures the value at call time, so the Single does not re-read the cache on
        // subscribe. A Single built before loadSavedConfig runs keeps emitting the initializer's
        // config.
        return Single.just(getConfigSync())
    }

    fun getConfigSync(): DcgConfig {
        // The loaded config is returned once set; otherwise the ConfigInitializer component is
        // resolved through androidx.startup on the calling thread.
        cachedDcgConfig?.let { return it }
        return AppInitializer.getInstance(context).initializeComponent(ConfigInitializer::class.java)
    }

    @Suppress("UnusedPrivateMember")
    fun getConfigAsync(): Single<DcgConfig> {
        // This delegates to getConfigSingle and has the same eager capture, so nothing here runs
        // asynchronously.
        return getConfigSingle()
    }

    fun getDeviceFamilyMapping(): DeviceFamilyMappingResult {
        cachedDeviceFamilyMapping?.let { return it }
        // Same fallback pattern as getConfigSync, using DeviceFamilyInitializer until
        // loadDeviceFamilyMapping has set the field.
        return AppInitializer.getInstance(context).initializeComponent(DeviceFamilyInitializer::class.java)
    }

    /**
     * Falls back to the DalvoLioInitializer component until the cached IAP config is set.
     */
    fun getDalvoLio(): DalvoLio {
        cachedDalvoLio?.let { return it }
        return AppInitializer.getInstance(context).initializeComponent(DalvoLioInitializer::class.java)
    }

    /**
     * Falls back to the RedesignDalvoLioInitializer component until the cached redesign config is
     * set.
     */
    fun getRedesignDalvoLio(): RedesignDalvoLio {
        cachedRedesignDalvoLio?.let { return it }
        return AppInitializer.getInstance(context).initializeComponent(RedesignDalvoLioInitializer::class.java)
    }
}
