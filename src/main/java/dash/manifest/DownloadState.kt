package dash.manifest

import app.manifest.ManifestType2
import app.manifest.Segment2
import com.google.android.exoplayer2.source.dash.manifest.UrlTemplate
import com.google.android.exoplayer2.util.Util
import hls.playlist.UrlUtils

/**
 * The segments of a SegmentTemplate, numbered from startOffset (its startNumber): one per entry of
 * its SegmentTimeline (segmentList), or else as many as fill the period. Each url is the media
 * template filled with the representation's id and bandwidth and the segment's number and time.
 * DashManifestParser stores the template's duration attribute in timescale and its timescale
 * attribute in duration, so timescale / duration is a segment's length in seconds.
 * @param initialization the initialization segment's template; it is no media segment, so it adds none
 */
internal class DownloadState(
    url: String,
    manifestType: ManifestType2?,
    attributes: Map<String, String>,
    baseUrl: String,
    private val media: UrlTemplate,
    @Suppress("UNUSED_PARAMETER") initialization: UrlTemplate?
) : DashStreamItem(url, manifestType, attributes, baseUrl) {
    var startOffset: Long = 1L
    var segmentList: List<DurationConstants>? = null

    override fun addSegment(representation: DashRepresentation, periodDurationMs: Long) {
        // a template without a timescale attribute counts in seconds
        val unitsPerSecond = if (duration > 0) duration else 1L
        val timeline = segmentList ?: run {
            if (timescale <= 0 || periodDurationMs < 0) return
            val count = Util.ceilDivide(periodDurationMs * unitsPerSecond, timescale * 1000)
            (0 until count).map { DurationConstants(it * timescale, timescale) }
        }
        val id = attributes["id"].orEmpty()
        val bandwidth = attributes["bandwidth"]?.toInt() ?: 0
        timeline.forEachIndexed { index, entry ->
            val number = startOffset + index
            val uri = media.buildUri(id, number, bandwidth, entry.startTime)
            (segments as MutableList<Segment2>).add(Segment2(number.toInt(),
                if (uri.startsWith("http")) uri else UrlUtils.resolveUrl(url.ifEmpty { baseUrl }, uri),
                entry.duration.toFloat() / unitsPerSecond))
        }
    }
}
