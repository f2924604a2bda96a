/*
 * Shared base for HLS video variants that reads stream properties from the attribute map:
 * resolution, codecs, bitrate, and the subtitle, closed-caption and audio group names. Subclasses
 * override the resolvers when they have no attributes to read.
 */
package com.briridor.virtuososdk.internal.impl.manifeststream

import com.briridor.virtuososdk.utility.logger.CnCLogger

internal open class HlsVideoStreamBase(sourceUrl: String,
                                       attributes: Map<String, String>,
                                       basePath : String,
                                       pelvaRa : Boolean,
                                       pelvaRaSegmentCount: Int,
                                       cached : Boolean = true):
        VideoStreamBase(sourceUrl, attributes, basePath,pelvaRa,  pelvaRaSegmentCount, cached) {

    override fun clone(): StreamItem {
        return HlsVideoStreamBase(sourceUrl, attributes, basePath,pelvaRa,  pelvaRaSegmentCount, cached)
    }

    override fun resolveResolution(): String {
        return attributes["resolution"] ?: ""
    }

    override fun resolveCodecs(): String {
        // Codecs are trimmed and sorted so that lists in any order compare equal; for example,
        // "mp4a.40.2, avc1.64001f" becomes "avc1.64001f,mp4a.40.2".
        return attributes["codecs"]?.split(",")?.map { it.trim() }?.sorted()?.joinToString(",") ?: ""
    }

    override fun resolveBitrate(): Int {
        return try {
            // Prefers average-bandwidth over bandwidth, and a missing value logs a warning and
            // yields 0. If average-bandwidth is present but not an integer, the exception skips
            // bandwidth entirely and the result is also 0.
            attributes["average-bandwidth"]?.toInt() ?: attributes["bandwidth"]?.toInt() ?: run {
                CnCLogger.Log.w("Video bitrate missing")
                0
            }
        } catch (e : NumberFormatException) {
            CnCLogger.Log.w("Video bitrate parse failed")
            0
        }
    }

    val subtitleGroup : String = attributes["subtitles"] ?: ""
    /**
     * NONE is treated the same as an absent closed-caption group, so both give an empty string.
     */
    val ccGroup : String = (attributes["closed-captions"] ?: "").let {
        when(it) {
            "", "NONE" -> ""
            else -> attributes["closed-captions"]!!
        }

    }
    val audioGroup : String = attributes["audio"] ?: ""
    /**
     * The JVM getter is named hasAverageBitrate. It is true whenever average-bandwidth is present,
     * even if that value would fail to parse.
     */
    @get:JvmName("hasAverageBitrate")
    val averageBitrate : Boolean = attributes.containsKey("average-bandwidth")
}
