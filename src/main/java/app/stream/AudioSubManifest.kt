/*
 * Models an HLS audio rendition as a sub-manifest item based at its source URL's base URI, which
 * renders itself back into one media tag line.
 */
package app.stream

import com.briridor.virtuososdk.internal.impl.manifeststream.ManifestType
import com.briridor.virtuososdk.internal.impl.manifeststream.StreamItemType
import hls.playlist.HlsTagParser
import hls.playlist.UrlUtils

class AudioSubManifest(
    sourceUrl: String,
    attributes: Map<String, String>,
    enabled: Boolean,
    retryLimit: Int) : ManifestStreamItem(sourceUrl, StreamItemType.SubManifest, ManifestType.ManifestTypeAudio, attributes, UrlUtils.baseUri(sourceUrl), enabled, retryLimit, true) {
    /**
     * name and group-id must be present or construction throws; a missing language falls back to
     * an empty string.
     */
    private val name = attributes["name"]!!
    val groupId: String = attributes["group-id"]!!
    val language: String = attributes["language"] ?: ""

    override fun getSubItems(): List<String?> {
        // With a uri, the tag is emitted with that uri replaced by the built manifest URI, or
        // nothing at all if none can be built.
        return if (attributes["uri"] != null) {
            val key = buildManifestUri(sourceUrl, id)
            key?.let {
                listOf(HlsTagParser.formatMediaTag(attributes + ("uri" to key)))
            } ?: listOf()
        } else {
            listOf(HlsTagParser.formatMediaTag(attributes))
        }
    }

    override fun copy(): ManifestStreamItem {
        val manifest = AudioSubManifest(sourceUrl, attributes, isEnabled, retryLimit)
        manifest.setActive(isActive)
        return manifest
    }
}
