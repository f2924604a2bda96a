package hls.ads

import com.briridor.virtuososdk.client.IHLSManifestRenditionSelector

/**
 * One video variant of a manifest as a rendition selector sees it: the stream's id and its
 * EXT-X-STREAM-INF attributes. Missing numbers are 0 and missing text is empty.
 */
data class HlsVideoRendition(
    val uuid: String,
    val bandwidth: Int,
    val averageBandwidth: Int,
    val resolution: String,
    val codecs: String,
    val audio: String,
    val video: String,
    val subtitles: String,
    val closedCaptions: String
) : IHLSManifestRenditionSelector.IHLSVideoRendition
