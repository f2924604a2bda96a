package dash.manifest

import app.manifest.ManifestType2
import app.manifest.Segment2

/**
 * The segments of one representation. A BaseURL or SegmentBase is the whole media file, one
 * segment; DashSimpleSegmentBase (SegmentList) and DownloadState (SegmentTemplate) hold one
 * segment per media segment.
 * @property url the url of the media, or "" when it is the base url
 * @property baseUrl the url the manifest's own urls are resolved against
 */
internal open class DashStreamItem(
    val url: String,
    var manifestType: ManifestType2?,
    var attributes: Map<String, String>,
    val baseUrl: String
) {
    /** A mutable list underneath: the parser adds a SegmentList's SegmentURLs to it. */
    val segments: List<Segment2> = mutableListOf()

    var timescale: Long = 0L
    var duration: Long = 0L

    /**
     * Adds the segments that the representation's content describes, over a period of
     * periodDurationMs (negative when the manifest gives none). A stream item that has no segments
     * yet is its whole media file.
     */
    open fun addSegment(representation: DashRepresentation, periodDurationMs: Long) {
        if (segments.isEmpty()) {
            (segments as MutableList<Segment2>).add(Segment2(1, url.ifEmpty { baseUrl }, 0f))
        }
    }
}
