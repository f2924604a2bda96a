package app.stream

/**
 * A blank video stream that reports its parent's id.
 *
 * This Stream is virtual and has no real underlying stream
 */
class EmptyVariantStream(
    sourceUrl: String,
    private val parentUuid: String,
    enabled: Boolean,
    retryLimit: Int) : VideoStream(sourceUrl, emptyMap(), sourceUrl, enabled, retryLimit, false) {
    override fun computeBitrate(): Long {
        // Reports the largest possible bitrate so any comparison by bitrate ranks this placeholder
        // above every real stream.
        return Long.MAX_VALUE
    }

    override fun computeCodecs(): String {
        return ""
    }

    override fun getSubItems(): List<String?> {
        return listOf()
    }

    /**
     * Uses the parent's uuid as its id, so it shares identity with the asset it stands for.
     */
    override fun getId(): String {
        return parentUuid
    }
}
