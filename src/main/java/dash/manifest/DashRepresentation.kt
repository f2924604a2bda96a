package dash.manifest

import app.manifest.ManifestType2

/**
 * The Representation the parser is reading: its attributes (id, bandwidth, ...), its media type
 * and, when it has a SegmentBase, that segment base's stream item.
 */
internal class DashRepresentation {
    var attributes: Map<String, String> = emptyMap()
    var manifestType: ManifestType2? = null
    var segmentBase: DashStreamItem? = null
}
