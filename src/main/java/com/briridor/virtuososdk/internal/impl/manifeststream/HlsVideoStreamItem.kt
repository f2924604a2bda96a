/*
 * Models one HLS video variant as a stream item based at its source URL minus the last path
 * component, emitting a stream-inf line followed by its rewritten playlist URI. A variant can be
 * marked as a duplicate of another, so that its URI is rewritten with the master's uuid instead of
 * its own.
 */
package com.briridor.virtuososdk.internal.impl.manifeststream

import com.briridor.virtuososdk.internal.impl.hlsparser.HLSStreamParser
import com.briridor.virtuososdk.internal.impl.hlsparser.M3u8ParserUtils

internal class HlsVideoStreamItem(sourceUrl: String,
                                  attributes: Map<String, String>,
                                  pelvaRa : Boolean,
                                  pelvaRaSegmentCount: Int):
        HlsVideoStreamBase(
                sourceUrl,
                attributes,
                HLSStreamParser.removeLastPathComponent(sourceUrl),
                pelvaRa,
                pelvaRaSegmentCount
        ) {

    override val manifestLines: List<String>
        get() {
            // A null result from updatedUri drops both lines.
            val manifestUri = updatedUri(sourceUrl, this.manifestUuid)
            return (manifestUri?.let { listOf(M3u8ParserUtils.buildStreamInfLine(attributes),it) } ?: listOf())
        }

    // Uuid of the stream this one duplicates, if any
    private var masterUuid : String? = null

    val duplicate : Boolean
        get() { return masterUuid != null }

    val manifestUuid: String
        get() = masterUuid ?: super.uuid

    /**
     * Clears this item's own segments; the master's segments are left untouched.
     */
    fun setAsDuplicateStream(master : HlsVideoStreamItem) {
        masterUuid = master.uuid
        this.segments.clear()
    }
}
