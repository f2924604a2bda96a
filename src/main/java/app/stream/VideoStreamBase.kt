package app.stream

import com.briridor.virtuososdk.internal.impl.manifeststream.ManifestType
import com.briridor.virtuososdk.internal.impl.manifeststream.StreamItemType

/**
 * A video variant (bitrate) stream of a master manifest. The bitrate comes from the subclass's
 * computeBitrate and is computed once, on first read; position holds the playlist's target
 * duration once the playlist is parsed.
 */
abstract class VideoStreamBase(
    sourceUrl: String,
    attributes: Map<String, String?>,
    basePath: String,
    enabled: Boolean,
    retryLimit: Int,
    active: Boolean
) : ManifestStreamItem(sourceUrl, StreamItemType.SubManifest, ManifestType.ManifestTypeBitrate, attributes, basePath, enabled, retryLimit, active) {
    val bitrate: Long by lazy { computeBitrate() }
    var position: Int = 0

    fun getBandwidth(): Long = bitrate

    /** The playlist's EXT-X-TARGETDURATION in seconds, 0 until the playlist is parsed. */
    fun getTargetDuration(): Long = position.toLong()

    abstract fun computeBitrate(): Long

    abstract fun computeCodecs(): String

    abstract fun computeGroupId(): String
}
