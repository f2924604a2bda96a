package loader

import app.manifest.Segment2
import app.stream.VariantStream
import app.stream.segments
import com.briridor.common.utility.SdkSettings.RedirectFollower
import com.briridor.common.utility.SdkSettings.RedirectFollower.openConfiguredConnection
import com.briridor.virtuososdk.internal.impl.hlsparser.PlaylistParser
import dash.manifest.DashManifestParser
import hls.playlist.UrlUtils
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import okio.BufferedSource
import okio.buffer
import okio.source

/**
 * Loads the segment list of an HLS or DASH asset for the manifest hash. An HLS multivariant
 * playlist is followed to its first variant stream, whose media playlist gives the segments and the
 * target duration; a DASH MPD gives those of its first video representation.
 */
internal class ManifestLoader {
    /** the segments of the loaded media playlist, in playlist order */
    var segments: List<Segment2> = emptyList()
        private set

    /**
     * the playlist's EXT-X-TARGETDURATION in seconds, 0 when it has none; for an MPD, the
     * parser's segmentCount, which for a SegmentTemplate with a duration is a segment's length in
     * seconds (DownloadState)
     */
    var segmentDuration: Int = 0
        private set

    @Throws(IOException::class)
    suspend fun load(manifestUrl: String) {
        var url = manifestUrl
        var variantUri = open(url).use { source ->
            if (isMpd(source)) {
                val parser = DashManifestParser(source, url)
                segments = parser.parseManifest()
                segmentDuration = parser.segmentCount
                return
            }
            firstVariantUri(source)
        }
        if (variantUri != null) {
            // a multivariant playlist: its variant URIs may be relative to the playlist
            url = if (variantUri.startsWith("http")) variantUri else UrlUtils.resolveUrl(UrlUtils.baseUri(url), variantUri)
        }
        open(url).use { source ->
            val stream = VariantStream(url, emptyMap(), false, 0)
            val result = PlaylistParser(source, stream).parse()
            if (!result.success) {
                throw IOException("Playlist parse failed: ${result.errorMessage}")
            }
            segments = stream.segments.toList()
            segmentDuration = stream.position
        }
    }

    /**
     * An MPD is XML: its first character that is not white space is '<', where a playlist's is '#'.
     */
    private fun isMpd(source: BufferedSource): Boolean {
        val peek = source.peek()
        while (!peek.exhausted()) {
            val character = peek.readByte().toInt().toChar()
            if (!character.isWhitespace()) {
                return character == '<'
            }
        }
        return false
    }

    /**
     * Returns the URI line following the first EXT-X-STREAM-INF tag, or null for a media playlist.
     * Reads from a peek of the source, so the source itself is left unread.
     */
    private fun firstVariantUri(source: BufferedSource): String? {
        val peek = source.peek()
        var line = peek.readUtf8Line()
        while (line != null) {
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                line = peek.readUtf8Line()
                while (line != null && (line.isBlank() || line.startsWith("#"))) {
                    line = peek.readUtf8Line()
                }
                return line?.trim()
            }
            line = peek.readUtf8Line()
        }
        return null
    }

    @Throws(IOException::class)
    private fun open(url: String): BufferedSource {
        var connection = URL(url).openConfiguredConnection
        if (connection.responseCode == HttpURLConnection.HTTP_MOVED_PERM || connection.responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
            connection = RedirectFollower.followRedirects(connection, null)
        }
        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            val code = connection.responseCode
            connection.disconnect()
            throw IOException("Manifest request failed with code $code: $url")
        }
        return connection.inputStream.source().buffer()
    }
}
