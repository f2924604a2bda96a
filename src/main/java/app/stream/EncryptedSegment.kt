package app.stream

/**
 * A Video Segment Item Representation that is encrypted
 */
class EncryptedSegment(
    number: Int,
    segmentUrl: String,
    private val keyId: String,
    val keyFormat: String,
    private val keyFormatVersions: String
) : SegmentItem(number, segmentUrl, 0f, true, false, false, "", -1, -1)
