package app.stream

import com.briridor.virtuososdk.internal.impl.manifeststream.ManifestType
import com.briridor.virtuososdk.internal.impl.manifeststream.StreamItemProcessingStatus
import com.briridor.virtuososdk.internal.impl.manifeststream.StreamItemType
import java.util.UUID

/**
 * Holds one stream entry from a manifest together with its segments. Each instance gets its own
 * random id, so two items built from the same arguments never share an id.
 */
open class ManifestStreamItem(private val sourceUrl: String,
                              private val type: StreamItemType,
                              private val manifestType: ManifestType,
                              private var basePath: String,
                              private val enabled: Boolean = false,
                              private val retryLimit: Int = 5,
                              private var active: Boolean = false) {

    /**
     * Takes the same arguments as the primary constructor plus an attributes map, which is
     * assigned only after the primary constructor has run.
     */
    constructor(sourceUrl: String,
                type: StreamItemType,
                manifestType: ManifestType,
                attributes: Map<String, Any?>,
                basePath: String,
                enabled: Boolean,
                retryLimit: Int,
                active: Boolean) : this(sourceUrl, type, manifestType, basePath, enabled, retryLimit, active) {
        this.attributes = attributes
    }

    private var processed = false

    /**
     * A unique identifier for this item, set on creation.
     */
    private val id: String = UUID.randomUUID().toString()

    private var processingStatus = StreamItemProcessingStatus.Continuing

    private val label: String = ""

    private var attributes: Map<String, Any?> = mapOf()

    /**
     * The URI attribute, read from the attributes present when the item is created
     */
    private var uri: String? = attributes["uri"] as String?

    /**
     * Segments that belong to this media item. May be empty.
     */
    private val segments: MutableList<SegmentItem> = mutableListOf()

    /**
     * Starts at -1.
     */
    private var startOffset = -1L
    private var cursorOffset = -1L


    /**
     * Creates a new item with the same source url, types, base path and flags.
     * The attributes are not carried over.
     */
    open fun copy(): ManifestStreamItem = ManifestStreamItem(sourceUrl, type, manifestType, basePath, enabled, retryLimit, active)

    /**
     * Returns the first segment we find that matches the URL and the start and end times.
     *
     * @param url Segment URL to search for
     * @return Segment item or null if not found
     */
    fun findExactDuplicateSegment(url: String, startTime: Int = -1, endTime: Int = -1): SegmentItem? =
            getSegments().find { url == it.segmentUrl && startTime == it.startTime && endTime == it.endTime }

    fun getSourceUrl() : String = sourceUrl

    open fun getId(): String = id

    fun getManifestType(): ManifestType = manifestType

    fun getProcessingStatus(): StreamItemProcessingStatus = processingStatus

    fun setProcessingStatus(processingStatus: StreamItemProcessingStatus) {
        this.processingStatus = processingStatus
    }

    fun setProcessed(processed: Boolean) {
        this.processed = processed
    }

    fun isEnabled(): Boolean = this.enabled

    fun isActive(): Boolean = this.active

    fun isProcessed(): Boolean = this.processed

    open fun getSegments(): List<SegmentItem> = segments

    open fun getLabel(): String = label

    open fun getSubItems(): List<String?> = listOf()

    fun getAttributes(): Map<String, Any?> = attributes

    /**
     * The folder, under the asset's storage path, that holds this item's manifest and segments:
     * the item's id.
     */
    fun getSubFolder(): String = getId()

    fun getType(): ManifestType = manifestType

    fun getBaseUrl(): String = basePath

    fun isParsed(): Boolean = processed

    fun getElements(): List<SegmentItem> = getSegments()

    /**
     * Returns the base path of this item.
     */
    fun getBasePath() = basePath

    /**
     * Returns the retry limit of this item
     */
    fun getRetryLimit(): Int = retryLimit

    /**
     * Gets the start offset of the item
     */
    fun getStartOffset(): Long = startOffset

    /**
     * Sets the attributes map on the item
     *
     * @param attributes Map of attributes
     */
    fun setAttributes(attributes: Map<String, Any?>) {
        this.attributes = attributes
    }

    fun setBasePath(basePath: String) {
        this.basePath = basePath
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    /**
     * If the item is active we return a relative url to its manifest.
     * Otherwise an enabled item returns the given uri and any other item returns null.
     *
     * @param uri Uri returned for an enabled item that is not active
     * @param useUuid The uid used in the relative URL
     * @return Relative URL, the given uri or null
     */
    protected fun buildManifestUri(uri: String, useUuid: String): String? =
            if (enabled) {
                if(active) "$useUuid/manifest.m3u8?vuid=$useUuid"
                else uri
            } else {
                if(active) "$useUuid/manifest.m3u8?vuid=$useUuid"
                else null
            }
}
