/*
 * Builds the content tag map that is sent to Conviva from the stream's tracking properties and the
 * app info, using the private map helpers below. The keys match the texts in FoxConvivaConstants
 * but are written here as literals.
 */
package com.valroto.android.video.player.listener.conviva

import com.valroto.android.video.player.args.StreamMedia

public object ConvivaUtils {

    @JvmStatic
    fun generateContentInfo(applicationInfo: ApplicationInfo, streamMedia: StreamMedia?): HashMap<String, Any?> {
        val tags = mutableMapOf<String, Any?>()
        // If streamMedia, trackingData or properties is null, the result is an empty map. A
        // missing drm or region becomes "NA", a missing app version, CDN or viewer id becomes "",
        // and other null properties are stored as null values.
        streamMedia?.trackingData?.properties?.let { properties ->
            tags.putAll(
                "appName" to properties.appName,
                "appVersion" to applicationInfo.appVersion.orEmpty(),
                "Conviva.assetName" to properties.assetName,
                "contentType" to properties.contentType,
                "Conviva.defaultResource" to properties.cdn.orEmpty(),
                "drm" to (properties.drm ?: "NA"),
                "Conviva.isLive" to properties.isLive,
                "localStation" to properties.localStation,
                "Conviva.playerName" to properties.platform,
                "playerVersion" to ConvivaEventHelper.getFormattedVersionName(unformattedName = "5.9.29.1-release"),
                "Conviva.viewerId" to properties.viewerId.orEmpty(),
                "Conviva.framework" to EXOPLAYER,
                "Conviva.frameworkVersion" to "2.19.1",
                "region" to (properties.region ?: "NA"),
                "partner" to streamMedia.partner
            )
            // Unlike the keys above, channel is left out entirely when network is null.
            tags.putIfNonNull("channel", properties.network)
        }
        return HashMap(tags)
    }

    /**
     * Puts the pairs in order, so a repeated key keeps its last value.
     */
    private fun MutableMap<String, Any?>.putAll(vararg pairs: Pair<String, Any?>) {
        for (pair in pairs) {
            put(pair.first, pair.second)
        }
    }

    private fun MutableMap<String, Any?>.putIfNonNull(key: String, value: Any?) {
        value?.let { non ->
            this[key] = non
        }
    }

    private const val EXOPLAYER = "ExoPlayer"
}
