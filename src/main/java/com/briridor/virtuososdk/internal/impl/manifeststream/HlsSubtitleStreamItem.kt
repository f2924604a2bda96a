/*
 * Models one HLS subtitle-type rendition, whose manifest type the caller supplies, as a
 * sub-manifest stream item based at the source URL minus its last path component.
 */
package com.briridor.virtuososdk.internal.impl.manifeststream

import com.briridor.virtuososdk.internal.impl.hlsparser.HLSStreamParser
import com.briridor.virtuososdk.internal.impl.hlsparser.M3u8ParserUtils

internal class HlsSubtitleStreamItem(sourceUrl: String, manifestType : ManifestType, attributes: Map<String, String>, pelvaRa : Boolean, pelvaRaSegmentCount: Int) :
        StreamItem(
                sourceUrl,
                StreamItemType.SubManifest,
                manifestType,
                attributes,
                HLSStreamParser.removeLastPathComponent(sourceUrl),
                pelvaRa,
                pelvaRaSegmentCount,
                true
        ) {

    /**
     * Unlike audio, a rendition with no uri attribute yields no line; otherwise the uri becomes
     * updatedUri's result for this uuid, and a null result also yields no line.
     */
    override val manifestLines: List<String>
        get() = attributes["uri"]?.let { uri ->
            val manifestUri = updatedUri(uri, this.uuid)
            (manifestUri?.let {
                listOf(M3u8ParserUtils.buildMediaInfLine(attributes + ("uri" to it)))
            } ?: emptyList())
        } ?: emptyList()

    /**
     * Local files are hinted by language, which is empty when the attribute is absent.
     */
    override val localFileHint: String
        get() = language

    val language : String = attributes["language"] ?: ""
    /**
     * Construction throws when group-id is missing.
     */
    val group : String = attributes["group-id"]!!

    override fun clone() :StreamItem {
        val item = HlsSubtitleStreamItem(sourceUrl, manifestType, attributes, pelvaRa, pelvaRaSegmentCount)
        item.cached = cached
        return item
    }
}
