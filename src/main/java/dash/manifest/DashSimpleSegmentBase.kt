package dash.manifest

import app.manifest.ManifestType2

/**
 * The segments of a SegmentList: the parser adds one per SegmentURL, and keeps its SegmentTimeline.
 */
internal class DashSimpleSegmentBase(
    url: String,
    manifestType: ManifestType2?,
    attributes: Map<String, String>,
    baseUrl: String
) : DashStreamItem(url, manifestType, attributes, baseUrl) {
    var segmentList: List<DurationConstants>? = null
}
