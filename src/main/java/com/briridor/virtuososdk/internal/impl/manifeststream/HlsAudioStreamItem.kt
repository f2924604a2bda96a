/*
 * Models one HLS audio rendition as a sub-manifest stream item, based at the source URL minus its
 * last path component, and writes it back as a media line built from its attributes.
 */
package com.briridor.virtuososdk.internal.impl.manifeststream

import com.briridor.virtuososdk.internal.impl.hlsparser.HLSStreamParser
import com.briridor.virtuososdk.internal.impl.hlsparser.M3u8ParserUtils

internal class HlsAudioStreamItem(sourceUrl: String, attributes: Map<String, String>, pelvaRa : Boolean, pelvaRaSegmentCount: Int) :
        StreamItem(
                sourceUrl,
                StreamItemType.SubManifest,
                ManifestType.ManifestTypeAudio,
                attributes,
                HLSStreamParser.removeLastPathComponent(sourceUrl),
                pelvaRa,
                pelvaRaSegmentCount,
                true
        ) {

    override val manifestLines: List<String>
        get() = attributes["uri"]?.let {
            val manifestUri = updatedUri(it, this.uuid)
            (manifestUri?.let {
                listOf(M3u8ParserUtils.buildMediaInfLine(attributes + ("uri" to it)))
            } ?: emptyList())
        } ?: listOf(M3u8ParserUtils.buildMediaInfLine(attributes))

    /**
     * Construction throws when name or group-id is missing.
     */
    val name: String = attributes["name"]!!
    val group : String = attributes["group-id"]!!
    val language : String = attributes["language"] ?: ""

    override fun clone(): StreamItem {
        val item = HlsAudioStreamItem(sourceUrl, attributes, pelvaRa, pelvaRaSegmentCount)
        item.cached = cached
        return item
    }
}
