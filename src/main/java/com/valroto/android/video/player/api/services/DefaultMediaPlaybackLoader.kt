/*
 * Resolves a StreamMedia into a playable manifest URL and reports the outcome to an
 * OnMediaPlaybackLoadCompleteListener. loadMediaPlayback first validates the ClientConfiguration,
 * then picks one of three paths: delegate to DefaultPlaybackLoader, issue a PrePlay request
 * through a per-call Retrofit client, or pass the media's own playback URL straight through. The
 * PrePlay path runs the network call on the io scheduler and delivers on the main thread. It then
 * sets the DRM flags on the StreamMedia and reports success or a fatal failure.
 * PrePlayUrlInterceptor and the response mapping share the redirect target through the
 * prePlayRedirectUrl field. A Context must be stored, by the two-argument constructor or by the
 * Context overload of loadMediaPlayback, before the Context-less overload runs.
 */
package com.valroto.android.video.player.api.services

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.exceptions.AFPHttpException
import com.valroto.android.video.playback.api.interceptors.RequestHeaders
import com.valroto.android.video.player.api.interfaces.Playback
import com.valroto.android.video.player.api.models.ConvivaError
import com.valroto.android.video.player.api.models.ConvivaErrorInterceptor
import com.valroto.android.video.player.api.models.PlaybackResponse
import com.valroto.android.video.player.api.models.PlayerScreenResponse
import com.valroto.android.video.player.api.models.PrePlayResponse
import com.valroto.android.video.player.api.services.utils.MediaLoaderUtils
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.epg.delta.Events
import com.valroto.android.video.player.loaders.MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener
import com.valroto.android.video.player.logging.FoxLogUtil
import com.google.gson.GsonBuilder

import io.reactivex.observers.DisposableObserver

import java.util.concurrent.TimeUnit

import io.reactivex.Observable

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Implementation of [ParcelableMediaPlaybackLoader] that loads playback through the PrePlay request
 */
class DefaultMediaPlaybackLoader(val clientConfiguration: ClientConfiguration): ParcelableMediaPlaybackLoader() {

    /**
     * The url we may have been redirected to while doing the PrePlay request
     */
    private var prePlayRedirectUrl: String? = null

    /**
     * Holds onto [Context], set either by the legacy constructor or by [loadMediaPlayback]
     */
    private var context: Context? = null

    /**
     * Legacy constructor that takes [Context] directly; passing it to [loadMediaPlayback] is preferred
     */
    constructor(context: Context?, clientConfiguration: ClientConfiguration) : this(clientConfiguration) {
        // Only a non-null Context is stored. Passing null leaves the field unset, so the Context
        // overload of loadMediaPlayback must supply one; otherwise the Context-less overload
        // throws.
        context?.let {
            this.context = it
            Log.d("AndroidPlayer", "DefaultMediaPlaybackLoader Constructor - MpfFeatureFlagService.isAfp1322LegacyEnabled -> TRUE -> Using LEGACY mode")
            Log.w("AndroidPlayer", "It is recommended to pass Context in via the loadMediaPlayback(Context,...) instead of passing Context in via the constructor")
        }
    }

    /**
     * Resets the media to no DRM first so flags from an earlier load never carry over. DRM is then
     * turned on only when the PrePlay response has a drm block with a non-null Widevine license
     * URL. For example, drm present but widevineLicenseURL null leaves DRM required false and the
     * license null.
     */
    private fun configureDRMRequirements(streamMedia: StreamMedia, playbackResponse: PlaybackResponse) {
        streamMedia.setDRMLicense(null)
        streamMedia.setDRMRequired(false)

        playbackResponse.prePlayResponse.drm?.let { drm ->
            drm.widevineLicenseURL?.let {
                streamMedia.setDRMRequired(true)
                streamMedia.setDRMLicense(playbackResponse.prePlayResponse.drm.widevineLicenseURL)
            }
        }
    }

    /**
     * The Disposable returned by subscribeWith is not kept, which is why the CheckResult lint
     * warning is suppressed. This class therefore cannot cancel the subscription.
     */
    @SuppressLint("CheckResult")
    private fun initPrePlayRequest(streamMedia: StreamMedia, fromRestart: Boolean, mediaPlaybackLoadCompleteListener: OnMediaPlaybackLoadCompleteListener) {
        FoxLogUtil.FoxLogger.trackVstMetrics("Initializing PrePlay request")
        makePrePlayRequest(streamMedia, mediaPlaybackLoadCompleteListener)?.let {
            it.subscribeWith(object : DisposableObserver<PlaybackResponse>() {
                // Runs on the main thread because makePrePlayRequest observes on
                // AndroidSchedulers.mainThread(). DRM is configured before the listener is told,
                // so the StreamMedia it receives already carries the license settings.
                override fun onNext(playbackResponse: PlaybackResponse) {
                    FoxLogUtil.FoxLogger.trackVstMetrics("PlaybackResponse generated successfully")
                    configureDRMRequirements(streamMedia, playbackResponse)
                    // A null playURL is mapped to the empty string so that null, empty and
                    // whitespace-only URLs all take the same fatal failure branch below.
                    val playUrl = playbackResponse.prePlayResponse.playURL ?: ""
                    if (playUrl.isNotBlank()) {
                        mediaPlaybackLoadCompleteListener.onMediaPlaybackLoadSuccess(
                            streamMedia = streamMedia,
                            streamTrackingData = streamMedia.getTrackingData(),
                            prefix = playbackResponse.prePlayResponse.prefix,
                            manifestUrl = playUrl,
                            sid = playbackResponse.prePlayResponse.sid,
                            ads = playbackResponse.prePlayResponse.ads?.toStreamAds(),
                            redirectUrl = playbackResponse.prePlayResponse.redirectUrl,
                            fromRestart = fromRestart
                        )
                    } else {
                        mediaPlaybackLoadCompleteListener.onMediaPlaybackLoadFailure(
                            errorCode = -1,
                            error = "PRE 000 playURL must not be null",
                            isFatal = true,
                            throwable = IllegalArgumentException("PRE 000 playURL must not be null")
                        )
                    }
                }

                override fun onError(throwable: Throwable) {
                    // An error whose message is exactly "closed" ends here without any listener
                    // callback, so the caller gets neither success nor failure for that load.
                    if (throwable.message != null && throwable.message == "closed") {
                        return
                    }
                    var errorMessage = throwable.message ?: "An error has occurred while attempting to make the PrePlay request"
                    // For an HTTP error the status code becomes the error code and the message is
                    // replaced by a ConvivaError of API type PRE; for example, a 404 reports
                    // errorCode 404. Any other throwable reports -1 with its own message or the
                    // default text.
                    val errorCode: Int = if (throwable is HttpException) {
                        val httpException = AFPHttpException.fromHttpException(throwable)
                        errorMessage = ConvivaError(ConvivaError.APIType.PRE, httpException).toString()
                        throwable.code()
                    } else {
                        -1
                    }

                    mediaPlaybackLoadCompleteListener.onMediaPlaybackLoadFailure(
                        errorCode = errorCode,
                        error = errorMessage,
                        isFatal = true,
                        throwable = throwable
                    )
                }

                override fun onComplete() {}
            })
        }
    }

    /**
     * Builds a fresh Retrofit and OkHttp client on every call, with timeouts taken from
     * clientConfiguration in milliseconds and a Gson converter that reads Events with
     * Events.EventsDeserializer. Application interceptors run in the order added: header logging,
     * request headers, the configured loader interceptor, redirect capture, then
     * ConvivaErrorInterceptor.
     */
    private fun makePrePlayRequest(streamMedia: StreamMedia, mediaPlaybackLoadCompleteListener: OnMediaPlaybackLoadCompleteListener): Observable<PlaybackResponse>? {
        val playbackTimeOut = clientConfiguration

        // Placeholder base url; the request url is passed to getPrePlay
        val retrofit = Retrofit.Builder()
                .baseUrl("https://127.0.0.1/")
                .addConverterFactory(GsonConverterFactory.create(
                        GsonBuilder().registerTypeAdapter(Events::class.java, Events.EventsDeserializer()).create() ))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpClient
                        .Builder()
                        .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
                        .addInterceptor(RequestHeaders(clientConfiguration.requestHeaders))
                        .addInterceptor(clientConfiguration.loaderInterceptor)
                        .addInterceptor(PrePlayUrlInterceptor())
                        .addInterceptor(ConvivaErrorInterceptor(streamMedia.linkPlatformUrl
                                ?: "") { exception: HttpException, convivaError: ConvivaError, request: Request ->
                            // Report the failure on the main dispatcher
                            CoroutineScope(Dispatchers.Main).launch {
                                // This report comes from inside the interceptor, on the main
                                // dispatcher, separately from the onError handler in
                                // initPrePlayRequest. It carries the ConvivaError text plus the
                                // request.
                                mediaPlaybackLoadCompleteListener.onMediaPlaybackLoadFailure(
                                        errorCode = exception.code(),
                                        error = "$convivaError Request: $request",
                                        isFatal = true,
                                        throwable = exception
                                )
                            }
                        })
                        .callTimeout(playbackTimeOut.callTimeOutMs.toLong(), TimeUnit.MILLISECONDS)
                        .connectTimeout(playbackTimeOut.connectTimeOutMs.toLong(), TimeUnit.MILLISECONDS)
                        .readTimeout(playbackTimeOut.readTimeOutMs.toLong(), TimeUnit.MILLISECONDS)
                        .build())
                .build()

        val lowApi = retrofit.create(Playback::class.java)
        // The PrePlay URL is the media's linkPlatformUrl, which loadMediaPlayback only routes here
        // when it is non-null.
        val playerScreenResponse = PlayerScreenResponse().apply {
            url = streamMedia.linkPlatformUrl
        }
            FoxLogUtil.FoxLogger.trackVstMetrics("Start getting the PrePlay response")
            val call = lowApi.getPrePlay(playerScreenResponse.url)
            // Subscription happens on the io scheduler and emissions arrive on the Android main
            // thread, so the observer in initPrePlayRequest can call the listener directly.
            val observable: Observable<PrePlayResponse> = call
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

            // filterVpaidAds may return null; in that case the apply block is skipped and
            // PlaybackResponse is built with a null PrePlay response. Otherwise the redirect URL
            // is copied from the field that PrePlayUrlInterceptor filled during this same request.
            return observable.flatMap { prePlayResponse ->
                MediaLoaderUtils.filterVpaidAds(prePlayResponse)?.apply {
                    // Use the redirect url captured by PrePlayUrlInterceptor
                    redirectUrl = prePlayRedirectUrl
                }.let { filteredPrePlayResponse ->
                    Observable.just(PlaybackResponse(
                            playerScreenResponse,
                            filteredPrePlayResponse
                    ))
                }
            }
    }

    /**
     * Used when the media already carries a playback URL. It reports success with that URL as the
     * manifest, with no prefix, sid, ads or redirect, and always with fromRestart false. If
     * getPlaybackUrl returns null, no listener callback is made.
     */
    private fun playNoSelector(streamMedia: StreamMedia, mediaPlaybackLoadCompleteListener: OnMediaPlaybackLoadCompleteListener) {
        val playbackUrl = streamMedia.getPlaybackUrl()
        playbackUrl?.let {
            mediaPlaybackLoadCompleteListener.onMediaPlaybackLoadSuccess(
                    streamMedia = streamMedia,
                    streamTrackingData = streamMedia.getTrackingData(),
                    prefix = null,
                    manifestUrl = it,
                    sid = null,
                    ads = null,
                    redirectUrl = null,
                    fromRestart = false
            )
        }
    }

    /**
     * Stores the Context so that later loads on this instance, including the Context-less
     * overload, can use it, then runs the shared loading logic.
     */
    override fun loadMediaPlayback(context: Context, streamMedia: StreamMedia, fromRestart: Boolean, mediaPlaybackLoadCompleteListener: OnMediaPlaybackLoadCompleteListener) {
        Log.d("AndroidPlayer", "DefaultMediaPlaybackLoader::loadMediaPlayback -> MpfFeatureFlagService.isAfp1322LegacyEnabled -> FALSE -> Using NEW mode")
        this.context = context
        loadMediaPlayback(streamMedia, fromRestart, mediaPlaybackLoadCompleteListener)
    }

    /**
     * Routes the load in a fixed order: configuration check, then the legacy path when
     * MediaLoaderUtils asks for it, then PrePlay when there is a linkPlatformUrl but no playback
     * URL, then direct playback when a playback URL exists. If none of these apply, no callback is
     * made.
     */
    override fun loadMediaPlayback(streamMedia: StreamMedia, fromRestart: Boolean, mediaPlaybackLoadCompleteListener: OnMediaPlaybackLoadCompleteListener) {
        // Validating Client Configuration before proceeding
        MediaLoaderUtils.validateClientConfiguration(clientConfiguration)?.let {
            // validateClientConfiguration returns a message and throwable pair when the
            // configuration is invalid. The load then stops with a fatal -1 failure before any
            // request is made.
            mediaPlaybackLoadCompleteListener.onMediaPlaybackLoadFailure(
                errorCode = -1,
                error = it.first,
                isFatal = true,
                throwable = it.second
            )
            FoxLogUtil.FoxLogger.trackVstMetrics("Preparing to load playback")
            return
        }

        // Throws when neither the constructor nor the Context overload stored a Context, for
        // example after the loader was recreated from a Parcel.
        val context = this.context ?: throw NullPointerException("Context cannot be null")

        // On restart the regular player screen URL is used. Otherwise the live one is preferred,
        // falling back to the regular one when it is null. This URL only feeds the legacy decision
        // below.
        val playerScreenUrl: String? = if (fromRestart) {
            streamMedia.getPlayerScreenUrl()
        } else {
            streamMedia.getLivePlayerScreenUrl() ?: streamMedia.getPlayerScreenUrl()
        }
        // Use the legacy API requests when MediaLoaderUtils asks for them
        if (MediaLoaderUtils.useLegacyApiRequests(context, clientConfiguration, playerScreenUrl)) {
            // The legacy loader receives the same media, restart flag and listener, and reports to
            // that listener itself.
            val playbackLoader = DefaultPlaybackLoader(context, clientConfiguration)
            playbackLoader.loadPlayback(streamMedia, fromRestart, mediaPlaybackLoadCompleteListener)
        } else if (streamMedia.linkPlatformUrl != null && streamMedia.getPlaybackUrl() == null) {
            // Only a live stream loaded with fromRestart is marked as a live restart; in any other
            // case the flag is left unchanged rather than set to false.
            if (streamMedia.mediaType == StreamMedia.MediaType.Live && fromRestart) {
                streamMedia.setIsLiveRestart(true)
            }
            initPrePlayRequest(streamMedia, fromRestart, mediaPlaybackLoadCompleteListener)
        } else if (streamMedia.playbackUrl != null) {
            playNoSelector(streamMedia, mediaPlaybackLoadCompleteListener)
        }

    }

    override fun describeContents(): Int = 0

    /**
     * Only the ClientConfiguration is written. The Context and any captured redirect URL are not,
     * so a loader rebuilt by Creator needs a Context again.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(clientConfiguration, flags)
    }

    /**
     * Captures the Location header of the prior response when the request was redirected
     */
    private inner class PrePlayUrlInterceptor: Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            prePlayRedirectUrl = null
            val response = chain.proceed(chain.request())
            // priorResponse is non-null only when OkHttp followed up an earlier response. The
            // isRedirect check keeps only 3xx redirects, so follow-ups such as authentication
            // retries are ignored.
            response.priorResponse?.let {
                if (it.isRedirect) {
                    // The redirect target is kept in a field, so it outlives this request and is
                    // read later when the PrePlay result is mapped. A request that is not
                    // redirected leaves it null.
                    prePlayRedirectUrl = it.header("Location")
                }
            }
            return response
        }
    }

    class Creator : Parcelable.Creator<DefaultMediaPlaybackLoader> {
        override fun createFromParcel(parcel: Parcel): DefaultMediaPlaybackLoader {
            // The non-null assertion throws if the parcel holds no ClientConfiguration. The
            // rebuilt loader has no Context until one is passed to loadMediaPlayback.
            val clientConfiguration = parcel.readParcelable<ClientConfiguration>(DefaultMediaPlaybackLoader::class.java.classLoader)!!
            return DefaultMediaPlaybackLoader(clientConfiguration)
        }

        override fun newArray(size: Int): Array<DefaultMediaPlaybackLoader?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * CREATOR is exposed as a static field through JvmField because the Android Parcelable
     * mechanism looks it up by that name.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultMediaPlaybackLoader> = Creator()
    }
}
