/*
 * Lists the app-wide objects other components can read from one shared graph: Android resources
 * and system services, the networking stack (OkHttp, Retrofit with its converter and call adapter
 * factories, Moshi, Gson), token, consent and review-prompt handling, schedulers, caches and build
 * info. It only declares getters; the bindings come from the modules of the component that
 * implements it. Code gets an instance through Owner, which the Context extension reads from the
 * application context.
 */
package com.privoza.delta.common.inject

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Handler

import androidx.core.app.NotificationManagerCompat

import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.DiscoveryFullscreenInteractor
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.KeyRing
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.accessibility.AccessibilityHelper
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor
import com.privoza.delta.common.appreviewprompt.ReviewPromptSharedPreferencesPolicy
import com.privoza.delta.common.consent.ConsentInteractor
import com.privoza.delta.common.consent.ConsentStoragePolicy
import com.privoza.delta.common.constants.AppInfo
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor
import com.privoza.delta.common.iap.interactors.IapReceiptInteractor
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.jwt.AccessTokenStoragePolicy
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor
import com.privoza.delta.common.persistence.KeyValueCache
import com.privoza.delta.common.dorranex.DorraNexManager
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.screenutils.DeviceDisplayProfileFactory
import com.privoza.delta.inject.ApplicationContext
import com.privoza.delta.remoteCCPA.RemoteCCPAHelper
import com.google.gson.Gson
import com.squareup.moshi.Moshi

import java.io.File

import javax.inject.Named

import okhttp3.OkHttpClient

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

interface CommonComponent {

    /**
     * Must be implemented by the application context's object, because the Context.commonComponent
     * extension casts the application context to this type.
     */
    interface Owner {

        val commonComponent: CommonComponent
    }

    val androidResources: Resources

    val application: Application

    @ApplicationContext
    val applicationContext: Context

    /**
     * The two device id strings share the type String, so Dagger tells them apart only by these
     * qualifiers; dropping one would leave two String bindings with the same key.
     */
    @DeviceIdUUID
    val deviceIdUUID: String

    @DeviceId
    val deviceId: String

    @AppCacheDir
    val appCacheDir: File

    /**
     * Unqualified preferences; externalStringsSharedPreferences below is a separate binding, keyed
     * by its Named value.
     */
    val sharedPreferences: SharedPreferences

    val reviewPromptSharedPreferencesPolicy: ReviewPromptSharedPreferencesPolicy

    val notificationManager: NotificationManagerCompat

    val connectivityManager: ConnectivityManager

    val wifiManager: WifiManager

    /**
     * Both the builder and the built client are exposed, so callers that need their own client
     * settings can start from the builder.
     */
    val okHttpClientBuilder: OkHttpClient.Builder

    val okHttpClient: OkHttpClient

    val moshi: Moshi

    val gson: Gson

    val appInfo: AppInfo

    /**
     * These two factories are exposed apart from retrofit, so other Retrofit instances can be
     * built with the same conversion and call handling.
     */
    val retrofitConverterFactory: Converter.Factory

    val retrofitCallAdapterFactory: CallAdapter.Factory

    val retrofit: Retrofit

    val accessibilityHelper: AccessibilityHelper

    val discoveryFullscreenInteractor: DiscoveryFullscreenInteractor

    val discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor

    @Named(".externalStrings")
    val externalStringsSharedPreferences: SharedPreferences

    val accessTokenInteractor: AccessTokenInteractor

    /**
     * Exposed next to accessTokenInteractor and the storage policy, so networking code elsewhere
     * can add it to its own clients.
     */
    val accessTokenKeyInterceptor: JwtAccessTokenKeyInterceptor

    val accessTokenStoragePolicy: AccessTokenStoragePolicy

    val schedulerProvider: SchedulerProvider

    val coroutineDispatcherProvider: CoroutineDispatcherProvider

    val frontDoorPlugin: FrontDoorPlugin

    val jsonParser: JsonParser

    val remoteCCPAHelper: RemoteCCPAHelper

    val consentStoragePolicy: ConsentStoragePolicy

    val consentInteractor: ConsentInteractor

    val reviewPromptInteractor: ReviewPromptInteractor

    val keyValueCache: KeyValueCache

    val dateProvider: DateProvider

    val scheduledJobManager: ScheduledJobManager

    val keyRing: KeyRing

    val iapReceiptInteractor: IapReceiptInteractor

    val handler: Handler

    val buildConfigProvider: BuildConfigProvider

    val stringProvider: StringProvider

    /**
     * Dagger keys bindings by type plus qualifier, so this Boolean needs IsD2CApp to be told apart
     * from any other Boolean in the graph.
     */
    @IsD2CApp
    val isD2CApp: Boolean

    val dorraNexManager: DorraNexManager

    val displayProfileFactory: DeviceDisplayProfileFactory
}
