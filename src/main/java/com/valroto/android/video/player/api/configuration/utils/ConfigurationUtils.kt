/*
 * Turns legacy metadata loader settings into the newer client and metadata configurations, then
 * builds a PlaybackDataRequest from them. processLegacyMetadataLoaderConfig changes the caller's
 * ClientConfiguration in place using values merged by ConfigMergeUtil. It also builds a separate
 * MediaMetadataLoader.Configuration from the legacy object. buildRequest reads both objects to
 * fill a PlaybackDataRequest.Builder, and it may add the Widevine capability to the client
 * configuration as a side effect. buildRequest throws IllegalArgumentException at the first
 * required value that is missing or rejected.
 */
package com.valroto.android.video.player.api.configuration.utils

import android.util.Log

import com.valroto.android.velsavio.metadata.api.requests.PlaybackDataRequest
import com.valroto.android.velsavio.metadata.api.requests.enums.MaxResolutionValues
import com.valroto.android.velsavio.metadata.api.requests.enums.StreamTypeValues
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.args.CAPABILITY_YOSPACE
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.loaders.MediaMetadataLoader

import com.google.android.exoplayer2.C

import com.google.android.exoplayer2.drm.FrameworkMediaDrm

internal object ConfigurationUtils {

    internal const val DEVICE_HEIGHT_WIDTH_MIN: Int = -1

    /**
     * Merging runs before conversion, so a null clientConfiguration throws even when the legacy
     * config is present. The first element of the returned pair is null exactly when
     * metadataLoaderConfiguration is null. The second element is the same instance that was passed
     * in, now updated.
     */
    internal fun processLegacyMetadataLoaderConfig(
        metadataLoaderConfiguration: MediaMetadataLoaderConfiguration?,
        clientConfiguration: ClientConfiguration?,
    ): Pair<MediaMetadataLoader.Configuration?, ClientConfiguration> {

        val mergedClientConfiguration = mergeLegacyMetadataConfigIntoNewClientConfiguration(
            metadataLoaderConfiguration,
            clientConfiguration
        )

        val metadataConfig = convertLegacyMetadataConfigToNewMetadataConfig(
            metadataLoaderConfiguration
        )

        return Pair(metadataConfig, mergedClientConfiguration)
    }

    private fun mergeLegacyMetadataConfigIntoNewClientConfiguration(
        metadataLoaderConfiguration: MediaMetadataLoaderConfiguration?,
        clientConfiguration: ClientConfiguration?
    ): ClientConfiguration {

        // This check is why the returned client configuration is non-null, even though the
        // parameter type allows null.
        if (null == clientConfiguration) {
            throw IllegalArgumentException("ConfigurationUtils -> ClientConfiguration cannot be null")
        }

        // apply writes straight into the caller's object, so anyone else holding this
        // ClientConfiguration sees the merged values too.
        clientConfiguration.apply {
            capabilities =
                ConfigMergeUtil.mergeCapabilities(this, metadataLoaderConfiguration)
            adDebugParameters =
                ConfigMergeUtil.mergeDebugParams(this, metadataLoaderConfiguration)
            requestHeaders =
                ConfigMergeUtil.mergeRequestHeaders(this, metadataLoaderConfiguration)
            maxResolution =
                ConfigMergeUtil.mergeMaxResolution(this, metadataLoaderConfiguration)
            // When a merge returns null, the `let` is skipped and the field keeps its current
            // value rather than being cleared.
            ConfigMergeUtil.mergeDeviceWidth(this, metadataLoaderConfiguration)?.let {
                deviceWidth = it.toInt()
            }
            ConfigMergeUtil.mergeDeviceHeight(this, metadataLoaderConfiguration)?.let {
                deviceHeight = it.toInt()
            }
            ConfigMergeUtil.mergeLatitude(this, metadataLoaderConfiguration)?.let {
                latitude = it.toDouble()
            }
            ConfigMergeUtil.mergeLongitude(this, metadataLoaderConfiguration)?.let {
                longitude = it.toDouble()
            }
            ConfigMergeUtil.mergeOsName(this, metadataLoaderConfiguration)?.let {
                osName = it
            }
            ConfigMergeUtil.mergeOsVersion(this, metadataLoaderConfiguration)?.let {
                osVersion = it
            }
            ConfigMergeUtil.mergePrivacy(this, metadataLoaderConfiguration)?.let {
                privacy = it
            }
        }

        return clientConfiguration
    }

    private fun convertLegacyMetadataConfigToNewMetadataConfig(
        legacyMetadataConfig: MediaMetadataLoaderConfiguration?
    ): MediaMetadataLoader.Configuration? {

        return if (null != legacyMetadataConfig) {

            // Any other value, including a null streamType, falls back to STREAM_TYPE_VOD.
            val streamType = when(legacyMetadataConfig.streamType) {
                MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_VOD -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD
                MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_LIVE -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE
                MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_LIVE_RESTART -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE_RESTART
                else -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD
            }

            // Each provider field is set only when its whole chain is non-null; fields that are
            // absent are left at whatever the Builder provides by default.
            val providerBuilder = MediaMetadataLoader.Configuration.Provider.Builder().apply {
                legacyMetadataConfig.provider?.freewheel?.did?.let { deviceId(it) }
                legacyMetadataConfig.provider?.dmp?.kuid?.let { kuid(it) }
                legacyMetadataConfig.provider?.dmp?.seg?.let { seg(it) }
                legacyMetadataConfig.provider?.vdms?.rays?.let { rays(it) }
            }

            MediaMetadataLoader.Configuration(
                playerScreenUrl = legacyMetadataConfig.playerScreenUrl,
                playlist = legacyMetadataConfig.playlist,
                provider = providerBuilder.build(),
                siteSection = legacyMetadataConfig.siteSection,
                streamId = legacyMetadataConfig.streamId,
                streamType = streamType
            )

        } else {
            null
        }
    }

    /**
     * Required values are streamId, streamType, deviceHeight, deviceWidth, maxResolution, osName
     * and osVersion. The rest are added only when present. Checks run in source order, so the
     * first missing value throws and no later setter runs.
     */
    internal fun buildRequest(
        clientConfiguration: ClientConfiguration,
        metadataConfig: MediaMetadataLoader.Configuration
    ): PlaybackDataRequest {

        val builder = PlaybackDataRequest.Builder()

        metadataConfig.playlist?.let {
            builder.setPlayList(it)
        }

        metadataConfig.provider?.let { provider ->
            builder.setProvider(
                provider.dmp.kuid,
                provider.dmp.seg,
                provider.freewheel.did,
                provider.vdms.rays,
                provider.gam.gamStreamId,
                provider.gam.gamPlaybackUrl,
                provider.freewheel.useragent
            )
        }

        clientConfiguration.xid?.let {
            builder.setXID(it)
        }

        metadataConfig.siteSection?.let {
            builder.setSiteSection(it)
        }

        // A null streamId throws here before the builder is touched. A null return from
        // setStreamId is treated as a rejection and throws the same message.
        val metaStreamId = metadataConfig.streamId ?: throw IllegalArgumentException(
            "The stream id cannot be null"
        )

        if(null == builder.setStreamId(metaStreamId)){
            throw IllegalArgumentException(
                "The stream id cannot be null"
            )
        }

        metadataConfig.streamType?.let {
            val streamType = when(it){
                MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD -> StreamTypeValues.STREAM_TYPE_VOD
                MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE -> StreamTypeValues.STREAM_TYPE_LIVE
                MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE_RESTART -> StreamTypeValues.STREAM_TYPE_LIVE_RESTART
                else -> {StreamTypeValues.STREAM_TYPE_VOD}
            }
            if(null == builder.setStreamType(streamType)){
                throw IllegalArgumentException(
                    "The stream type cannot be null"
                )
            }
        } ?: throw IllegalArgumentException(
            "The stream type cannot be null"
        )

        // This runs before the capability list is copied so that an added Widevine entry reaches
        // the request. It also persists that entry into clientConfiguration.capabilities.
        injectDRM(clientConfiguration)

        // The request gets its own copy. The YoSpace entry below is added only to this copy and is
        // never stored back into the configuration.
        val capabilities = java.util.ArrayList<String>()
        clientConfiguration.capabilities?.let {
            capabilities.addAll(it)
        }
        // Example: with capabilities ["a"], Widevine supported and isYoSpaceCompatible true, the
        // request receives ["a", "drm/widevine", CAPABILITY_YOSPACE]. If CAPABILITY_YOSPACE is
        // already configured, it is not added a second time.
        if(
            clientConfiguration.isYoSpaceCompatible &&
            clientConfiguration.capabilities?.contains(CAPABILITY_YOSPACE) != true
        ){
            capabilities.add(CAPABILITY_YOSPACE)
        }
        builder.setCapabilities(capabilities.toList())

        clientConfiguration.adDebugParameters?.let { adDebugParameters ->
            val map: HashMap<String, String> = HashMap()
            adDebugParameters.forEach { entry ->
                map[entry.key] = entry.value
            }
            builder.setDebug(map)
        }

        // A null deviceHeight throws, and so does a null return from setDeviceHeight, both with
        // the same message.
        clientConfiguration.deviceHeight?.let {
            if(null == builder.setDeviceHeight(it)){
                throw IllegalArgumentException(
                    "Device height cannot be null"
                )
            }
        }?: throw IllegalArgumentException(
            "Device height cannot be null"
        )

        // Here the elvis applies to the let result, so it throws both when deviceWidth is null and
        // when setDeviceWidth returns null. The same pattern holds for osName and osVersion below.
        clientConfiguration.deviceWidth?.let {
            builder.setDeviceWidth(it)
        } ?: throw IllegalArgumentException(
            "Device width cannot be null"
        )

        clientConfiguration.requestHeaders?.let {
            builder.setHeaders(it)
        }

        clientConfiguration.latitude?.let {
            builder.setLatitude(it)
        }

        clientConfiguration.longitude?.let {
            builder.setLongitude(it)
        }

        clientConfiguration.maxResolution?.let {
            // The when has no else branch because it covers all four MaxResolution values; adding
            // a new enum value will require a new branch here.
            val resolution = when(it){
                ClientConfiguration.MaxResolution.RES_720P -> MaxResolutionValues.MAX_RESOLUTION_720P
                // RES_1080P maps to the 1080p value.
                ClientConfiguration.MaxResolution.RES_1080P -> MaxResolutionValues.MAX_RESOLUTION_1080P
                ClientConfiguration.MaxResolution.RES_UHD_HDR -> MaxResolutionValues.MAX_RESOLUTION_UHD_HDR
                ClientConfiguration.MaxResolution.RES_UHD_SDR -> MaxResolutionValues.MAX_RESOLUTION_UHD_SDR
            }
            if(null == builder.setMaxRes(resolution)){
                throw IllegalArgumentException("MaxResolution cannot be null")
            }
        } ?: throw IllegalArgumentException(
            "MaxResolution cannot be null"
        )

        clientConfiguration.osName?.let {
            builder.setOS(it)
        } ?: throw IllegalArgumentException(
            "OS Name cannot be null"
        )

        clientConfiguration.osVersion?.let {
            builder.setOSV(it)
        } ?: throw IllegalArgumentException(
            "OS Version cannot be null"
        )

        // Privacy is optional. When present, its us and lat values are passed through as they are.
        clientConfiguration.privacy?.let {
            builder.setPrivacy(it.us, it.lat)
        }

        return builder.create()
    }

    // Adds the Widevine capability when the device supports the Widevine scheme.
    private fun injectDRM(clientConfiguration: ClientConfiguration){
        // Any exception from the support check or from updating the list is logged and swallowed,
        // so buildRequest keeps going with the capabilities unchanged.
        try {
            if(FrameworkMediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID)) {
                // A null list becomes a list with the single Widevine entry. The contains check
                // below then finds it, so the entry is never added twice.
                if (clientConfiguration.capabilities == null) {
                    clientConfiguration.capabilities = listOf("drm/widevine")
                }

                if (!clientConfiguration.capabilities!!.contains("drm/widevine")) {
                    // `+` builds a new list and reassigns the property rather than mutating the
                    // existing list object.
                    clientConfiguration.capabilities =
                        clientConfiguration.capabilities!! + "drm/widevine"
                }
            } else {
                // When the scheme is unsupported, only a debug message is logged and the
                // capabilities are left untouched.
                Log.d("DRM", "C.WIDEVINE_UUID not supported")
            }
        } catch (e: Exception){
            Log.e("DRM", "inject capabilities exception: ${e.message}")
        }
    }
}
