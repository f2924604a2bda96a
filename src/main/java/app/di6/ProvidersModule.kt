/*
 * Factory functions that turn the Application or Context into platform services, preference
 * stores, schedulers, keys and build metadata for dependency injection. Most are one-line lookups.
 * Two pick a key by feature flag, one opens encrypted preferences, and one builds build metadata
 * from package info that may be absent. None caches a result; each call repeats its lookup or
 * construction.
 */
package app.di6

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import androidx.work.WorkManager
import app.coroutine.AppCoroutineContext
import app.coroutine.RxSchedulerProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.epg.items.Clock2
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.common.persistence.KeyValueCache
import com.privoza.delta.common.persistence.PrefsCache
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager
import com.privoza.delta.common.scheduledjobs.ScheduledJobManagerImpl
import buildinfo.BuildInfo
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.common.EnvironmentSettings
import com.privoza.delta.common.R
import ui.DeepLinkExternalHandler
import deeplink.DeepLinkSource
import deeplink.toAdapter
import device.DeviceIdProvider
import flowutil.toStateFlow
import logging.Logger2
import network.connectivity.InternetConnectionState
import network.connectivity.observeConnectionState
import retrofit2.CallAdapter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.File

internal object ProvidersModule {
    fun getResources(context: Application): Resources = context.resources
    fun getCacheDir(context: Application): File = context.cacheDir
    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
     */
    fun getAppSharedPreferences(app: Application): SharedPreferences = app.getSharedPreferences(".appSessionDataPersistence", 0)
    /**
     * createAsync makes Rx-wrapped Retrofit calls go through OkHttp's asynchronous enqueue instead
     * of blocking the subscribing thread.
     */
    fun getCallAdapterFactory(): CallAdapter.Factory = RxJava2CallAdapterFactory.createAsync()
    fun getLocaleSource(context: Context): InternetConnectionState = InternetConnectionState(context.observeConnectionState().toStateFlow())
    fun getConnectivityManager(context: Application): ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    fun getCoroutineDispatcher(): CoroutineDispatchers = AppCoroutineContext.instance
    fun getAnalyticsTracker(): Clock2 {
        return Clock2.getCalendar()
    }

    fun getProviderSession(provider: DeepLinkSource): DeepLinkExternalHandler {
        return provider.adapters.toAdapter()
    }

    /**
     * With profile persistence on, the device id is the key, so it stays the same across restarts.
     * Otherwise it is the package name followed by the per-process session UUID, so a package
     * named p yields p plus 36 UUID characters, a value that changes on every process start.
     */
    fun getPersistenceKey(context: Application, featureFlagReader: FeatureFlagReader, deviceIdProvider: DeviceIdProvider): String {
        return if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.PROFILE_PERSISTENCE_ENABLED)) {
            deviceIdProvider.getDeviceId()
        } else {
            context.packageName + AppSessionId.sessionId
        }
    }

    /**
     * Computes the same value as getPersistenceKey by the same flag check.
     */
    fun getSessionKey(context: Application, featureFlagReader: FeatureFlagReader, deviceIdProvider: DeviceIdProvider): String {
        return if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.PROFILE_PERSISTENCE_ENABLED)) {
            deviceIdProvider.getDeviceId()
        } else {
            context.packageName + AppSessionId.sessionId
        }
    }

    /**
     * Mode 0 is MODE_PRIVATE, as for the session data file.
     */
    fun getExternalStringsPrefs(context: Context): SharedPreferences = context.getSharedPreferences(".externalStrings", 0)
    /**
     * Each call builds a new Handler on the main looper, so work posted to it runs on the UI
     * thread.
     */
    fun getMainHandler(): Handler = Handler(Looper.getMainLooper())

    fun getStringStore(preferences: SharedPreferences): KeyValueCache = PrefsCache(preferences)
    fun getNotificationManager(context: Context): NotificationManagerCompat = NotificationManagerCompat.from(context)
    /**
     * Wraps the process-wide WorkManager returned by getInstance in the app's ScheduledJobManager.
     */
    fun getWorkManager(context: Application): ScheduledJobManager {
        return ScheduledJobManagerImpl(
            WorkManager.getInstance(context)
        )
    }

    fun getWorkerRegistry(): SchedulerProvider {
        return RxSchedulerProvider.instance
    }

    /**
     * Gets or creates the AES-256-GCM master key in the Android Keystore, then opens the
     * SECURE_SHARED_PREFS file. Keys are encrypted deterministically with AES-256-SIV so that
     * lookups by key still match, and values are encrypted with AES-256-GCM.
     */
    fun getSecurePrefs(context: Context): SharedPreferences {
        val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

        return EncryptedSharedPreferences.create(
            "SECURE_SHARED_PREFS", masterKeyAlias, context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    fun getDefaultPrefs(app: Application): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)

    fun getWifiManager(context: Application): WifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * A null PackageInfo, which getPackageInfo3 returns when the lookup fails, yields an empty
     * version name and code instead of an error. getLongVersionCode joins the major and minor
     * version codes into one long.
     */
    fun getBuildInfo(context: Context, info: PackageInfo?): BuildInfo {
        return BuildInfo(
            appName = context.getString(R.string.build_version_app_name),
            versionName = info?.versionName.orEmpty(),
            versionCode = if (info != null) PackageInfoCompat.getLongVersionCode(info).toString() else "",
            sourceOs = "Android",
            sourceOsVersion = Build.VERSION.RELEASE
        )
    }

    fun isFrontDoorEnabled(frontDoorPlugin: EnvironmentSettings): Boolean = frontDoorPlugin.isFeatureEnabled

    /**
     * Looks up this app's own package with no flags. A NameNotFoundException is logged and null is
     * returned, which getBuildInfo accepts.
     */
    fun getPackageInfo3(context: Context): PackageInfo? {
        var pInfo: PackageInfo? = null
        try {
            val packageManager = context.packageManager
            pInfo = packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Logger2.error(e)
        }
        return pInfo
    }
}
