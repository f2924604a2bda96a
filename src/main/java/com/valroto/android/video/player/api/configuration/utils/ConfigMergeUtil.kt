package com.valroto.android.video.player.api.configuration.utils

import android.util.Log
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.configuration.Privacy
import com.valroto.android.video.player.args.CAPABILITY_YOSPACE
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration

object ConfigMergeUtil {

    private const val TAG = "AndroidPlayer"

    /**
     * This method is used to generate a list of capabilities which will be applied to the requests sent to the backend system.
     * The capabilities must be defined in the [ClientConfiguration.capabilities] and/or in [MediaMetadataLoaderConfiguration.capabilities].
     */
    internal fun mergeCapabilities(
        clientConfiguration: ClientConfiguration?,
        metadataConfigOld: MediaMetadataLoaderConfiguration?
    ): List<String> =
        mutableListOf<String>().let { mergedCapabilities ->

            // If YoSpace is compatible, we add the corresponding capability which is defined in CAPABILITY_YOSPACE
            clientConfiguration?.let {
                if (it.isYoSpaceCompatible) {
                    // This is added before either capabilities list is read, so the contains
                    // checks below drop a second copy of CAPABILITY_YOSPACE. It therefore always
                    // comes first in the result.
                    mergedCapabilities.add(CAPABILITY_YOSPACE)
                }
            }
            // We filter out the capabilities defined in the MediaMetadataLoaderConfiguration, which are not blank,
            // and add them to the list of capabilities. We do this to filter out duplicate entries,
            // since we defined the YOSPACE capability previously there is a risk we might create a duplicate
            metadataConfigOld?.capabilities?.let { capabilitiesList ->
                capabilitiesList.iterator().forEach { capability ->
                    if (!capability.isBlank() && !mergedCapabilities.contains(capability)) {
                        // Entries from the metadata configuration are placed ahead of the client's
                        // own capabilities. Blank strings are skipped, and only the first
                        // occurrence of a value is kept.
                        mergedCapabilities.add(capability)
                    }
                }
            }
            // We do the same as the previous steps here with any capabilities potentially defined in the [ClientConfiguration.capabilities] property
            clientConfiguration?.capabilities?.let{ capabilitiesList ->
                capabilitiesList.iterator().forEach { capability ->
                    if (!capability.isNullOrBlank() && !mergedCapabilities.contains(capability)) {
                        // The client list may hold nulls, so isNullOrBlank is used here. A value
                        // already taken from the metadata configuration is not added again, which
                        // keeps the order of first appearance.
                        mergedCapabilities.add(capability)
                    }
                }
            }

            // This returns a read-only copy, so later changes to the working list cannot reach the
            // caller. With no inputs at all the result is an empty list.
            mergedCapabilities.toList()
        }

    /**
     * This method is used to merge the device height provided in the [ClientConfiguration] and the [MediaMetadataLoaderConfiguration] classes.
     * The deviceHeight must be defined in the [ClientConfiguration.deviceHeight] and/or in [MediaMetadataLoaderConfiguration.deviceHeight].
     */
    internal fun mergeDeviceHeight(
        clientConfiguration: ClientConfiguration?,
        metadataConfig: MediaMetadataLoaderConfiguration?
    ): Int? {
        // If the same value for deviceHeight is provided in the MediaMetadataLoaderConfiguration and the [ClientConfiguration], we can
        // safely ignore this and continue. If there is a difference, we give preference to the [ClientConfiguration] object, but we will log a warning to inform the user
        if (clientConfiguration?.deviceHeight != null && metadataConfig?.deviceHeight != null) {
            // This check only logs. The return statements below decide the value on their own.
            if (clientConfiguration.deviceHeight != metadataConfig.deviceHeight) {
                Log.w(
                    TAG,
                    "ConfigMergeUtil -> The deviceHeight values in the ClientConfiguration and the MediaMetadataConfiguration DO NOT match!" +
                            "\nATTENTION: Framework will use the deviceHeight value from the ClientConfiguration object"
                )
            }
        }

        // We use nullable types here, which means if the user has not provided an overriding value in the [ClientConfiguration.deviceHeight] AND
        // the deviceHeight was also not provided in [MediaMetadataLoaderConfiguration.deviceHeight] we will use null value.
        // A negative value in the [ClientConfiguration] also results in null.
        clientConfiguration?.deviceHeight?.let { return if (it > -1) it else null }
        // This is reached only when the client height is null. A non-null client value returns
        // early, even a negative one, which becomes null without falling back to the metadata
        // value. Zero passes the check, so a client height of 0 is returned as 0.
        return metadataConfig?.deviceHeight?.let { if (it > -1) it else null }
    }

    /**
     * This method is used to merge the device width provided in the [ClientConfiguration] and the [MediaMetadataLoaderConfiguration] classes.
     * The deviceWidth must be defined in the [ClientConfiguration.deviceWidth] and/or in [MediaMetadataLoaderConfiguration.deviceWidth].
     */
    internal fun mergeDeviceWidth(
        clientConfiguration: ClientConfiguration?,
        metadataConfig: MediaMetadataLoaderConfiguration?
    ): Int? {
        // If the same value for deviceWidth is provided in the MediaMetadataLoaderConfiguration and the [ClientConfiguration], we can
        // safely ignore this and continue. If there is a difference, we give preference to the [ClientConfiguration] object, but we will log a warning to inform the user
        if (clientConfiguration?.deviceWidth != null && metadataConfig?.deviceWidth != null) {
            // This check only logs. The return statements below decide the value on their own.
            if (clientConfiguration.deviceWidth != metadataConfig.deviceWidth) {
                Log.w(
                    TAG,
                    "ConfigMergeUtil -> The deviceWidth values in the ClientConfiguration and the MediaMetadataConfiguration DO NOT match!" +
                            "\nATTENTION: Framework will use the deviceWidth value from the ClientConfiguration object"
                )
            }
        }

        // We use nullable types here, which means if the user has not provided an overriding value in the [ClientConfiguration.deviceWidth] AND
        // the deviceWidth was also not provided in [MediaMetadataLoaderConfiguration.deviceWidth] we will use null value.
        // A negative value in the [ClientConfiguration] also results in null.
        clientConfiguration?.deviceWidth?.let { return if (it > -1) it else null }
        // This is reached only when the client width is null. A client width of -1 returns null
        // here rather than using the metadata width.
        return metadataConfig?.deviceWidth?.let { if (it > -1) it else null }
    }

    /**
     * This method is used to merge the value provided for the latitude in the [ClientConfiguration] and the [MediaMetadataLoaderConfiguration] classes.
     */
    internal fun mergeLatitude(
        clientConfiguration: ClientConfiguration?,
        metadataConfig: MediaMetadataLoaderConfiguration?
    ): Double? {
        // If the same value for latitude is provided in the MediaMetadataLoaderConfiguration and the [ClientConfiguration], we can
        // safely ignore this and continue. If there is a difference, we give preference to the [ClientConfiguration] object, but we will log a warning to inform the user
        if (clientConfiguration?.latitude != null && metadataConfig?.latitude != null) {
            // The metadata latitude is converted to Double before comparing, so equal numbers held
            // in different types do not trigger the warning.
            if (clientConfiguration.latitude != metadataConfig.latitude.toDouble()) {
                Log.w(
                    TAG,
                    "ConfigMergeUtil -> The latitude values in the ClientConfiguration and the MediaMetadataConfiguration DO NOT match!" +
                            "\nATTENTION: Framework will use the latitude value from the ClientConfiguration object"
                )
            }
        }

        // We use nullable types here, which means if the user has not provided an overriding value in the [ClientConfiguration.latitude] AND
        // the latitude was also not provided in [MediaMetadataLoaderConfiguration.latitude] we will use null value
        return clientConfiguration?.latitude ?: metadataConfig?.latitude?.toDouble()
    }

    /**
     * This method is used to merge the value provided for the longitude in the [ClientConfiguration] and the [MediaMetadataLoaderConfiguration] classes.
     */
    internal fun mergeLongitude(
        clientConfiguration: ClientConfiguration?,
        metadataConfig: MediaMetadataLoaderConfiguration?
    ): Double? {
        // If the same value for longitude is provided in the MediaMetadataLoaderConfiguration and the [ClientConfiguration], we can
        // safely ignore this and continue. If there is a difference, we give preference to the [ClientConfiguration] object, but we will log a warning to inform the user
        if (clientConfiguration?.longitude != null && metadataConfig?.longitude != null) {
            if (clientConfiguration.longitude != metadataConfig.longitude.toDouble()) {
                Log.w(
                    TAG,
                    "ConfigMergeUtil -> The longitude values in the ClientConfiguration and the MediaMetadataConfiguration DO NOT match!" +
                            "\nATTENTION: Framework will use the longitude value from the ClientConfiguration object"
                )
            }
        }

        // We use nullable types here, which means if the user has not provided an overriding value in the [ClientConfiguration.longitude] AND
        // the longitude was also not provided in [MediaMetadataLoaderConfiguration.longitude] we will use null value
        return clientConfiguration?.longitude ?: metadataConfig?.longitude?.toDouble()
    }

    /**
     * This method is used to merge the value provided for the osName in the [ClientConfiguration] and the [MediaMetadataLoaderConfiguration] classes.
     */
    internal fun mergeOsName(
        clientConfiguration: ClientConfiguration?,
        metadataConfig: MediaMetadataLoaderConfiguration?
    ): String? {
        // If the same value for osName is provided in the MediaMetadataLoaderConfiguration and the [ClientConfiguration], we can
        // safely ignore this and continue. If there is a difference, we give preference to the [ClientConfiguration] object, but we will log a warning to inform the user
        if (clientConfiguration?.osName != null && metadataConfig?.os != null) {
            // The two properties have different names, os and osName, but they hold the same
            // setting. The client value wins whenever it is non-null, even if it is empty.
            if (clientConfiguration.osName != metadataConfig.os) {
                Log.w(
                    TAG,
                    "ConfigMergeUtil -> The os/osName values in the ClientConfiguration and the MediaMetadataConfiguration DO NOT match!" +
                            "\nATTENTION: Framework will use the osName value from the ClientConfiguration object"
                )
            }
        }

        // We use nullable types here, which means if the user has not provided an overriding value in the [ClientConfiguration.osName] AND
        // the os was also not provided in [MediaMetadataLoaderConfiguration.os] we will use null value
        return clientConfiguration?.osName ?: metadataConfig?.os
    }

    /**
     * This method is used to merge the value provided for the osVersion in the [ClientConfiguration] and the [MediaMetadataLoaderConfiguration] classes.
     */
    internal fun mergeOsVersion(
        clientConfiguration: ClientConfiguration?,
        metadataConfig: MediaMetadataLoaderConfiguration?
    ): String? {
        // If the same value for osVersion is provided in the MediaMetadataLoaderConfiguration and the [ClientConfiguration], we can
        // safely ignore this and continue. If there is a difference, we give preference to the [ClientConfiguration] object, but we will log a warning to inform the user
        if (clientConfiguration?.osVersion != null && metadataConfig?.osv != null) {
            // The metadata osv pair is compared with the client osVersion. The warning has no
            // effect on which value is returned.
            if (clientConfiguration.osVersion != metadataConfig.osv) {
                Log.w(
                    TAG,
                    "ConfigMergeUtil -> The osv/osVersion values in the ClientConfiguration and the MediaMetadataConfiguration DO NOT match!" +
                            "\nATTENTION: Framework will use the osVersion value from the ClientConfiguration object"
                )
            }
        }

        // We use nullable types here, which means if the user has not provided an overriding value in the [ClientConfiguration.osVersion] AND
        // the osv was also not provided in [MediaMetadataLoaderConfiguration.osv] we will use null value
        return clientConfiguration?.osVersion ?: metadataConfig?.osv
    }

    /**
     * This method is used to merge the value provided for the corresponding values in the [Privacy] class
     */
    internal fun mergePrivacy(
        clientConfiguration: ClientConfiguration?,
        mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration?
    ): Privacy? {
        // If the Privacy config is provided in the MediaMetadataLoaderConfiguration and the [ClientConfiguration] and both of its values differ,
        // we give preference to the [ClientConfiguration] object, but we will log a warning to inform the user
        if (clientConfiguration?.privacy != null && mediaMetadataLoaderConfiguration?.privacy != null) {
            // The metadata privacy is a pair with first as the us string and second as lat. This
            // warning fires only when both fields differ at the same time.
            if (clientConfiguration.privacy?.lat != mediaMetadataLoaderConfiguration.privacy?.second &&
                clientConfiguration.privacy?.us != mediaMetadataLoaderConfiguration.privacy?.first
            ) {
                Log.w(
                    TAG,
                    "ConfigMergeUtil -> The Privacy values in the ClientConfiguration and the MediaMetadataConfiguration DO NOT match!" +
                            "\nATTENTION: Framework will use the Privacy values from the ClientConfiguration object"
                )
            }
        }

        // Privacy data can be provided on different layers, but we give preference to [ClientConfiguration.privacy] object. If this is not defined,
        // we will go ahead with the [MediaMetadataLoaderConfiguration.privacy] object
        return clientConfiguration?.privacy?.let { privacy ->
            Privacy(
                lat = privacy.lat,
                us = privacy.us
            )
        } ?: mediaMetadataLoaderConfiguration?.privacy?.let { privacy ->
            Privacy(
                lat = privacy.second,
                us = privacy.first
            )
        }
    }

    /**
     * This method is used to merge the request headers.
     * Headers are defined in the [ClientConfiguration.requestHeaders] and/or the [MediaMetadataLoaderConfiguration.headers]
     */
    internal fun mergeRequestHeaders(
        clientConfiguration: ClientConfiguration?,
        metadataLoaderConfiguration: MediaMetadataLoaderConfiguration?
    ): HashMap<String, String> {
        // The first insert wins for each key. Client headers go in first, so they take precedence
        // over metadata headers that use the same key.
        return hashMapOf<String, String>().let { mergedDebugParams ->

            // We filter out the request headers from [ClientConfiguration.requestHeaders], which are not blank
            // and add them to the merged headers. Headers added first take precedence over duplicates.
            clientConfiguration?.requestHeaders?.let { headersMap ->
                headersMap.iterator().forEach { header ->
                    if (header.key.isNotBlank() && header.value.isNotBlank() && !mergedDebugParams.containsKey(
                            header.key
                        )
                    ) {
                        // Entries with a blank key or blank value are dropped entirely. They do
                        // not reserve the key, so a metadata header can still supply it.
                        mergedDebugParams[header.key] = header.value
                    }
                }
            }

            // We filter out the request headers in the [MediaMetadataLoaderConfiguration.headers], which are not blank
            metadataLoaderConfiguration?.headers?.let { headersMap ->
                headersMap.iterator().forEach { header ->
                    val key = header.key
                    val value = header.value
                    if (!key.isNullOrBlank() && !value.isNullOrBlank() && !mergedDebugParams.containsKey(
                            key
                        )
                    ) {
                        // Metadata headers may be null on either side, so those entries are
                        // skipped. They only fill keys the client has not set.
                        mergedDebugParams[key] = value
                    }
                }
            }

            mergedDebugParams
        }
    }

    /**
     * This method is used to merge the debug params for network calls.
     * Debug params are defined in the [MediaMetadataLoaderConfiguration.debug] and/or the [ClientConfiguration.adDebugParameters]
     */
    internal fun mergeDebugParams(
        clientConfiguration: ClientConfiguration,
        metadataLoaderConfiguration: MediaMetadataLoaderConfiguration?
    ): HashMap<String, String> {
        // The clientConfiguration parameter is non-null here, unlike the other merge methods.
        // Client ad debug parameters fill the map first and keep precedence on shared keys.
        return hashMapOf<String, String>().let { mergedDebugParams ->

            // We add the debug params from [ClientConfiguration.adDebugParameters] to the list of merged params,
            // skipping keys which are already present.
            clientConfiguration.adDebugParameters?.let { debugParams ->
                debugParams.iterator().forEach { debugParam ->
                    if (!mergedDebugParams.containsKey(debugParam.key)) {
                        // Client values are copied without any blank check, so empty keys and
                        // empty values are kept.
                        mergedDebugParams[debugParam.key] = debugParam.value
                    }
                }
            }

            // We filter out the debug params from [MediaMetadataLoaderConfiguration.debug], which are not null
            // and add them to the list of merged params, skipping keys which are already present.
            metadataLoaderConfiguration?.debug?.let { mediaMetaDataLoaderDebugParams ->
                mediaMetaDataLoaderDebugParams.iterator().forEach { debugParam ->
                    val key = debugParam.key
                    val value = debugParam.value
                    if (key != null &&
                        value != null &&
                        !mergedDebugParams.containsKey(key)
                    ) {
                        // A metadata entry is skipped when its key or value is null, or when the
                        // client has already supplied that key.
                        mergedDebugParams[key] = value
                    }
                }
            }

            mergedDebugParams
        }
    }

    /**
     * This method is used to merge the maximum resolution value provided in the [ClientConfiguration] and the [MediaMetadataLoaderConfiguration] classes.
     */
    internal fun mergeMaxResolution(
        clientConfiguration: ClientConfiguration?,
        metadataConfig: MediaMetadataLoaderConfiguration?
    ): ClientConfiguration.MaxResolution {
        // Start by logging a warning for the combinations of values defined in the ClientConfiguration class and the MediaMetadataLoaderConfiguration
        // class checked below, and give preference to the value set in the [ClientConfiguration] object.
        if (clientConfiguration?.maxResolution != null && metadataConfig?.maxResolution != null) {
            if (clientConfiguration.maxResolution != when (metadataConfig.maxResolution) {
                    MediaMetadataLoaderConfiguration.MaxResolution.RES_720P -> ClientConfiguration.MaxResolution.RES_720P
                    MediaMetadataLoaderConfiguration.MaxResolution.RES_1080P -> ClientConfiguration.MaxResolution.RES_1080P
                    MediaMetadataLoaderConfiguration.MaxResolution.RES_UHD_SDR -> ClientConfiguration.MaxResolution.RES_UHD_SDR
                    MediaMetadataLoaderConfiguration.MaxResolution.RES_UHD_HDR -> ClientConfiguration.MaxResolution.RES_UHD_HDR
                }
            ) {
                Log.w(
                    TAG,
                    "ConfigMergeUtil -> The maxResolution values in the ClientConfiguration and the MediaMetadataConfiguration DO NOT match!" +
                            "\nATTENTION: Framework will use the maxResolution value from the ClientConfiguration object"
                )
            }
        }

        // The client value is used as-is. A metadata value is converted to the client enum, and if
        // neither is set the result defaults to RES_720P, so this method never returns null.
        return clientConfiguration?.maxResolution?.let { it }
            ?: metadataConfig?.maxResolution?.let { maxResolution ->
                when (maxResolution) {
                    // This when has no else branch, so a new metadata MaxResolution constant needs
                    // a mapping here before the code compiles.
                    MediaMetadataLoaderConfiguration.MaxResolution.RES_720P -> ClientConfiguration.MaxResolution.RES_720P
                    MediaMetadataLoaderConfiguration.MaxResolution.RES_1080P -> ClientConfiguration.MaxResolution.RES_UHD_SDR
                    MediaMetadataLoaderConfiguration.MaxResolution.RES_UHD_SDR -> ClientConfiguration.MaxResolution.RES_UHD_SDR
                    MediaMetadataLoaderConfiguration.MaxResolution.RES_UHD_HDR -> ClientConfiguration.MaxResolution.RES_UHD_HDR
                }
            }
            ?: ClientConfiguration.MaxResolution.RES_720P
    }
}
