package app.stream

import app.manifest.Segment2

/**
 * A Video Segment Item Representation
 */
open class SegmentItem(
    number: Int,
    segmentUrl: String,
    duration: Float = 0f,
    private val complete: Boolean = false,
    private val cacheable: Boolean = false,
    private val pinned: Boolean = false,
    private val localFileHint: String = "",
    startTime: Int = -1,
    endTime: Int = -1,
    private var retryCount: Int = 0,
    private var localFilePath: String = ""
) : Segment2(number, segmentUrl, duration, startTime, endTime) {
    /**
     * Encrypted segments always pass true for complete, so they report complete from creation.
     */
    val isComplete: Boolean get() = complete

    /**
     * Key segments (EncryptedSegment and the IV keys of a playlist) are the ones created complete.
     */
    fun isEncrypted(): Boolean = complete

    fun getUrl(): String = segmentUrl
    /**
     * Only the path is replaced; the complete flag is not changed here.
     */
    fun setLocalFilePath(filePath: String) {
        localFilePath = filePath
    }
}
