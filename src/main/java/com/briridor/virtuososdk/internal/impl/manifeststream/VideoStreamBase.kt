package com.briridor.virtuososdk.internal.impl.manifeststream

import app.stream.ManifestStreamItem

internal abstract class VideoStreamBase constructor(
    sourceUrl: String,
    attributes: MutableMap<String, String>,
    basePath: String,
    enabled: Boolean,
    retryLimit: Int,
    active: Boolean
) :
    ManifestStreamItem(
        sourceUrl,
        StreamItemType.SubManifest,
        ManifestType.ManifestTypeBitrate,
        attributes,
        basePath,
        enabled, retryLimit, active
    ) {
    /**
     * Computed once on first read and cached, so a subclass's computeBitrate must not depend on
     * state that changes afterwards.
     */
    val bitrate: Long by lazy { computeBitrate() }
    var position: Int = 0
    val codecs: String by lazy { computeCodecs() }
    val groupId: String by lazy { computeGroupId() }

    /**
     * Reading codecs and bitrate here triggers their lazy computation if nothing has yet.
     */
    override fun toString(): String {
        val codecString = if (codecs.isNotEmpty()) {
            " Codecs: $codecs"
        } else {
            "no codecs"
        }
        // The requested offset is shown only when startOffset is positive; zero or negative adds
        // nothing.
        val requestedOffset = if (this.startOffset > 0) {
            " Requested: ${this.startOffset} "
        } else {
            ""
        }
        return "${this::class.java.simpleName} bitrate: $bitrate$codecString sourceUrl: $sourceUrl$requestedOffset"
    }

    abstract fun computeBitrate(): Long
    abstract fun computeCodecs(): String
    abstract fun computeGroupId(): String

}
