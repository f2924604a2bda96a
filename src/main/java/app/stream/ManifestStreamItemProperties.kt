package app.stream

import com.briridor.virtuososdk.internal.impl.manifeststream.ManifestType
import com.briridor.virtuososdk.internal.impl.manifeststream.StreamItemProcessingStatus

/*
 * Property-style access to a ManifestStreamItem's state for the Kotlin parsers, which read and
 * write it as properties (item.sourceUrl, item.active = true); each delegates to the item's own
 * getter or setter.
 */

val ManifestStreamItem.sourceUrl: String get() = getSourceUrl()

val ManifestStreamItem.id: String get() = getId()

val ManifestStreamItem.manifestType: ManifestType get() = getManifestType()

var ManifestStreamItem.basePath: String
    get() = getBasePath()
    set(value) = setBasePath(value)

var ManifestStreamItem.active: Boolean
    get() = isActive()
    set(value) = setActive(value)

val ManifestStreamItem.isActive: Boolean get() = isActive()

val ManifestStreamItem.isEnabled: Boolean get() = isEnabled()

val ManifestStreamItem.retryLimit: Int get() = getRetryLimit()

var ManifestStreamItem.processed: Boolean
    get() = isProcessed()
    set(value) = setProcessed(value)

var ManifestStreamItem.processingStatus: StreamItemProcessingStatus
    get() = getProcessingStatus()
    set(value) = setProcessingStatus(value)

val ManifestStreamItem.label: String get() = getLabel()

val ManifestStreamItem.subItems: List<String?> get() = getSubItems()

/** The item's own segment list, which the parsers fill. */
val ManifestStreamItem.segments: MutableList<SegmentItem> get() = getSegments() as MutableList<SegmentItem>

/** The tag attributes, which the HLS parsers always store as strings. */
@Suppress("UNCHECKED_CAST")
val ManifestStreamItem.attributes: Map<String, String> get() = getAttributes() as Map<String, String>
