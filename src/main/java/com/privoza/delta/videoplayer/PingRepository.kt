/*
 * Polls a live ad ping endpoint and caches the ad data it returns. Callers supply the zone prefix
 * and session id through updateDataOnId3TagChange, then call checkPing with the playback position
 * in seconds. A request starts only when none is running and the position has reached the next
 * ping time from the last response. The first request sends the start event at time zero, and
 * later ones send the stored next time. reset disposes any running request and returns all state
 * to its initial values.
 */
package com.privoza.delta.videoplayer

import com.privoza.delta.configuration.DcgEnvironment
import com.privoza.delta.configuration.OkHttpClientBuilder
import com.privoza.delta.videoplayer.live.ping.LiveApiService
import com.privoza.delta.videoplayer.live.ping.LiveVideoDataException
import com.privoza.delta.videoplayer.live.ping.model.UplynkPingResponse
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

private const val PING_EVENT_START = "start"

class PingRepository(
    private val retrofitBuilder: Retrofit.Builder,
    private val subscribeScheduler: Scheduler = Schedulers.io(),
    private val observeSchedule: Scheduler = AndroidSchedulers.mainThread()
) {

    constructor() : this(getRetrofitBuilder())

    /**
     * Chooses the pt value and whether the start event header is sent; it is set by the first
     * successful response and cleared only by reset.
     */
    private var isFirstPingCompleted: Boolean = false
    /**
     * Seconds at which the next ping is due, taken from the last response; a missing value becomes
     * 0.0, and PING_STOP_TIME_VALUE suppresses further pings.
     */
    private var nextPingTime = 0.0
    private var adCache: Cache =
        Cache()
    private var pingDisposable: Disposable = Disposables.disposed()

    private data class Cache(
        val pingAdsFromAPIResData: UplynkPingResponse.PingAds = UplynkPingResponse.PingAds(),
        val zonePrefix: String = "",
        val sessionId: String = ""
    )

    fun checkPing(currentPlaybackPosition: Long) {
        // The minus one lets a ping fire a second early: with nextPingTime at 30.0, position 29
        // passes the check. A disposed Disposable means no request is running.
        if (pingDisposable.isDisposed && nextPingTime != PING_STOP_TIME_VALUE &&
            currentPlaybackPosition >= nextPingTime - 1
        ) {
            pingDisposable = requestPingAdApi().subscribe({ response ->
                if (!isFirstPingCompleted) {
                    isFirstPingCompleted = true
                }
                // nextTime is overwritten on every response, while a response without pingAds
                // keeps the previously cached ads.
                nextPingTime = response.nextTime ?: 0.0
                response.pingAds?.let {
                    adCache = adCache.copy(pingAdsFromAPIResData = it)
                }
            }
            ) { Timber.d(it) }
        }
    }

    /**
     * Updates the zone prefix and session id used for the ping requests,
     * when both are present.
     */
    fun updateDataOnId3TagChange(zonePrefix: String?, sessionId: String?) {
        if (zonePrefix != null && sessionId != null) {
            adCache = adCache.copy(zonePrefix = zonePrefix, sessionId = sessionId)
        }
    }

    /**
     * By default the request runs on the io scheduler and is observed on the Android main thread,
     * where the subscribe callback updates the fields.
     */
    private fun requestPingAdApi(): Single<UplynkPingResponse> =
        if (isFirstPingCompleted) {
            pingApi(nextPingTime.toLong())
        } else {
            pingApi(VALUE_ZERO.toLong())
        }.observeOn(observeSchedule).subscribeOn(subscribeScheduler)


    private fun pingApi(playerTimeInSec: Long): Single<UplynkPingResponse> = try {
        // Each call builds a Retrofit instance from the shared builder, with the current zone
        // prefix as base URL; Retrofit rejects an unusable URL with IllegalArgumentException, and
        // the catch turns that into an error Single instead of a throw.
        val retrofit = retrofitBuilder.baseUrl(adCache.zonePrefix).build()

        val headers = hashMapOf(
            "v" to "3",
            "pt" to playerTimeInSec.toString()
        )
        if (!isFirstPingCompleted) headers["ev"] = PING_EVENT_START
        retrofit.create(LiveApiService::class.java).getPingApi(adCache.sessionId, headers)
    } catch (error: IllegalArgumentException) {
        Single.error<UplynkPingResponse>(
            LiveVideoDataException(
                "Unable to retrieve Ads from PingRepository API",
                error
            )
        )
    } catch (error: RuntimeException) {
        Single.error<UplynkPingResponse>(
            LiveVideoDataException(
                "Unable to retrieve Ads from PingRepository API",
                error
            )
        )
    }

    fun getPingAdsFromAPIResData(): UplynkPingResponse.PingAds = adCache.pingAdsFromAPIResData

    fun getCurrentAdInfo(adAssetId: String?): PingAdMetaData = adCache.pingAdsFromAPIResData.getCurrentAdInfo(adAssetId).let {
        PingAdMetaData(it?.first, it?.second)
    }

    fun reset() {
        pingDisposable.dispose()
        adCache = Cache()
        isFirstPingCompleted = false
        nextPingTime = 0.0
    }

    companion object {
        private const val VALUE_ZERO =  0
        private const val PING_STOP_TIME_VALUE = -1.0

        /**
         * Both timeouts are 30 seconds, and the Gson converter and RxJava2 adapter let
         * LiveApiService return a Single.
         */
        private fun getRetrofitBuilder(): Retrofit.Builder {
            val okHttpClient = OkHttpClientBuilder.build()
                .readTimeout(30L, TimeUnit.SECONDS)
                .connectTimeout(30L, TimeUnit.SECONDS)

            val okHttpClientBuild = okHttpClient.build()
            if (DcgEnvironment.getEnv().isDebugLoggingEnabled) {
                okHttpClient.addInterceptor(HttpLoggingInterceptor())
            }
            return Retrofit.Builder()
                .client(okHttpClientBuild)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        }
    }
}
