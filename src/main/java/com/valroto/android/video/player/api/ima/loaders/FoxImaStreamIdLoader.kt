/*
 * Builds Google IMA dynamic ad insertion stream requests, either a live pod stream from a network
 * code, custom asset key and API key, or a VOD stream from a CMS id and video id. It passes them
 * to the injected ads loader after registering the error and loaded listeners held by
 * FoxImaAdListeners, which also carries the caller's result callback. Each request attaches ad tag
 * parameters built from limited ad tracking, ad unit, player mute state and custom params. For
 * live streams the loader registers with the player, so mute changes replace those parameters on
 * the active stream manager. The no-argument constructor and the parcel creator leave every
 * dependency null, so enabled requests then return without calling back.
 */
package com.valroto.android.video.player.api.ima.loaders

import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup

import com.valroto.android.video.player.FoxPlayer
import com.valroto.android.video.player.api.ima.listeners.FoxImaAdListeners
import com.valroto.android.video.player.api.ima.logger.imaDebugLog
import com.valroto.android.video.player.api.ima.view.FoxImaAdUiView
import com.valroto.android.video.player.api.utils.nullIfBlank
import com.valroto.android.video.player.args.ParcelableImaStreamIdLoader
import com.valroto.android.video.player.initializer.cloudconfig.FoxPlayerCloudConfigManager
import com.valroto.android.video.player.loaders.ImaStreamIdLoader
import com.valroto.android.video.player.utils.PlayerSDKConsoleLogger

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.StreamRequest

/**
 * Implementation of [ParcelableImaStreamIdLoader] that requests GAM/IMA stream ids
 * and VOD DAI urls, reporting the results through [FoxImaAdListeners]
 */
internal class FoxImaStreamIdLoader : ParcelableImaStreamIdLoader, FoxPlayer.OnUpdateAdTagParametersListener {

    /**
     * Null means is_lat and npa are left out of the ad tag parameters; each request call
     * overwrites it before the parameters are built.
     */
    private var isLimitedAdTracking: Boolean? = null
    /**
     * Recorded every time the adTagParameters getter runs with a player present, and compared
     * against the current mute state by updateAdTagParameters to detect a change.
     */
    private var lastPlaybackMutedValue: Boolean? = null

    private var imaSdkFactory: ImaSdkFactory? = null

    private var imaVideoStreamPlayer: ImaMediaVideoPlayer? = null

    private var imaAdUiContainer: FoxImaAdUiView? = null

    private var adListeners: FoxImaAdListeners? = null

    private var adsLoader: FoxImaAdsLoader? = null

    constructor()

    /**
     * Constructor for production.
     *
     * @param adUiContainer the ad ui container to provide access to the overlay view layout
     * @param sdkFactory the gam/ima factory for obtaining various and sundry sdk functions
     * @param videoStreamPlayer the video player to be updated with ima commands
     * @param adListeners the ad listener callbacks
     * @param adsLoader the ad loader to request to handle additional logic
     */
    internal constructor(
        adUiContainer: ViewGroup,
        sdkFactory: ImaSdkFactory,
        videoStreamPlayer: ImaMediaVideoPlayer,
        adListeners: FoxImaAdListeners,
        adsLoader: FoxImaAdsLoader
    ) : this() {
        this.imaSdkFactory = sdkFactory
        this.imaVideoStreamPlayer = videoStreamPlayer
        // The cast throws ClassCastException if the container passed in is any other ViewGroup.
        this.imaAdUiContainer = adUiContainer as FoxImaAdUiView
        this.adListeners = adListeners
        this.adsLoader = adsLoader
    }

    companion object {
        /**
         * Default [Creator] instance for this class
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FoxImaStreamIdLoader> = Creator()
    }

    /**
     * Restores no state: the int written by writeToParcel is read and discarded, and a fresh
     * instance with no SDK factory, player, listeners or loader is returned.
     */
    class Creator : Parcelable.Creator<FoxImaStreamIdLoader> {
        override fun createFromParcel(parcel: Parcel): FoxImaStreamIdLoader {
            parcel.readInt()
            return FoxImaStreamIdLoader()
        }

        override fun newArray(size: Int): Array<FoxImaStreamIdLoader?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Get the list of ad tag parameters to pass to ima/gam. See [StreamRequest.setAdTagParameters]
     * for more information on how these params are used
     *
     * @return the ad tag parameters map
     */
    private val adTagParameters: MutableMap<String, String?>
        get() {
            // A new map is built on each access, and LinkedHashMap keeps insertion order; reading
            // this property also updates lastPlaybackMutedValue as a side effect.
            val adTagParameters: MutableMap<String, String?> = LinkedHashMap<String, String?>()

            if (isLimitedAdTracking != null) {
                // The same flag drives both keys, so true gives is_lat=1 and npa=1, and false
                // gives 0 for both.
                val valueToUse = if (isLimitedAdTracking!!) "1" else "0"
                adTagParameters.put("is_lat", valueToUse)
                adTagParameters.put("npa", valueToUse)
                imaDebugLog("Setting IS_LAT (ad tracking) and NPA (personalized ad) to " + valueToUse)
            }

            imaMediaStreamProperties?.let { properties ->
                properties.iu?.let { iuValue ->
                    adTagParameters.put("iu", iuValue)
                    imaDebugLog("Setting IU (ad unit) to " + iuValue)
                }
            }

            imaVideoStreamPlayer?.let { player ->
                val muted: Boolean? = player.foxPlayer?.isMuted
                lastPlaybackMutedValue = muted
                // A player with no foxPlayer yields null, which is sent as "0" while null is
                // stored as the last value.
                val mutedValue: String? = if (muted == true) "1" else "0"
                adTagParameters.put("vpmute", mutedValue)
                imaDebugLog("Setting VPMUTE (playback muted) to " + mutedValue)
            }

            val customParams = imaMediaStreamProperties?.customParams
            // Custom params from the live stream properties take precedence; the VOD ones are used
            // only when the live value is null.
            if (customParams != null) {
                adTagParameters.put("cust_params", customParams)
                imaDebugLog("IMA_GMA_STREAM Setting cust_params to include 'GrapeShot Values' to $customParams")
            } else {
                val vodCustomParams = imaVODDAIStreamProperties?.customParams
                if (vodCustomParams != null) {
                    adTagParameters.put("cust_params", vodCustomParams)
                    imaDebugLog("IMA_GMA_VOD Setting cust_params to include 'GrapeShot Values' to $vodCustomParams")
                }
            }

            // Added unconditionally, so every request carries plcmt=1.
            adTagParameters.put("plcmt", "1")
            imaDebugLog("Setting PLMCT (ad placement) to 1")

            return adTagParameters
        }

    /**
     * Check if ima is enabled from cloud config response
     *
     * @return whether the ad sdk is enabled
     */
    private val isImaEnabled: Boolean
        get() {
            // Read on each access, so a changed cloud config takes effect on the next request.
            return FoxPlayerCloudConfigManager.cloudConfig.defaultBody.adsCloudConfig.imaCloudConfig.isEnabled
        }

    override fun addAdTagParametersListener() {
        // VOD DAI playback never registers for mute-driven parameter updates.
        if (isVODDAI) {
            return
        }
        imaVideoStreamPlayer?.foxPlayer?.setOnUpdateAdTagParameterListener(this)
    }

    override val isStreamID: Boolean
        get() {
            // False when no stream properties have been set.
            return imaMediaStreamProperties?.streamType == ImaStreamIdLoader.ImaStreamType.STREAM_ID
        }

    override val isVODDAI: Boolean
        get() {
            return imaVODDAIStreamProperties?.streamType == ImaStreamIdLoader.ImaStreamType.VOD_DAI
        }

    override fun requestImaStreamId(
        isLimitedAdTracking: Boolean?,
        streamIdCallback: ImaStreamIdLoader.ImaStreamIdCallback
    ) {
        if (isImaEnabled) {
            imaDebugLog("requestImaStreamId BEGIN...")

            // A missing loader ends the request silently with no callback, while missing listeners
            // throw instead.
            val adsLoader = adsLoader?.imaAdsLoader ?: return
            val listeners = adListeners ?: throw IllegalArgumentException("ImaAdListeners cannot be null")

            // Must be stored before adTagParameters is read further down, since the getter reads
            // this field.
            this.isLimitedAdTracking = isLimitedAdTracking
            listeners.imaStreamIdCallback = streamIdCallback
            val networkCode = imaMediaStreamProperties?.networkCode?.nullIfBlank()
            val streamId = imaMediaStreamProperties?.customAssetKey?.nullIfBlank()
            var apiKey: String? = null

            // Each mandatory property check logs a playback failure, reports it to the callback
            // and returns.
            if (networkCode == null) {
                PlayerSDKConsoleLogger.logPlaybackFailureError("imaMediaStreamProperties.networkCode is null or blank, It is mandatory for clients to set this param in ImaStreamIdLoader.ImaStreamProperties")
                streamIdCallback.onFailure("imaMediaStreamProperties.networkCode is null or blank")
                return
            }

            if (streamId == null) {
                PlayerSDKConsoleLogger.logPlaybackFailureError("imaMediaStreamProperties.customAssetKey is null or blank, It is mandatory for clients to set this param in ImaStreamIdLoader.ImaStreamProperties")
                streamIdCallback.onFailure("imaMediaStreamProperties.customAssetKey is null or blank")
                return
            }

            // Unlike the network code and asset key, the API key is only checked for null, so a
            // blank key passes.
            if (imaMediaStreamProperties?.apiKey.also { apiKey = it } == null) {
                PlayerSDKConsoleLogger.logPlaybackFailureError("imaMediaStreamProperties.apiKey is null, It is mandatory for clients to set this param in ImaStreamIdLoader.ImaStreamProperties")
                streamIdCallback.onFailure("imaMediaStreamProperties.apiKey is null")
                return
            }

            // The parameters are captured at this moment, including the current mute state, which
            // becomes the baseline for later updates.
            val streamRequest = imaSdkFactory?.createPodStreamRequest(networkCode, streamId, apiKey!!) ?: throw IllegalArgumentException("ImaSdkFactory cannot be null")
            streamRequest.setFormat(StreamRequest.StreamFormat.HLS)
            streamRequest.setAdTagParameters(adTagParameters)

            // Listeners are added on every request call; the same listener objects from
            // adListeners are passed each time.
            adsLoader.addAdErrorListener(listeners.adErrorListener)
            adsLoader.addAdsLoadedListener(listeners.adsLoadedListener)

            val streamSessionId = adsLoader.requestStream(streamRequest)

            imaDebugLog("IMA Stream ID request session: $streamSessionId")
        } else {
            // The callback is invoked with a failure when IMA is disabled by cloud config;
            // validation failures above also report to it.
            streamIdCallback.onFailure("GAM/IMA Disabled")
        }
    }

    override fun requestVODDAIUrl(
        isLimitedAdTracking: Boolean?,
        streamUrlCallback: ImaStreamIdLoader.ImaStreamUrlCallback?
    ) {
        if (isImaEnabled) {
            imaDebugLog("requestVODDAIUrl() BEGIN...")

            val adsLoader = adsLoader?.imaAdsLoader ?: return
            val listeners = adListeners ?: throw IllegalArgumentException("ImaAdListeners cannot be null")

            this.isLimitedAdTracking = isLimitedAdTracking
            listeners.imaStreamUrlCallback = streamUrlCallback
            val cmsId = imaVODDAIStreamProperties?.cmsId?.nullIfBlank()
            val videoId = imaVODDAIStreamProperties?.videoId?.nullIfBlank()

            // These VOD checks only log; the URL callback is not told about the failure.
            if (cmsId == null) {
                PlayerSDKConsoleLogger.logPlaybackFailureError("imaVODDAIStreamProperties.cmsId is null or blank, It is mandatory for clients to set this param in ImaStreamIdLoader.ImaVODDAIStreamProperties")
                return
            }
            if (videoId == null) {
                PlayerSDKConsoleLogger.logPlaybackFailureError("imaVODDAIStreamProperties.videoId is null or blank, It is mandatory for clients to set this param in ImaStreamIdLoader.ImaVODDAIStreamProperties")
                return
            }
            // The VOD request is created with a null third argument, unlike the live path, which
            // passes an API key.
            val streamRequest = imaSdkFactory?.createVodStreamRequest(cmsId, videoId, null) ?: throw IllegalArgumentException("ImaSdkFactory cannot be null")
            streamRequest.setFormat(StreamRequest.StreamFormat.HLS)
            streamRequest.setAdTagParameters(adTagParameters)
            adsLoader.addAdErrorListener(listeners.adErrorListener)
            adsLoader.addAdsLoadedListener(listeners.adsLoadedListener)
            // The URL callback is also handed to the player through its loadedUrl property, in
            // addition to the listeners.
            imaVideoStreamPlayer?.loadedUrl = streamUrlCallback

            val streamSessionId = adsLoader.requestStream(streamRequest)

            imaDebugLog("IMA DAI request session: $streamSessionId")
        } else {
            streamUrlCallback?.onFailure("GAM/IMA Disabled")
        }
    }

    /**
     * Must be set by the client before requestImaStreamId; its network code, asset key and API key
     * are mandatory there.
     */
    override var imaMediaStreamProperties: ImaStreamIdLoader.ImaStreamProperties? = null

    /**
     * Must be set before requestVODDAIUrl, and its stream type decides isVODDAI.
     */
    override var imaVODDAIStreamProperties: ImaStreamIdLoader.ImaVODDAIStreamProperties? = null

    /**
     * Invoked through the listener registered in addAdTagParametersListener. Parameters are
     * replaced only when the mute state differs from the recorded one. For example, if the last
     * value was false and the player is now muted, vpmute=1 is sent and the recorded value becomes
     * true, so later calls do nothing until the mute state changes again.
     */
    override fun updateAdTagParameters() {
        imaVideoStreamPlayer?.let { player ->
            val manuallyMuted: Boolean? = player.foxPlayer?.isMuted
            if (lastPlaybackMutedValue != manuallyMuted) {
                imaDebugLog("Updating ad tag parameters...")
                adListeners?.let { listeners ->
                    listeners.imaStreamManager?.replaceAdTagParameters(adTagParameters)
                }
            }
        }
    }

    /**
     * No file descriptors are written, so the content flags are zero.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only a constant marker int is written; the properties and dependencies are not parceled.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
