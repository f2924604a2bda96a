/*
 * Derives bitrate, codecs and group id for a video stream from its parsed playlist attributes,
 * each falling back to a neutral value when the attribute is missing.
 */
package app.stream

import com.briridor.common.utility.Logger2

/**
 * A Video Stream Representation
 */
open class VideoStream(
    sourceUrl: String,
    attributes: Map<String, String?>,
    basePath: String,
    enabled: Boolean,
    retryLimit: Int,
    active: Boolean = true) : VideoStreamBase(sourceUrl, attributes, basePath, enabled, retryLimit, active) {
    val subtitles = attributes["subtitles"] ?: ""
    /**
     * A closed-captions value of NONE is treated like an absent one and stored as an empty string.
     */
    val closedCaptions: String = (attributes["closed-captions"] ?: "").let {
        if (it == "" || it == "NONE") "" else attributes["closed-captions"]!!
    }
    val audio = attributes["audio"] ?: ""
    @get:JvmName("hasAverageBandwidth")
    val hasAverageBandwidth: Boolean = attributes.containsKey("average-bandwidth")

    /**
     * average-bandwidth wins over bandwidth; if neither exists or the chosen value is not a
     * number, a warning is logged and 0 is returned, e.g. average-bandwidth "abc" gives 0 even
     * when bandwidth is valid.
     */
    override fun computeBitrate(): Long {
        try {
            attributes["average-bandwidth"]?.let { return it.toLong() }
            attributes["bandwidth"]?.let { return it.toLong() }
            Logger2.w("Video bitrate missing")
        } catch (e: NumberFormatException) {
            Logger2.w("Video bitrate parse failed")
        }
        return 0
    }

    override fun computeCodecs(): String {
        val codecs = attributes["codecs"]
        return if (codecs != null)
            // remove any spaces around the codecs and drop duplicates
            codecs.split(",").map { it.trim() }.distinct().joinToString(separator = ",")
        else
            ""
    }

    override fun computeGroupId(): String {
        // The resolution is used as the group id
        return attributes["resolution"] ?: ""
    }

    override fun copy(): ManifestStreamItem {
        return VideoStream(sourceUrl, attributes, basePath, isEnabled, retryLimit, isActive)
    }
}
