package dash.manifest

import app.manifest.ManifestType2

/**
 * One level of the MPD as the parser walks it: an AdaptationSet, a Representation, or the
 * SegmentBase, SegmentList or SegmentTemplate found in them. A level that sets no media type or
 * stream item of its own takes its parent's, as a Representation inherits from its AdaptationSet.
 */
internal class DashManifestSegmentBase(
    var baseUrl: String,
    streamItem: DashStreamItem? = null,
    @Suppress("UNUSED_PARAMETER") representation: DashRepresentation? = null,
    val parent: DashManifestSegmentBase? = null,
    val attributes2: Map<String, String> = emptyMap()
) {
    var streamItem: DashStreamItem? = streamItem
        get() = field ?: parent?.streamItem

    var mimeType: String? = null

    var manifestType: ManifestType2? = null
        get() = field ?: parent?.manifestType
}
