/*
 * Sorts a nullable StreamMedia into playback modes such as live, live DVR, restartable,
 * recoverable and VOD, and every check returns false for a null receiver. Live DVR combines flags
 * on the media with a global switch and a per-API-key override, which are read from the cloud
 * config manager and the SDK initializer on each call. isRestartable calls isLiveDvr, which also
 * logs a debug line.
 */
@file:JvmName("StreamMediaUtils")

package com.valroto.android.video.player.extensions

import android.util.Log
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.initializer.FoxPlayerSDKInitializer
import com.valroto.android.video.player.initializer.cloudconfig.CloudConfigBody
import com.valroto.android.video.player.initializer.cloudconfig.FoxPlayerCloudConfigManager

fun StreamMedia?.hasLiveUrl(): Boolean {
    return this?.livePlayerScreenUrl.isNotNullOrEmpty()
}

fun StreamMedia?.hasRestartUrl(): Boolean {
    return this?.playerScreenUrl.isNotNullOrEmpty()
}

internal fun StreamMedia?.isDrMode(): Boolean {
    // The id is lowercased before the comparison, so an id of FAST-NO-DAI also counts as DR mode.
    return this?.trackingData?.properties?.muxSubPropertyId?.lowercase() == "fast-no-dai"
}

internal fun StreamMedia?.isDvrMode(): Boolean {
    return this?.streamCapabilities?.contains("mode:livepause")
        ?: false
}

internal fun StreamMedia?.isLive(): Boolean {
    return this?.mediaType == StreamMedia.MediaType.Live
}

internal fun StreamMedia?.isLiveDvr(): Boolean {
    // All five conditions must hold, and because && stops early the cloud config is read only for
    // Live media.
    val isRestartable =
        this?.mediaType == StreamMedia.MediaType.Live && isLiveDvrEnabled() && isDvrMode() && this?.restartEnabled == true && !isDrMode()
    val showPhmControls = this?.shouldShowPHMControls == true

    // The PHM flag alone turns live DVR on, whatever the media type or config.
    val isLiveDvr = isRestartable || showPhmControls

    Log.d(
        "DEBUG_TAG_PHM", "LiveDVR ENABLED: $isLiveDvr"
    )
    return isLiveDvr
}

internal fun isLiveDvrEnabled(): Boolean {
    val cloudConfig = FoxPlayerCloudConfigManager.cloudConfig
    val apiKey = FoxPlayerSDKInitializer.clientParameters.apiKey

    // Both the default switch and a matching client override must be on, so a default that is on
    // without an override still gives false.
    return isLiveDvrEnabledInCloudConfig(cloudConfig) && isLiveDvrEnabledForApiKey(cloudConfig, apiKey)
}

private fun isLiveDvrEnabledForApiKey(cloudConfig: CloudConfigBody, apiKey: String?): Boolean {
    return apiKey != null && cloudConfig.clientOverrides.any {
        // A null key never matches, and a null enabled value counts as off.
        apiKey == it.apiKey && it.clientSettings.liveDvr.enabled == true
    }
}

private fun isLiveDvrEnabledInCloudConfig(cloudConfig: CloudConfigBody): Boolean {
    return cloudConfig.defaultBody.featuresCloudConfig.liveDvrConfig.enabled
}

internal fun StreamMedia?.isLiveFAST(): Boolean {
    // This comparison is case-sensitive, unlike isDrMode, and a missing id gives false.
    return this?.trackingData?.properties?.muxSubPropertyId.equals("fast")
}

internal fun StreamMedia?.isLiveRestart(): Boolean {
    return this?.mediaType == StreamMedia.MediaType.LiveRestart
}

internal fun StreamMedia?.isLiveVod(): Boolean {
    return this?.mediaType == StreamMedia.MediaType.VideoOnDemand && this.hasLiveUrl()
}

private fun CharSequence?.isNotNullOrEmpty(): Boolean {
    return this != null && this.isNotEmpty()
}

internal fun StreamMedia?.isRecoverable(): Boolean {
    // The first check proves the receiver is non-null, so the later plain member accesses compile.
    return this?.isRetry == false && this.mediaType == StreamMedia.MediaType.Live && this.retryAllowed
}

internal fun StreamMedia?.isRestartable(): Boolean {
    // The second branch skips the URL and DVR checks for consumable content and needs only
    // restartEnabled.
    return (this?.restartEnabled == true && this.hasRestartUrl() && !isLiveDvr() && !isDvrMode()) ||
            (this?.isFromConsumableContentUseCase == true && this.restartEnabled)
}

internal fun StreamMedia?.isVod(): Boolean {
    // M3U8 counts as VOD here, yet isLiveVod checks only for VideoOnDemand.
    return this?.mediaType == StreamMedia.MediaType.VideoOnDemand || this?.mediaType == StreamMedia.MediaType.M3U8
}
