/*
 * Models an HLS variant stream that renders as a stream-inf tag line followed by its manifest URI.
 */
package app.stream

import hls.playlist.HlsTagParser
import hls.playlist.UrlUtils

/**
 * A Video Variant Stream Representation
 */
class VariantStream(
    sourceUrl: String,
    attributes: Map<String, String?>,
    enabled: Boolean,
    retryLimit: Int) : VideoStream(sourceUrl, attributes, UrlUtils.baseUri(sourceUrl), enabled, retryLimit) {
    private var masterUrl: String? = null
    val hasMasterUrl: Boolean get() = masterUrl != null

    fun getMasterUrl(): String {
        return masterUrl ?: id
    }

    /**
     * Linking stores the other variant's id and drops this variant's segments, so getSubItems then
     * builds its URI from that id.
     */
    fun linkMaster(master: VariantStream) {
        masterUrl = master.id
        segments.clear()
    }

    override fun getSubItems(): List<String?> {
        val variant = buildManifestUri(sourceUrl, getMasterUrl())
        return variant?.let { listOf(HlsTagParser.formatStreamInfTag(attributes), it) } ?: listOf()
    }
}
