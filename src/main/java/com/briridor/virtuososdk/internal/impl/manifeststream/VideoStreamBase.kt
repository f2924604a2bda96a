package com.briridor.virtuososdk.internal.impl.manifeststream

internal abstract class VideoStreamBase constructor(
    sourceUrl: String,
    attributes: Map<String, String>,
    basePath: String,
    enabled: Boolean,
    retryLimit: Int,
    active: Boolean
) :
    StreamItem(
        sourceUrl,
        StreamItemType.SubManifest,
        ManifestType.ManifestTypeBitrate,
        attributes,
        basePath,
        enabled, retryLimit, active
    ) {
    /**
     * Computed once on first read and cached, so a subclass's resolveBitrate must not depend on
     * state that changes afterwards.
     */
    val bitRate: Int by lazy { resolveBitrate() }
    var position: Int = 0
    val codecs: String by lazy { resolveCodecs() }
    val resolution: String by lazy { resolveResolution() }

    /**
     * Reading codecs and bitrate here triggers their lazy computation if nothing has yet.
     */
    override fun toString(): String {
        val codecString = if (codecs.isNotEmpty()) {
            " Codecs: $codecs"
        } else {
            "no codecs"
        }
        // The first request date is shown only when it is positive; zero or negative adds
        // nothing.
        val requestedOffset = if (this.firstRequestedDate > 0) {
            " Requested: ${this.firstRequestedDate} "
        } else {
            ""
        }
        return "${this::class.java.simpleName} bitrate: $bitRate$codecString sourceUrl: $sourceUrl$requestedOffset"
    }

    abstract fun resolveBitrate(): Int
    abstract fun resolveCodecs(): String
    abstract fun resolveResolution(): String

}
