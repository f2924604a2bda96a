/*
 * Models a subtitle or caption rendition as a sub-manifest item whose manifest type comes from the
 * caller and whose label is its language.
 */
package app.stream

import com.briridor.virtuososdk.internal.impl.manifeststream.ManifestType
import com.briridor.virtuososdk.internal.impl.manifeststream.StreamItemType
import hls.playlist.HlsTagParser
import hls.playlist.UrlUtils

class SubtitleSubManifest(
    sourceUrl: String,
    manifestType: ManifestType,
    attributes: Map<String, String>,
    enabled: Boolean,
    retryLimit: Int
) : ManifestStreamItem(sourceUrl, StreamItemType.SubManifest, manifestType, attributes, UrlUtils.baseUri(sourceUrl), enabled, retryLimit, true) {
    val language = attributes["language"] ?: ""
    override fun getLabel(): String = language
    override fun getSubItems(): List<String?> {
        // Unlike the audio item, a rendition without a uri yields no lines; with one, the uri is
        // swapped for the built manifest URI, or nothing if building fails.
        return if (attributes["uri"] != null) {
            buildManifestUri(sourceUrl, id)?.let {
                listOf(HlsTagParser.formatMediaTag(attributes + ("uri" to it)))
            } ?: listOf()
        } else {
            listOf()
        }
    }
    val groupId: String = attributes["group-id"]!!

    override fun copy(): ManifestStreamItem {
        val manifest = SubtitleSubManifest(sourceUrl, manifestType, attributes, isEnabled, retryLimit)
        manifest.setActive(isActive)
        return manifest
    }
}
