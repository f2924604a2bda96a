/*
 * Models one downloadable piece of a streamed manifest and its local copy: the item holds the
 * source URL, parsed attributes, segments and processing state, and streams content to and from
 * the file at localFilePath. Subclasses supply the file path, manifest lines and segments by
 * overriding the open members; with the base defaults nothing is written and reads return an empty
 * buffer.
 */
package com.briridor.virtuososdk.internal.impl.manifeststream

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.UUID
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import okio.Buffer
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source

internal open class StreamItem(
    val sourceUrl: String, val type : StreamItemType, val manifestType : ManifestType,
    var basePath : String, val pelvaRa: Boolean = false, val pelvaRaSegmentCount: Int = 5, var cached: Boolean = false) {

    /**
     * Constructor that also sets the attributes of the item
     */
    constructor(sourceUrl: String, type : StreamItemType, manifestType : ManifestType, attributes : Map<String, String> = emptyMap(),
        basePath : String, pelvaRa: Boolean = false, pelvaRaSegmentCount: Int = 5, cached: Boolean = false) :
        this(sourceUrl, type , manifestType,  basePath, pelvaRa, pelvaRaSegmentCount, cached) {
        // Property initializers run before this body, so mediaURL was read from the still-empty
        // map and must be set again here.
        this.attributes = attributes
        this.mediaURL = attributes["uri"]
    }

    var processingStarted: Long = 0
    open val localFileHint: String = ""
    open val localFilePath: String? = null
    var localFileSize: Long = 0

    open val manifestLines: List<String>
        get() = emptyList()
    var attributes: Map<String, String> = emptyMap()
    var mediaURL = attributes["uri"]
    @get:JvmName("containsEncryption")
    var containsEncryption = false
    open val uuid: String = UUID.randomUUID().toString()

    var processingStatus = StreamItemProcessingStatus.Continuing

    open val segments: MutableList<SegmentInfo> = ArrayList()

    var firstRequestedDate: Long = -1
    var currentRequestDate: Long = -1

    /**
     * This base copy goes through the primary constructor, so it gets a fresh uuid, empty
     * attributes, a null mediaURL and none of the original's segments or processing state.
     */
    open fun clone() : StreamItem {
        return StreamItem(sourceUrl, type, manifestType, basePath, pelvaRa, pelvaRaSegmentCount, cached)
    }

    @Throws(FileNotFoundException::class)
    open fun getContentBuffer() : BufferedSource {
        // With no local path an empty in-memory buffer is returned; a path whose file does not
        // exist raises FileNotFoundException when the source is opened.
        return localFilePath?.let { File(it).source().buffer() } ?: Buffer()
    }

    open fun getContentExpectedSize() : Long {
        return localFileSize
    }

    //Returns the local manifest uri for cached items, the original uri for uncached fast play items and null otherwise
    protected fun updatedUri(uri: String, useUuid : String) : String?{
        var result : String? = uri
        // Cases: cached, with or without pelvaRa, gives the local manifest path built from
        // useUuid; pelvaRa without cached keeps the original uri; neither gives null.
        if (pelvaRa) {
            if (cached) result = "$useUuid/manifest.m3u8?vuid=$useUuid"
        } else if (cached) {
            result = "$useUuid/manifest.m3u8?vuid=$useUuid"
        } else result = null
        return result
    }

    open suspend fun processAndSave(input: BufferedSource): Long? {
        return localFilePath?.let { fileName ->
            val buff = Buffer()
            var totalBytesReadAndSaved = 0L
            var complete = false

            // Copies in chunks of at most 8 KiB, flushing each to disk, until the source reports
            // end of input with -1; use closes the sink even when the loop throws.
            File(fileName).sink().buffer().use { sink ->
                while (coroutineContext.isActive) {
                    val newBytesRead = input.read(buff, 8 * 1024)

                    if (newBytesRead == -1L) {
                        complete = true
                        break
                    } else {
                        sink.write(buff, newBytesRead)
                        sink.flush()
                        totalBytesReadAndSaved += newBytesRead
                    }
                }

                // If the coroutine stops being active before end of input, the partial file stays
                // on disk and an IOException is thrown instead of returning a count.
                if (!complete) {
                    throw IOException("Cancelled")
                }

                totalBytesReadAndSaved
            }
        } ?: 0L
    }

    fun findExactDuplicateSegment(url : String, rangeStart : Int = -1, rangeLength : Int = -1) : SegmentInfo? {
        // All three fields must be equal, so the default -1 range values match only segments whose
        // stored range start and length are also -1.
        return segments.find { url == it.segmentUrl && rangeStart == it.byteRangeStart && rangeLength == it.byteRangeLength }
    }
}
