/*
 * Resolves stream metadata for playback and reports either a converted stream media object or a
 * failure to an OnMediaMetadataLoadCompleteListener. Each loadMediaMetadata overload, unless it
 * throws, hands off to the Configuration-only overload. Legacy MediaMetadataLoaderConfiguration
 * input is first converted by ConfigurationUtils, which also swaps in a new clientConfiguration,
 * and the context overloads store the Context first. That overload picks one of three routes: a
 * DefaultMediaLoader fed by playerScreenUrl, GetConsumableContentUseCaseImpl run on a coroutine,
 * or a MetadataApiProvider request that may first pass through an ImaStreamIdLoader step. The
 * instance keeps context, clientConfiguration, the last configuration, convivaEventListener and
 * the user-agent string across loads, and only clientConfiguration is written to a Parcel.
 */
package com.valroto.android.video.player.api.services

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.metadata.api.responses.PlaybackDataResponse
import com.valroto.android.video.player.api.adapters.StreamMediaAdapter
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.configuration.utils.ConfigurationUtils
import com.valroto.android.video.player.api.exceptions.AFPHttpException
import com.valroto.android.video.player.api.ima.logger.imaDebugLog
import com.valroto.android.video.player.api.models.ConvivaError
import com.valroto.android.video.player.api.providers.MetadataApiProvider
import com.valroto.android.video.player.api.services.utils.MediaLoaderUtils
import com.valroto.android.video.player.api.usecases.GetConsumableContentUseCase
import com.valroto.android.video.player.api.usecases.impl.GetConsumableContentUseCaseImpl
import com.valroto.android.video.player.api.utils.nullIfBlank
import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.android.video.player.initializer.FoxPlayerSDKInitializer
import com.valroto.android.video.player.initializer.cloudconfig.FoxPlayerCloudConfigManager
import com.valroto.android.video.player.listener.conviva.ConvivaEventListener
import com.valroto.android.video.player.loaders.ImaStreamIdLoader
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import com.valroto.android.video.player.logging.FoxLogUtil.FoxLogger
import com.valroto.android.video.player.logging.models.LoggingVideo
import com.valroto.android.video.player.utils.getOSName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * clientConfiguration is a var because the legacy overload replaces it wholesale, and it is also
 * mutated in place: setApiKey changes apiKey, and both request paths store a user-agent entry in
 * its requestHeaders map.
 */
class DefaultMediaMetadataLoader(var clientConfiguration: ClientConfiguration) :
    ParcelableMediaMetadataLoader() {

    /**
     * Null until the secondary constructor or a context-taking overload sets it. While it is null,
     * the Configuration-only overload cannot run any route and reports failure. Error events for
     * convivaEventListener are skipped, and the app version in the user agent falls back to
     * "unknown".
     */
    var context: Context? = null

    /**
     * A null context leaves the field untouched and logs nothing. A non-null one is kept for every
     * later load on this instance, just as if it had come through a context-taking overload.
     */
    constructor(context: Context?, clientConfiguration: ClientConfiguration) : this(clientConfiguration) {
        context?.let {
            Log.d("AndroidPlayer", "DefaultMediaMetadataLoader Constructor -> MpfFeatureFlagService.isAfp1322LegacyEnabled -> TRUE -> Using LEGACY mode")
            Log.w("AndroidPlayer", "It is recommended to pass Context in via the loadMediaMetadata(Context,...) instead of passing Context in via the constructor")
            this.context = context
        }
    }

    /**
     * Assigned only in the MetadataApiProvider branch of the Configuration-only overload, right
     * before fetchMedia. From there it travels as a parameter, so the other routes never read this
     * lateinit field.
     */
    private lateinit var metadataApiProvider: MetadataApiProvider

    /**
     * The choice rests only on whether imaMediaLoader supplies an ImaStreamIdLoader.
     * processIMAStream later calls requestStreamMetadata itself from its callbacks and recomputes
     * the live-restart flag, so the flag computed here is used only on the direct path.
     */
    private fun fetchMedia(metadataApiProvider: MetadataApiProvider, clientConfiguration: ClientConfiguration,
                           metadataConfiguration: MediaMetadataLoader.Configuration,
                           loadCompleteListener: MediaMetadataLoader.OnMediaMetadataLoadCompleteListener) {

        val isStreamTypeLiveRestart = metadataConfiguration.streamType == MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE_RESTART

        if (metadataConfiguration.imaMediaLoader?.getImaStreamIdLoader() != null) {
            processIMAStream(metadataApiProvider, clientConfiguration, metadataConfiguration, loadCompleteListener)
        } else {
            requestStreamMetadata(metadataApiProvider, clientConfiguration, metadataConfiguration, loadCompleteListener, isStreamTypeLiveRestart)
        }

    }

    /**
     * Set by the legacy overload to the configuration it was given, before conversion. Nothing in
     * this class reads it back.
     */
    override var mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration? = null

    // Last configuration passed to loadMediaMetadata; also read by requestStreamMetadata
    private var metadataConfiguration : MediaMetadataLoader.Configuration? = null

    /**
     * Returns whatever the Configuration-only overload stored last. For legacy input this is the
     * converted object, not the legacy one. The IMA callbacks replace the provider on this same
     * object, so readers see the gam fields once those callbacks have run.
     */
    override val metadataLoaderConfiguration: MediaMetadataLoader.Configuration?
        get() = metadataConfiguration

    /**
     * We are saving active [ConvivaEventListener] instance, so that we can invoke corresponding callbacks
     * for Metadata Loading/Loaded Events.
     */
    var convivaEventListener: ConvivaEventListener? = null

    /**
     * Written by getUserAgent and by requestStreamMetadata before any request goes out. The
     * MetadataApiProvider success callback reads this field when the response arrives, not the
     * value from when the request was sent. If another load on this instance rebuilt it in
     * between, the newer string is passed to convertToStreamMedia.
     */
    private lateinit var userAgentAll: String

    /**
     * Path used when the configuration asks for the consumable-content use case. The blank-id
     * check and the failure it leads to run synchronously on the caller's thread. The actual fetch
     * runs on a coroutine, so this method returns before any result exists.
     */
    private fun fetchMediaMetadata(metadataConfiguration: MediaMetadataLoader.Configuration,
                                   loadCompleteListener: MediaMetadataLoader.OnMediaMetadataLoadCompleteListener,
                                   clientConfiguration: ClientConfiguration) {

        // nullIfBlank turns an empty or whitespace-only id such as "  " into null. That skips the
        // whole block and falls through to the synchronous "Stream Id is null or empty" failure.
        metadataConfiguration.streamId?.nullIfBlank()?.let { streamId ->
            // Start our Timer
            FoxLogger.resetTimer()
            FoxLogger.trackVstMetrics("Begin Vst Tracking: Prepare to request metadata, Watch API called")

            // getUserAgent is evaluated as an argument here, so the user-agent header is also put
            // into clientConfiguration.requestHeaders before that map is handed to the use case as
            // clientHeaders.
            RetrofitService.initialize(this.clientConfiguration.baseApiUrl, this.clientConfiguration.jwtAccessToken, this.clientConfiguration.apiKey, getUserAgent(clientConfiguration))

            // Runs before the coroutine starts, so the empty session exists before any metadata
            // failure event is sent to convivaEventListener.
            mayCreateConvivaSession(clientConfiguration, metadataConfiguration)

            // A fresh scope is created for each call and the returned Job is not kept, so nothing
            // in this class can cancel it. The work runs on the Default dispatcher; only the
            // listener callbacks hop to Main.
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    val v3CapabilitiesList : List<String> =
                        LoaderUtils.buildV3CapabilitiesList(clientConfiguration)

                    // Device model falls back in order: defaultDeviceModel, then Build.MODEL, then
                    // the literal. Build.MODEL is dropped only when it equals Build.UNKNOWN, so a
                    // device reporting "unknown" is sent as "APF Device".
                    val result = GetConsumableContentUseCaseImpl().execute(
                        input = GetConsumableContentUseCase.Input(
                            assetId = streamId,
                            streamType = metadataConfiguration.streamType,
                            deviceModel = metadataConfiguration.defaultDeviceModel
                                ?: Build.MODEL.takeIf { it != Build.UNKNOWN }
                                    ?: "APF Device",
                            capabilities = v3CapabilitiesList,
                            clientHeaders = clientConfiguration.requestHeaders
                        )
                    )
                    // Result carries either an exception or a value, so exactly one of this block
                    // and the getOrNull block below runs. For an AFPHttpException, the message is
                    // a ConvivaError WAT string built from a fresh AFPHttpException with the same
                    // status code, status message and body. Any other exception gets a fixed
                    // generic text.
                    result.exceptionOrNull()?.let { ex ->
                        val message = when (ex) {
                            is AFPHttpException -> ConvivaError(ConvivaError.APIType.WAT, AFPHttpException(statusCode = ex.statusCode, statusMessage = ex.statusMessage, responseBody = ex.responseBody)).toString()
                            else -> "An Unknown Metadata Loading Error Has Occurred"
                        }

                        // The event exists only when context is set. Its error code is the HTTP
                        // status for an AFPHttpException and 0 otherwise. For example, a 403
                        // becomes 403L, while an IOException becomes 0L.
                        val errorEvent = context?.let {
                            ErrorEvent.Builder(
                                context = it,
                                source = this@DefaultMediaMetadataLoader,
                                position = -1L,
                                streamMedia = null,
                                isDebugMode = clientConfiguration.isDebugMode
                            )
                                .setErrorCode(ex.let { error -> if (error is AFPHttpException) error.statusCode.toLong() else 0L })
                                .setError(message)
                                .setIsFatal(true)
                                .build()
                        }
                        // Sent only when both the error event and convivaEventListener exist. The
                        // listener then sees the formatted message, while the client callback
                        // below receives the raw body or stack trace instead.
                        errorEvent?.let {
                            convivaEventListener?.onMediaMetadataLoadFailure(it)
                        }
                        withContext(Dispatchers.Main) {
                            // An AFPHttpException reports its status code and body; any other
                            // exception type is reported as -1 with its stack trace as message.
                            loadCompleteListener.onMediaMetadataLoadFailure(if (ex is AFPHttpException) ex.statusCode else -1,
                                if (ex is AFPHttpException) ex.responseBody else ex.stackTraceToString(),
                                true,
                                ex)
                        }
                    }

                    // Conversion and the logging call run on the Default dispatcher. Only the
                    // success callback is moved to Main.
                    result.getOrNull()?.let {consumableContent ->
                        val mediaAdapter = StreamMediaAdapter()
                        // This convertToStreamMedia overload takes the use-case result plus both
                        // configurations. It differs from the one used for PlaybackDataResponse in
                        // requestStreamMetadata, which also takes the live-restart flag, the IMA
                        // flag and the user agent.
                        val mediaStream = mediaAdapter.convertToStreamMedia(
                            consumableContent,
                            metadataConfiguration,
                            clientConfiguration
                        )
                        // Log Metadata Response Success
                        FoxLogger.beginVstTracking("Metadata response success, Watch API response received", LoggingVideo(mediaStream.name ?: "", mediaStream.id, mediaStream.episodeNumber ?: ""))

                        // Must be executed on the main thread
                        withContext(Dispatchers.Main) {
                            loadCompleteListener.onMediaMetadataLoadSuccess(mediaStream)
                        }
                    }
                } catch (ex: Exception) {
                    // Like the success and HTTP-failure paths, this callback runs on the main thread.
                    withContext(Dispatchers.Main) {
                        // Reached when anything inside the launch block throws outside Result,
                        // such as building the capability list, converting the content or logging.
                        // It always reports code -1 with the stack trace and marks the failure
                        // fatal.
                        loadCompleteListener.onMediaMetadataLoadFailure(-1, ex.stackTraceToString(), true, ex)
                    }
                }
            }
            // Without this return, the synchronous blank-id failure below would also fire after
            // the coroutine had been launched.
            return
        }

        // Else, something went wrong
        loadCompleteListener.onMediaMetadataLoadFailure(
            -1,
            "Stream Id is null or empty, media cannot be loaded",
            true,
            null
        )
    }

    /**
     * The version name comes from the package manager. A null context yields null and so
     * "unknown", while NameNotFoundException yields "?". The user agent combines that version, the
     * OS release and an application name built from cloud config, the SDK's global apiKey and the
     * OS name. It is stored in userAgentAll and in the "user-agent" header of
     * clientConfiguration.requestHeaders, and the method returns the same string.
     */
    private fun getUserAgent(clientConfiguration: ClientConfiguration) : String {
        var versionName: String? = null
        try {
            val packageName = context?.packageName ?: "unknown"
            versionName = context?.packageManager?.getPackageInfo(packageName, 0)?.versionName
        } catch (nameNotFound: PackageManager.NameNotFoundException) {
            // ignored
            versionName = "?"
        }

        val appVersionName = when (versionName) {
            null -> "unknown"
            else -> versionName
        }
        // Creating the map when it is missing is what keeps the !! on the put below from throwing
        // on a fresh configuration.
        if (clientConfiguration.requestHeaders == null) {
            clientConfiguration.requestHeaders = HashMap()
        }
        val clientRequestHeaders = clientConfiguration.requestHeaders
        userAgentAll = MediaLoaderUtils.generateGoogleUserAgent(
            appVersionName,
            Build.VERSION.RELEASE,
            MediaLoaderUtils.buildApplicationName(
                FoxPlayerCloudConfigManager.cloudConfig,
                FoxPlayerSDKInitializer.clientParameters.apiKey,
                getOSName(context)
            )
        )
        clientRequestHeaders!!.put("user-agent", userAgentAll)
        clientConfiguration.requestHeaders = clientRequestHeaders

        return userAgentAll
    }

    /**
     * The listener is created once, on the first call that finds a non-empty convivaCustomerKey,
     * and is then reused even if later calls pass a different key or gateway. While the key is
     * missing, the field stays null and the next call tries again. onEmptySessionCreated runs on
     * every call with the current metadataConfig and an empty viewerId when profileId is null. Any
     * exception is only logged, so the metadata load continues either way.
     */
    @SuppressLint("WrongConstant")
    private fun mayCreateConvivaSession(clientConfig: ClientConfiguration, metadataConfig: MediaMetadataLoader.Configuration) {
        try {
            if (convivaEventListener == null) {
                convivaEventListener = if (clientConfig.convivaCustomerKey.isNullOrEmpty()) {
                    Log.e(
                        "AndroidPlayer",
                        "clientConfig Conviva setting is missing. Failed to start a Conviva session"
                    )
                    null
                } else {
                    ConvivaEventListener(
                        clientConfig.convivaCustomerKey,
                        clientConfig.convivaGatewayUrl,
                        clientConfig.convivaLogLevel
                    )
                }
            }

            convivaEventListener?.convivaEventDelegate?.onEmptySessionCreated(
                context = context,
                isDebugMode = clientConfig.isDebugMode,
                viewerId = clientConfig.profileId ?: "",
                metadataConfig = metadataConfig
            )
        } catch (e: Exception) {
            Log.e("AndroidPlayer", e.message ?: "error")
        }
    }

    /**
     * Reached only when imaMediaLoader supplies an ImaStreamIdLoader. Whichever way the IMA
     * request ends, both callbacks continue to requestStreamMetadata, and isImaStream is true only
     * on success.
     */
    private fun processIMAStream(
        metadataApiProvider: MetadataApiProvider,
        clientConfiguration: ClientConfiguration,
        metadataConfiguration: MediaMetadataLoader.Configuration,
        loadCompleteListener: MediaMetadataLoader.OnMediaMetadataLoadCompleteListener
    ) {
        val queryParams = clientConfiguration.privacy?.let { privacy ->
            mapOf(
                "is_lat" to if (privacy.lat) "1" else "0",
                "npa" to if (privacy.lat) "1" else "0"
            )
        } ?: run {
            imaDebugLog(
                message = "no Privacy passed, disable Limit Ad Tracking and " +
                    "Non-Personalized Ad "
            )
            mapOf("is_lat" to "1", "npa" to "1")
        }

        val isStreamTypeLiveRestart = metadataConfiguration.streamType == MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE_RESTART

        // Limit-ad-tracking defaults to true without privacy settings. For example, privacy.lat =
        // false sends false to the IMA request, while a missing privacy object sends true.
        val isLimitAdTracking = clientConfiguration.privacy?.lat ?: true
        val imaStreamIdLoader = metadataConfiguration.imaMediaLoader?.getImaStreamIdLoader()
        // isVODDAI is checked first, so when both flags are set only the VOD URL request runs.
        // Only these two flags lead on to requestStreamMetadata.
        imaStreamIdLoader?.let {
            if (it.isVODDAI){
                metadataConfiguration.imaMediaLoader?.let {
                    Log.w(
                        "DEBUG_MPF_ANDROID_IMA",
                        "videoId: ${metadataConfiguration.imaMediaLoader?.getImaStreamIdLoader()?.imaVODDAIStreamProperties?.videoId}"
                    )
                    Log.w(
                        "DEBUG_MPF_ANDROID_IMA",
                        "cmsId: ${metadataConfiguration.imaMediaLoader?.getImaStreamIdLoader()?.imaVODDAIStreamProperties?.cmsId}"
                    )
                    Log.w(
                        "DEBUG_MPF_ANDROID_IMA",
                        "iu: ${metadataConfiguration.imaMediaLoader?.getImaStreamIdLoader()?.imaVODDAIStreamProperties?.iu}"
                    )
                    Log.w(
                        "DEBUG_MPF_ANDROID_IMA",
                        "streamType: ${metadataConfiguration.imaMediaLoader?.getImaStreamIdLoader()?.imaVODDAIStreamProperties?.streamType}"
                    )
                    // The callback passes the failure description only to the log. Metadata is
                    // still requested without a GAM URL, with isImaStream false.
                    metadataConfiguration.imaMediaLoader?.getImaStreamIdLoader()?.requestVODDAIUrl(
                        isLimitedAdTracking = isLimitAdTracking,
                        object : ImaStreamIdLoader.ImaStreamUrlCallback {
                            override fun onFailure(description: String) {
                                Log.w(
                                    "DEBUG_MPF_ANDROID_IMA",
                                    "ImaStreamUrlCallback::onFailure -> $description"
                                )
                                requestStreamMetadata(
                                    metadataApiProvider,
                                    clientConfiguration,
                                    metadataConfiguration,
                                    loadCompleteListener,
                                    isStreamTypeLiveRestart,
                                    false
                                )
                            }

                            // A missing provider is replaced by one whose only set value is the
                            // stream URL, passed as the seventh Builder argument. An existing
                            // provider is copied with gamPlaybackUrl overwritten. The same
                            // Configuration object is held in the metadataConfiguration field, so
                            // metadataLoaderConfiguration shows the new provider too.
                            override fun onSuccess(streamUrl: String) {
                                Log.d("DEBUG_MPF_ANDROID_IMA", "Stream URL: $streamUrl")

                                if (metadataConfiguration.provider == null) {
                                    metadataConfiguration.provider =
                                        MediaMetadataLoader.Configuration.Provider.Builder(null, null, null, null, null, null, streamUrl).build()
                                } else {
                                    metadataConfiguration.provider =
                                        MediaMetadataLoader.Configuration.Provider.Builder(metadataConfiguration.provider).gamPlaybackUrl(streamUrl).build()
                                }

                                requestStreamMetadata(
                                    metadataApiProvider,
                                    clientConfiguration,
                                    metadataConfiguration,
                                    loadCompleteListener,
                                    isStreamTypeLiveRestart,
                                    true
                                )
                            }
                        })
                }
            }else
            if(it.isStreamID) {
                metadataConfiguration.imaMediaLoader?.let {
                    Log.w(
                        "DEBUG_MPF_ANDROID_IMA",
                        "networkCode: ${metadataConfiguration.imaMediaLoader?.getImaStreamIdLoader()?.imaMediaStreamProperties?.networkCode}"
                    )
                    Log.w(
                        "DEBUG_MPF_ANDROID_IMA",
                        "customAssetKey: ${metadataConfiguration.imaMediaLoader?.getImaStreamIdLoader()?.imaMediaStreamProperties?.customAssetKey}"
                    )
                    Log.w(
                        "DEBUG_MPF_ANDROID_IMA",
                        "iu: ${metadataConfiguration.imaMediaLoader?.getImaStreamIdLoader()?.imaMediaStreamProperties?.iu}"
                    )
                    Log.w(
                        "DEBUG_MPF_ANDROID_IMA",
                        "streamType: ${metadataConfiguration.imaMediaLoader?.getImaStreamIdLoader()?.imaMediaStreamProperties?.streamType}"
                    )
                    // Mirrors the VOD branch but requests a stream id. Failure again falls back to
                    // a plain metadata request with isImaStream false.
                    metadataConfiguration.imaMediaLoader?.getImaStreamIdLoader()?.requestImaStreamId(
                        isLimitedAdTracking = isLimitAdTracking,
                        object : ImaStreamIdLoader.ImaStreamIdCallback {
                            override fun onFailure(description: String) {
                                Log.w(
                                    "DEBUG_MPF_ANDROID_IMA",
                                    "ImaStreamIdCallback::onFailure -> $description"
                                )
                                requestStreamMetadata(
                                    metadataApiProvider,
                                    clientConfiguration,
                                    metadataConfiguration,
                                    loadCompleteListener,
                                    isStreamTypeLiveRestart,
                                    false
                                )
                            }

                            // The stream id goes into the sixth Builder argument on a new
                            // provider, or into gamStreamId on a copy of the existing one.
                            // ConfigurationUtils.buildRequest later reads it from this
                            // configuration.
                            override fun onSuccess(streamId: String) {
                                Log.d("DEBUG_MPF_ANDROID_IMA", "StreamID: $streamId")
                                // pass streamID into metadataConfiguration objects
                                if (metadataConfiguration.provider == null) {
                                    metadataConfiguration.provider =
                                        MediaMetadataLoader.Configuration.Provider.Builder(
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            streamId,
                                            null
                                        ).build()
                                } else {
                                    metadataConfiguration.provider =
                                        MediaMetadataLoader.Configuration.Provider.Builder(
                                            metadataConfiguration.provider
                                        ).gamStreamId(streamId).build()
                                }

                               requestStreamMetadata(
                                    metadataApiProvider,
                                    clientConfiguration,
                                    metadataConfiguration,
                                    loadCompleteListener,
                                    isStreamTypeLiveRestart,
                                    true
                                )
                            }
                        })
                }
            }
        }

    }

    /**
     * Rebuilds the user agent with the same steps as getUserAgent: a null context gives "unknown",
     * and a missing package gives "?". The header is stored in clientConfiguration before
     * buildRequest reads that configuration. isImaStream defaults to false for the direct path
     * from fetchMedia.
     */
    private fun requestStreamMetadata(
        metadataApiProvider: MetadataApiProvider,
        clientConfiguration: ClientConfiguration,
        metadataConfiguration: MediaMetadataLoader.Configuration,
        loadCompleteListener: MediaMetadataLoader.OnMediaMetadataLoadCompleteListener,
        isStreamTypeLiveRestart : Boolean,
        isImaStream : Boolean = false,

    ) {
        // Start our Timer
        FoxLogger.resetTimer()
        FoxLogger.trackVstMetrics("Begin Vst Tracking: Prepare to request metadata, Watch API called")

        var versionName: String? = null
        try {
            val packageName = context?.packageName ?: "unknown"
            versionName = context?.packageManager?.getPackageInfo(packageName, 0)?.versionName
        } catch (nameNotFound: PackageManager.NameNotFoundException) {
            // ignored
            versionName = "?"
        }

        val appVersionName = when (versionName) {
            null -> "unknown"
            else -> versionName
        }
        // Guarantees a map exists, so the !! on the put below does not throw on a fresh
        // configuration.
        if (clientConfiguration.requestHeaders == null) {
            clientConfiguration.requestHeaders = HashMap()
        }
        val clientRequestHeaders = clientConfiguration.requestHeaders
        userAgentAll = MediaLoaderUtils.generateGoogleUserAgent(
            appVersionName,
            Build.VERSION.RELEASE,
            MediaLoaderUtils.buildApplicationName(
                FoxPlayerCloudConfigManager.cloudConfig,
                FoxPlayerSDKInitializer.clientParameters.apiKey,
                getOSName(context)
            )
        )

        clientRequestHeaders!!.put("user-agent", userAgentAll)
        clientConfiguration.requestHeaders = clientRequestHeaders

        // Called on each request, including after an IMA callback, so onEmptySessionCreated
        // receives the configuration with any gam fields already set.
        mayCreateConvivaSession(clientConfiguration, metadataConfiguration)

        // Unlike the use-case path, these callbacks do not switch to Main. The listener is invoked
        // on whatever thread MetadataApiProvider delivers its response on.
        metadataApiProvider.getMediaMetadata(
            ConfigurationUtils.buildRequest(
                clientConfiguration,
                metadataConfiguration
            ), object : VelsaVioResponseCallback<PlaybackDataResponse> {
                // Conversion takes userAgentAll from the field at this moment rather than from
                // when the request was built.
                override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<PlaybackDataResponse>) {
                    val mediaAdapter = StreamMediaAdapter()
                    // Uses the configurations this request was made with, so a later
                    // loadMediaMetadata call does not change how this response is converted.
                    val mediaStream = mediaAdapter.convertToStreamMedia(
                        velsaVioResponse.response,
                        clientConfiguration,
                        metadataConfiguration, isStreamTypeLiveRestart, isImaStream, userAgentAll
                    )

                    FoxLogger.beginVstTracking("Metadata response success, Watch API response received", LoggingVideo(mediaStream.name ?: "", mediaStream.id, mediaStream.episodeNumber ?: ""))
                    loadCompleteListener.onMediaMetadataLoadSuccess(
                        mediaStream
                    )
                }

                // The client always receives -1 here, even for HTTP errors, whose status code
                // reaches only the error event. The throwable passed on is the one held inside the
                // VelsaVioErrorItem.
                override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<PlaybackDataResponse>) {
                    try {
                        // HTTP errors are formatted as a Conviva WAT error with status code and
                        // message; anything else uses the generic VelsaVio message.
                        val message = when (val exception = velsaVioFailure.exception) {
                            is VelsaVioErrorItem.HttpErrorItem -> ConvivaError(ConvivaError.APIType.WAT, AFPHttpException(statusCode = exception.errorItem.httpStatusCode.code, statusMessage = exception.errorItem.httpStatusCode.message, responseBody = exception.exception.message)).toString()
                            else -> MediaLoaderUtils.getThrowableMessageFromVelsaVioResponse(
                                velsaVioFailure
                            )
                        }

                        // Create error event for Conviva
                        val errorEvent = context?.let {
                            // The event is built only when context is set. Its error code is the
                            // HTTP status for an HttpErrorItem and 0 for anything else, for
                            // example 404L versus 0L.
                            ErrorEvent.Builder(
                                context = it,
                                source = this@DefaultMediaMetadataLoader,
                                position = -1L,
                                streamMedia = null,
                                isDebugMode = clientConfiguration.isDebugMode
                            )
                                .setErrorCode(velsaVioFailure.exception.let { error -> if (error is VelsaVioErrorItem.HttpErrorItem) error.errorItem.httpStatusCode.code.toLong() else 0L })
                                .setError(message)
                                .setIsFatal(true)
                                .build()
                        }

                        // Send error event to conviva if we have everything we need
                        errorEvent?.let {
                            // This is skipped when no session listener was created because
                            // convivaCustomerKey was empty.
                            convivaEventListener?.onMediaMetadataLoadFailure(it)
                        }

                        // Pass the error to the client
                        loadCompleteListener.onMediaMetadataLoadFailure(
                            -1,
                            message,
                            true,
                            velsaVioFailure.exception.exception
                        )
                    } catch (e: Exception) {
                        // An exception thrown while building the message or event, or by either
                        // listener, is only logged here and not reported again.
                        Log.e("AndroidPlayer", e.message ?: "error")
                    }
                }
            }
        )
    }

    /**
     * Affects requests made after this call. The legacy overload replaces clientConfiguration
     * entirely, which discards a key set here earlier.
     */
    fun setApiKey(apiKey: String) {
        clientConfiguration.apiKey = apiKey
    }

    /**
     * Stores the context for this and later loads, so the context-less overloads work afterwards.
     */
    override fun loadMediaMetadata(context: Context, metadataConfiguration: MediaMetadataLoader.Configuration, loadCompleteListener: MediaMetadataLoader.OnMediaMetadataLoadCompleteListener) {
        Log.d("AndroidPlayer", "DefaultMediaMetadataLoader::init -> MpfFeatureFlagService.isAfp1322LegacyEnabled -> FALSE -> Using NEW mode")
        this.context = context

        try {
            val packageName = context.packageName
            val versionName = context.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (nameNotFound: PackageManager.NameNotFoundException) {
            // ignored
        }

        // Build config with Builder
        if (metadataConfiguration.provider != null) {
            // Always leaves a non-null provider: an existing one is replaced by a Builder copy,
            // and a missing one by an empty provider from the no-arg Builder. The context-less
            // overloads skip this step, which is why the IMA callbacks still check for null.
            metadataConfiguration.provider = MediaMetadataLoader.Configuration.Provider.Builder(metadataConfiguration.provider).build()
        } else {
            metadataConfiguration.provider =
                MediaMetadataLoader.Configuration.Provider.Builder().build()
        }

        loadMediaMetadata(metadataConfiguration, loadCompleteListener)
    }

    /**
     * Stores the configuration first, so metadataLoaderConfiguration reflects it even when the
     * load fails. executed stays false when context is null. It also stays false when the legacy
     * route is chosen but playerScreenUrl is null, and that case gets the same failure report
     * below.
     */
    override fun loadMediaMetadata(metadataConfiguration: MediaMetadataLoader.Configuration, loadCompleteListener: MediaMetadataLoader.OnMediaMetadataLoadCompleteListener) {
        this.metadataConfiguration = metadataConfiguration

        var executed = false
        context?.let {
            // The legacy route is decided from the context, the client configuration and
            // playerScreenUrl. When it is not taken, getMediaMetaDataFromConsumableContentUseCase
            // chooses between the use case and MetadataApiProvider.
            if (MediaLoaderUtils.useLegacyApiRequests(context = it, clientConfiguration = clientConfiguration, playerScreenUrl = metadataConfiguration.playerScreenUrl)) {
                // A new DefaultMediaLoader is made on each call. The apiKey is copied onto it
                // explicitly, so a change made through setApiKey applies to it as well.
                val mediaLoader = DefaultMediaLoader(it, clientConfiguration)
                mediaLoader.setApiKey(clientConfiguration.apiKey)
                metadataConfiguration.playerScreenUrl?.let { url ->
                    mediaLoader.loadMediaByUrl(
                        url,
                        loadCompleteListener
                    )
                    executed = true
                }
            } else if (metadataConfiguration.getMediaMetaDataFromConsumableContentUseCase){
                fetchMediaMetadata(metadataConfiguration, loadCompleteListener, clientConfiguration)
                executed = true
            } else {
                // Rebuilt on every load with the current context and clientConfiguration, so an
                // earlier provider never carries stale settings into a new request.
                metadataApiProvider = MetadataApiProvider(it, clientConfiguration)
                fetchMedia(metadataApiProvider = metadataApiProvider, clientConfiguration, metadataConfiguration, loadCompleteListener)
                executed = true
            }
        }

        // Must pass in context
        if(!executed) {
            // This failure is reported synchronously on the caller's thread, with a
            // NullPointerException as the throwable and code -1.
            Log.e("AndroidPlayer", "Context must not be null. Please use loadMediaMetadata(Context, MediaMetadataLoader.Configuration, OnMediaMetadataLoadCompleteListener) instead to ensure that a Context object is available.")
            loadCompleteListener.onMediaMetadataLoadFailure(
                errorCode = -1,
                error = "Context cannot be null. Please refer to the logs for further info.",
                isFatal = true,
                throwable = NullPointerException("Context cannot be null")
            )
        }
    }

    /**
     * @param context The context.
     * @param mediaMetadataLoaderConfiguration The configuration of media to be loaded
     * @param loadCompleteListener The load callbacks
     *
     * From old Configuration object, to a Configuration object
     */
    override fun loadMediaMetadata(context: Context, mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration, loadCompleteListener: MediaMetadataLoader.OnMediaMetadataLoadCompleteListener) {
        // Stores the context before conversion, so the Configuration-only overload reached
        // afterwards can choose a route.
        this.context = context

        // Process into new object type
        loadMediaMetadata(mediaMetadataLoaderConfiguration, loadCompleteListener)
    }

    /**
     *
     * Respond to both forms of loadMediaMetadata, this time without context since we don't have it
     */
    override fun loadMediaMetadata(mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration, loadCompleteListener: MediaMetadataLoader.OnMediaMetadataLoadCompleteListener) {
        // Conversion returns a pair. A null client configuration throws IllegalStateException
        // before any listener call. A null converted configuration throws too, but only after
        // clientConfiguration has already been replaced, so later loads use the new client
        // configuration either way.
        this.mediaMetadataLoaderConfiguration = mediaMetadataLoaderConfiguration
        val (updatedMetadataLoaderConfig, updatedClientConfig) =
            ConfigurationUtils.processLegacyMetadataLoaderConfig(mediaMetadataLoaderConfiguration, clientConfiguration)
        updatedClientConfig?.let { newClientConfig ->
            this.clientConfiguration = newClientConfig
        } ?: throw IllegalStateException("Something went wrong while attempt to update the ClientConfiguration")

        // Process into new object type
        updatedMetadataLoaderConfig?.let {
            loadMediaMetadata(updatedMetadataLoaderConfig, loadCompleteListener)
        } ?: throw IllegalStateException("Something went wrong while attempting to create a new MediaMetadataLoader.Configuration object")
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only clientConfiguration is written. context, convivaEventListener, both configurations and
     * the metadata provider are lost, so a recreated instance needs a context-taking overload
     * before it can load anything.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(clientConfiguration, flags)
    }

    /**
     * Reads back the single ClientConfiguration written by writeToParcel. The !! turns a null
     * entry into a NullPointerException instead of building a loader with no configuration.
     */
    companion object CREATOR : Parcelable.Creator<DefaultMediaMetadataLoader> {
        override fun createFromParcel(parcel: Parcel): DefaultMediaMetadataLoader {
            return DefaultMediaMetadataLoader(
                parcel.readParcelable<ClientConfiguration>(
                    DefaultMediaMetadataLoader::class.java.classLoader
                )!!
            )
        }

        /**
         * Entries start as null and are filled by the Parcel framework.
         */
        override fun newArray(size: Int): Array<DefaultMediaMetadataLoader?> {
            return arrayOfNulls(size)
        }
    }

}
