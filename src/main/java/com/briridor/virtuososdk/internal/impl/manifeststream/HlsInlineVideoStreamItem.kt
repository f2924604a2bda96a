/*
 * A video stream with no attributes whose base path is its own source URL. It contributes no
 * manifest lines, reports its parent's uuid, has no codecs and claims the highest possible
 * bitrate.
 */
package com.briridor.virtuososdk.internal.impl.manifeststream

internal class HlsInlineVideoStreamItem(sourceUrl: String, private val parentUuid: String, pelvaRa: Boolean, pelvaRaSegmentCount: Int) :
        HlsVideoStreamBase(
                sourceUrl,
                emptyMap(),
                sourceUrl,
                pelvaRa,
                pelvaRaSegmentCount,
                false) {

    override val manifestLines: List<String>
        get() = emptyList()

    override val uuid: String get() = parentUuid

    override fun resolveCodecs() : String = ""
    override fun resolveBitrate() : Int = Int.MAX_VALUE
}
