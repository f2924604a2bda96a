/*
 * Supplies Dagger with the common layer's platform services, preference stores, schedulers and
 * identity values, all built from the Application or the application Context. The abstract @Binds
 * methods map interfaces to implementations, and the companion's @Provides methods build
 * everything else. Both device-ID providers read one key in the private session-data preferences
 * file, and only the UUID provider writes it, so what the plain device ID returns depends on
 * whether the UUID provider has run before. A feature flag chooses between that persisted ID and a
 * per-process random suffix.
 */
package com.privoza.delta.common.inject

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Context.CONNECTIVITY_SERVICE
import android.content.Context.MODE_PRIVATE
import android.content.Context.WIFI_SERVICE
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import androidx.work.WorkManager

import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.StringProviderImpl
import com.privoza.delta.common.DefaultVideoBookmarkManager
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.featureflag.DefaultFeatureFlags
import com.privoza.delta.common.featureflag.FeatureFlag
import com.privoza.delta.common.constants.AppInfo
import com.privoza.delta.common.persistence.KeyValueCache
import com.privoza.delta.common.persistence.PrefsCache
import com.privoza.delta.common.dorranex.DorraNexManager
import com.privoza.delta.common.dorranex.DorraNexManagerImpl
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager
import com.privoza.delta.common.scheduledjobs.ScheduledJobManagerImpl
import com.privoza.delta.common.scheduler.AppCoroutineDispatcherProvider
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.screenutils.DeviceDisplayProfileFactory
import com.privoza.delta.common.screenutils.DeviceDisplayProfileFactoryImpl
import com.privoza.delta.common.util.VersionUtil
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.inject.ApplicationContext
import com.privoza.delta.inject.ApplicationScope

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable

import java.io.File
import java.util.UUID

import javax.inject.Named

import retrofit2.CallAdapter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import timber.log.Timber

@Module
abstract class CommonModule {

    @Binds
    @Reusable
    abstract fun bindStringProvider(stringProvider: StringProviderImpl): StringProvider

    @Binds
    @Reusable
    abstract fun bindDeviceDisplayProfileFactory(impl: DeviceDisplayProfileFactoryImpl): DeviceDisplayProfileFactory

    @ApplicationScope
    @Binds
    abstract fun bindDorraNexManager(impl: DorraNexManagerImpl): DorraNexManager

    @Module
    companion object {

        /**
         * This file is separate from the default preferences file and is opened in private mode,
         * so other apps cannot read it.
         */
        @Provides
        @Named(".externalStrings")
        @JvmStatic
        fun provideExternalStringsPrefs(@ApplicationContext context: Context): SharedPreferences {
            return context.getSharedPreferences(".externalStrings", MODE_PRIVATE)
        }

        @Provides
        @JvmStatic
        fun provideNotificationManager(@ApplicationContext context: Context) = NotificationManagerCompat.from(context)

        /**
         * Flags 0 asks for no extra package details; if the lookup throws, the error is logged and
         * null is injected, which providesAppInfo handles.
         */
        @Provides
        @JvmStatic
        fun providesPackageInfo(@ApplicationContext context: Context): PackageInfo? {
            return try {
                context.packageManager.getPackageInfo(context.packageName, 0)
            } catch (nameNotFound: PackageManager.NameNotFoundException) {
                Timber.e(nameNotFound)
                return null
            }
        }

        /**
         * This is the app's default preferences file, and provideKeyValueCache wraps this same
         * file in PrefsCache.
         */
        @Reusable
        @JvmStatic
        @Provides
        fun provideSharedPrefs(app: Application): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)

        /**
         * This private file holds the session ID under APP_SESSION_DATA_ID; both device-ID
         * providers read it.
         */
        @AppSessionDataPersistence
        @Reusable
        @JvmStatic
        @JvmName("provideAppSessionDataPersistence\$com_privoza_delta_common")
        @Provides
        internal fun provideAppSessionDataPersistence(app: Application): SharedPreferences =
            app.getSharedPreferences(APP_SESSION_DATA_PERSISTENCE, MODE_PRIVATE)

        @Reusable
        @JvmStatic
        @Provides
        fun provideSchedulerProvider(): SchedulerProvider = AppSchedulerProvider

        @Reusable
        @JvmStatic
        @Provides
        fun provideDateProvider(): DateProvider = DateProvider.SYSTEM

        /**
         * With the flag on, a stored non-empty ID wins; a missing or empty value falls back to the
         * package name plus ANDROID_ID, and that fallback is never written back. With the flag
         * off, package "a.b" gives "a.b" plus this process's SESSION_UUID, which is the same value
         * provideDeviceIdUUID returns.
         */
        @Reusable
        @DeviceId
        @JvmStatic
        @JvmName("provideDeviceId\$com_privoza_delta_common")
        @Provides
        @SuppressLint("HardwareIds")
        internal fun provideDeviceId(
            context: Application,
            featureFlagReader: FeatureFlagReader,
            @AppSessionDataPersistence sessionDataPersistence: SharedPreferences
        ): String =
            if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.PROFILE_PERSISTENCE_ENABLED)) {
                sessionDataPersistence.getString(APP_SESSION_DATA_ID, "")
                ?.takeIf { it.isNotEmpty() }
                ?: context.packageName + Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            } else {
                context.packageName + SESSION_UUID
            }

        /**
         * With the flag on, the first call with no stored value creates a random UUID and saves it
         * with apply(), an asynchronous write, so later calls and provideDeviceId return that
         * UUID. With the flag off, this returns the package name plus SESSION_UUID, which nothing
         * persists.
         */
        @Reusable
        @DeviceIdUUID
        @JvmStatic
        @JvmName("provideDeviceIdUUID\$com_privoza_delta_common")
        @Provides
        @SuppressLint("HardwareIds")
        internal fun provideDeviceIdUUID(
            context: Application,
            featureFlagReader: FeatureFlagReader,
            @AppSessionDataPersistence sessionDataPersistence: SharedPreferences
        ) =
            if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.PROFILE_PERSISTENCE_ENABLED)) {
                sessionDataPersistence.getString(APP_SESSION_DATA_ID, "")
                    ?.takeIf { it.isNotEmpty() }
                    ?: UUID.randomUUID().toString().also {
                        sessionDataPersistence.edit().putString(APP_SESSION_DATA_ID, it).apply()
                    }
            } else {
                context.packageName + SESSION_UUID
            }

        @Reusable
        @JvmStatic
        @Provides
        fun provideAndroidResource(context: Application): Resources {
            return context.resources
        }

        /**
         * The qualifier keeps this directory apart from other File bindings; the system may clear
         * the cache directory when storage runs low.
         */
        @Reusable
        @JvmStatic
        @Provides
        @AppCacheDir
        fun provideAppCache(context: Application): File {
            return context.cacheDir
        }

        /**
         * The cast assumes the service exists; a null from getSystemService would throw here.
         */
        @Reusable
        @JvmStatic
        @Provides
        fun provideConnectivityManager(context: Application): ConnectivityManager {
            return context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        }

        @Reusable
        @JvmStatic
        @Provides
        fun provideWifiManager(context: Application): WifiManager {
            return context.getSystemService(WIFI_SERVICE) as WifiManager
        }

        @Reusable
        @JvmStatic
        @Provides
        fun provideKeyValueCache(
            preferences: SharedPreferences
        ): KeyValueCache {
            return PrefsCache(preferences)
        }

        /**
         * WorkManager.getInstance returns the process-wide instance, so this manager and
         * provideWorkManager share one WorkManager.
         */
        @Reusable
        @JvmStatic
        @Provides
        fun provideScheduleJobManager(
            context: Application
        ): ScheduledJobManager {
            val workManager = WorkManager.getInstance(context)

            return ScheduledJobManagerImpl(workManager)
        }

        /**
         * This binding is unscoped, yet every call still returns the same WorkManager singleton.
         */
        @JvmStatic
        @Provides
        fun provideWorkManager(context: Application): WorkManager = WorkManager.getInstance(context)

        @JvmStatic
        @Provides
        fun provideVideoBookmarkManager(): VideoBookmarkManager = DefaultVideoBookmarkManager

        /**
         * Injects the full list of default feature flags from DefaultFeatureFlags.
         */
        @JvmStatic
        @Provides
        fun provideDefaultFeatureFlags(): List<FeatureFlag<*>> = DefaultFeatureFlags.all

        /**
         * Scoped, so one dispatcher provider object serves the whole component.
         */
        @JvmStatic
        @ApplicationScope
        @Provides
        fun provideCoroutineDispatchProvider():
            CoroutineDispatcherProvider = AppCoroutineDispatcherProvider

        /**
         * The build_flavor string resource is matched against each flavor's gradleName; a resource
         * value of "x" picks the flavor whose gradleName is "x". first throws
         * NoSuchElementException when no flavor matches.
         */
        @JvmStatic
        @Reusable
        @Provides
        fun provideBuildFlavor(stringProvider: StringProvider): BuildFlavor {
            val buildFlavor = stringProvider.getString(com.privoza.delta.common.R.string.build_flavor)
            return BuildFlavor.values().first { flavor ->
                flavor.gradleName == buildFlavor
            }
        }

        /**
         * The qualifier keeps this Boolean apart from any other Boolean binding.
         */
        @Reusable
        @JvmStatic
        @IsD2CApp
        @Provides
        fun providesIsD2C(frontDoorPlugin: FrontDoorPlugin): Boolean = frontDoorPlugin.isD2C

        /**
         * createAsync makes Retrofit calls use OkHttp's asynchronous enqueue instead of blocking
         * the subscribing thread.
         */
        @Reusable
        @JvmStatic
        @Provides
        fun provideCallAdapterFactory(): CallAdapter.Factory {
            return RxJava2CallAdapterFactory.createAsync()
        }

        /**
         * Work posted to this handler runs on the main thread.
         */
        @Reusable
        @JvmStatic
        @Provides
        fun provideHandler(): Handler = Handler(Looper.getMainLooper())

        @JvmStatic
        @Provides
        fun provideVersionUtil() = VersionUtil

        /**
         * A null PackageInfo gives empty version strings. getLongVersionCode puts versionCodeMajor
         * in the high 32 bits, so versionCode 42 with no major becomes "42".
         */
        @JvmStatic
        @Provides
        fun providesAppInfo(
            @ApplicationContext context: Context,
            packageInfo: PackageInfo?
        ): AppInfo = AppInfo(
            appName = context.getString(com.privoza.delta.common.R.string.build_version_app_name),
            versionName = packageInfo?.versionName ?: "",
            versionCode = packageInfo?.let { PackageInfoCompat.getLongVersionCode(it).toString() } ?: "",
            platformName = "Android",
            osVersion = Build.VERSION.RELEASE
        )

        /**
         * The master key is created once in the Android Keystore and reused after that. Keys use
         * AES256-SIV, which is deterministic so lookups still match, and values use AES256-GCM.
         * The binding is unscoped, so each injection runs create again.
         */
        @SecureSharedPrefs
        @JvmStatic
        @Provides
        fun provideSecureSharedPrefs(
            @ApplicationContext context: Context
        ): SharedPreferences {
            val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            return EncryptedSharedPreferences.create(
                SECURE_SHARED_PREFS,
                masterKeyAlias,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }
    }
}

// Random per process; used as the device id suffix when profile persistence is off.
internal val SESSION_UUID = UUID.randomUUID().toString()
private const val APP_SESSION_DATA_PERSISTENCE = ".appSessionDataPersistence"
/**
 * This key is shared by provideDeviceId and provideDeviceIdUUID.
 */
private const val APP_SESSION_DATA_ID = "app_session_data_id"
private const val SECURE_SHARED_PREFS = "SECURE_SHARED_PREFS"
