package com.briridor.virtuososdk.internal.impl.hlsparser

import com.briridor.common.utility.Logger2
import com.briridor.virtuososdk.client.drm.UUIDS
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import okio.BufferedSource
import app.parser.ParserResultState
import hls.playlist.HlsTagParser
import hls.playlist.UrlUtils
import app.stream.EncryptedSegment
import app.stream.ManifestStreamItem
import app.stream.SegmentItem
import app.stream.VideoStreamBase
import app.stream.basePath
import app.stream.id
import app.stream.label
import app.stream.processed
import app.stream.segments

/**
 *  Parses an HLS media playlist.
 *  Collects a list of [String] representing the rewritten lines of the playlist.
 */
internal class PlaylistParser(
    private val data: BufferedSource,
    private val streamItem: ManifestStreamItem,
    private val limitToTarget: Boolean = false,
    private val segmentThreshold: Int = 5,
    private val _readLinesFlow: MutableSharedFlow<String> = MutableSharedFlow<String>(0),
) {
    internal val resultLines: List<String>
        get() {
            return mutableResultLines
        }
    private val mutableResultLines : MutableList<String> = mutableListOf()
    private var itemCount = 0
    private var emittedCount = 0
    private var targetReached = false

    /**
     * Main entry point into the HLS parser.  This reads the raw playlist lines from the
     * source and parses them.
     *
     * @return A ParserResultState representing the output of the parser.
     */
    suspend fun parse() : ParserResultState {
        try {
            if (!coroutineContext.isActive) {
                return ParserResultState(true, "")
            }

            // A null read means the source ran out before the end tag. That returns a success
            // state with whatever lines were gathered so far, the same as a cancelled coroutine
            // does.
            var line = data.readUtf8Line()?.trim()?.toString()
            if (line == null) {
                return ParserResultState(true, "")
            }

            _readLinesFlow.emit(line)
            // Lines are trimmed before the check, so an indented end tag still stops the loop. The
            // end tag is added to the result only after the loop, and reaching it returns success.
            while(!line!!.startsWith(ENDLIST_TAG)) {
                line?.let {
                    when {
                        // new playlist tags
                        line.startsWith(MAP_TAG) -> processMapTag(line)
                        line.startsWith(KEY_TAG) -> {
                            if(processKeyTag(line)) {
                                streamItem.processed = true
                            }
                        }
                        line.startsWith(DISCONTINUITY_TAG) -> mutableResultLines.add(line)
                        line.startsWith(INF_TAG) -> processSegmentTag(line)
                        line.startsWith(VERSION_TAG) -> processVersionTag(line)
                        line.startsWith(TARGET_DURATION_TAG) -> processTargetDuration(line)
                        else -> {
                            Logger2.log("Unused line: $line")
                            mutableResultLines.add(line)
                        }
                    }
                }

                if(limitToTarget && !targetReached) {
                    // The threshold counts only segments added by EXTINF lines, since key and map
                    // segments raise emittedCount together with itemCount. For example, with
                    // segmentThreshold 5, the limit is reached after the fifth media segment.
                    // Later segments are then written with their full URL and are not added to
                    // streamItem.
                    targetReached = (itemCount - emittedCount >= segmentThreshold)
                }

                if (!coroutineContext.isActive) {
                    return ParserResultState(true, "")
                }

                line = data.readUtf8Line()?.trim()?.toString()
                if (line == null) {
                    return ParserResultState(true, "")
                }
                _readLinesFlow.emit(line)
            }
            mutableResultLines.add(line)
            return ParserResultState(true, "")
        } catch (e: Exception) {
            // Any exception from a tag handler, such as a missing URI or a bad number, ends
            // parsing here with a failure state. The lines gathered up to that point stay in
            // resultLines.
            return ParserResultState(false, e.message.toString())
        }
    }

    /**
     * Pulls the length and offset values from a BYTERANGE tag
     */
    fun parseByteRange(line: String) : Pair<Int,Int> {
        mutableResultLines.add(line)
        return HlsTagParser.parseByteRange(line)
    }

    /**
     * Processes an EXT-X-KEY line, extracting various values from the line.
     *
     * @return <code>true<code/> If the line is a Widevine key tag.
     */
    fun processKeyTag(line:String) : Boolean {
        var status = false

        val attrs = HlsTagParser.parseKeyAttributes(line)
        if (attrs.isNotEmpty()) {
            val keyFormat = attrs["KEYFORMAT"]
            if (null != keyFormat && keyFormat.contains(UUIDS.FIRST_SCHEME_UUID.toString())) {

                //if limited and we've hit our threshold don't do anything else with this tag other than store line
                if(!limitToTarget || !targetReached) {

                    // A Widevine key tag keeps its original line in the output. Only the segment
                    // list receives the key URI, which is stored unresolved.
                    val keyVal = attrs["URI"] ?: throw IllegalArgumentException("x-key missing uri")

                    val encryptedSegment = EncryptedSegment(
                        itemCount,
                        keyVal,
                        attrs["KEYID"] ?: "",
                        attrs["KEYFORMAT"] ?: "",
                        attrs["KEYFORMATVERSIONS"] ?: ""
                    )

                    streamItem.segments.add(encryptedSegment)
                    itemCount++
                    emittedCount++
                }

                /*  Write to result playlist file */
                mutableResultLines.add(line)
                // This returns true for a Widevine tag even past the threshold, so
                // streamItem.processed is still set when no segment was added.
                status = true
            } else if (attrs.containsKey("IV")) {
                val keyVal = attrs["URI"] ?: throw IllegalArgumentException("x-key missing uri")

                var fqURI = keyVal
                if(!keyVal.startsWith("http")) {
                    fqURI = UrlUtils.resolveUrl(streamItem.basePath, keyVal)
                }

                //if limited and we've hit our threshold only point the tag at the full URI
                if(!limitToTarget || !targetReached) {
                    /*  Look for an existing segment with the exact same URI */
                    var keySegment = streamItem.findExactDuplicateSegment(fqURI)

                    /* If we didn't find it, then add it to the segment list. */
                    if(keySegment == null) {
                        keySegment = SegmentItem(itemCount, fqURI, 0.0f, complete = true)
                        streamItem.segments.add(keySegment)
                        itemCount++
                        emittedCount++
                    }

                    val lastPart = UrlUtils.lastPathSegment(keyVal)
                    // The local name takes the segment index as a prefix, so two URLs with the
                    // same last path part do not collide. For example, index 3 and "key.bin" give
                    // "3-key.bin".
                    val outFileName = keySegment.index.toString() + "-" + lastPart
                    keySegment.setLocalFilePath("/" + streamItem.id + "/" + outFileName)
                    attrs["URI"] = outFileName
                } else {
                    // Past the threshold, the tag keeps the absolute URI because no local copy
                    // will exist.
                    attrs["URI"] = fqURI
                }

                /*  Write to result playlist file */
                mutableResultLines.add(HlsTagParser.formatKeyTag(attrs))
            } else {
                Logger2.log("Unrecognized X-KEY line, not widevine and no IV: $line")
                mutableResultLines.add(line)
            }
        } else {
            Logger2.log("Non parsable X-KEY line: $line")
            mutableResultLines.add(line)
        }

        return status
    }

    fun processMapTag(line:String) {
        val attrs = HlsTagParser.parseMapAttributes(line)

        // The lowercase "uri" key depends on how parseMapAttributes names its attributes. Unlike
        // key and EXTINF entries, a map tag always adds a segment, even past the threshold.
        var fqURI = attrs["uri"] ?: throw IllegalArgumentException("X-MAP missing URI")
        if(!fqURI.startsWith("http")) {
            fqURI = UrlUtils.resolveUrl(streamItem.basePath, fqURI)
        }

        val segment = SegmentItem(itemCount, fqURI, 0.0f, pinned = true)
        streamItem.segments.add(segment)
        itemCount++
        emittedCount++

        val lastPart = UrlUtils.lastPathSegment(fqURI)
        val outFileName = segment.index.toString() + "-" + lastPart
        segment.setLocalFilePath("/" + streamItem.id + "/" + outFileName)
        attrs["uri"] = outFileName



        /*  Write to result playlist file */
        mutableResultLines.add(HlsTagParser.formatMapTag(attrs))
    }

    /**
     * Processes the EXT-X-TARGETDURATION tag
     *  For video streams the value is stored on the stream item
     *
     * @param line String to process
     */
    fun processTargetDuration(line: String) {
        val durationString = line.substringAfter(":")

        if(streamItem is VideoStreamBase) {
            val duration = try {
                durationString.toInt()
            } catch (e: NumberFormatException) {
                Logger2.log("Failed to parse duration: ${e.message}")
                throw  IllegalArgumentException("EXT-X-TARGETDURATION missing duration value")
            }

            // The target duration is stored in the position field of the video stream.
            streamItem.position = duration
        }

        /*  Write to result playlist file */
        mutableResultLines.add(line)
    }

    //we write the EXTINF tag out to the file
    //we do process its duration to check that it's available on the line
    private suspend fun processSegmentTag(line: String) {
        mutableResultLines.add(line)
        val duration = HlsTagParser.parseDuration(line)
        // A parsed duration of exactly 0 is treated as missing, so a real zero-length segment is
        // rejected too.
        if(duration == 0.0f) throw IllegalArgumentException("EXTINF missing duration")

        /* The next line is the URL to the segment, then there may be others in the file.
           Note we handle X-KEY tags as they are associated with the entry */
        var keyProcessed = false
        // These reads are not trimmed, unlike the main loop. Blank lines before the segment URL
        // are skipped.
        var fileOrDirLine = data.readUtf8Line() ?: throw IllegalStateException("Failed to parse playlist entry")
        _readLinesFlow.emit(fileOrDirLine)
        var byteLength  = -1
        var byteOffset = -1
        // Tags between EXTINF and its URL belong to that segment. A byte range applies only to the
        // segment that follows it, and -1 means no range was given.
        while( coroutineContext.isActive) {
            if (fileOrDirLine.isBlank()) {
                // Nothing to record for a blank line; read the next one.
            } else if (fileOrDirLine.startsWith("#")) {
                when {
                    // The OR keeps the flag set once any key tag before the URL was Widevine.
                    fileOrDirLine.startsWith(KEY_TAG) -> { keyProcessed = processKeyTag(fileOrDirLine) || keyProcessed}
                    fileOrDirLine.startsWith(BITRATE_TAG) -> mutableResultLines.add(fileOrDirLine)
                    fileOrDirLine.startsWith(BYTERANGE_TAG) -> {
                        // parseByteRange gives (start, length): the segment's range start and length
                        val pair = parseByteRange(fileOrDirLine)
                        byteLength = pair.first
                        byteOffset = pair.second
                    }
                    else -> {
                        mutableResultLines.add(fileOrDirLine)
                    }
                }
            } else {
                // The first line not starting with "#" is the segment URL.
                break;
            }
            fileOrDirLine = data.readUtf8Line() ?: throw IllegalStateException("Failed to parse playlist entry")
            _readLinesFlow.emit(fileOrDirLine)
        }
        /* Now we're at the file or dir line.  */
        /*  Relative URLs are resolved against the base path of the stream. */
        var fullPath = fileOrDirLine
        // Any URL starting with "http" is kept as it is, which includes https. Everything else is
        // resolved against the stream's base path.
        if(!fullPath.startsWith("http")) {
            fullPath = UrlUtils.resolveUrl(streamItem.basePath, fileOrDirLine)
        }

        if(!limitToTarget || !targetReached) {
            val segment = SegmentItem(itemCount, fullPath, duration, complete = false, cacheable = (streamItem is VideoStreamBase), pinned = false, startTime = byteLength, endTime = byteOffset, localFileHint = streamItem.label)
            val lastPart: String = UrlUtils.lastPathSegment(fullPath)
            val outFileName = segment.index.toString() + "-" + lastPart
            segment.setLocalFilePath("/" + streamItem.id + "/" + outFileName)
            streamItem.segments.add(segment)

            //replace it with our file
            mutableResultLines.add(outFileName)

            //increment our item counter
            itemCount++
        } else{
            mutableResultLines.add(fullPath)
        }

        if(keyProcessed) {
            streamItem.processed = true
        }
    }

    fun processVersionTag(line: String) {
        val versionString = line.substringAfter(":")
        try {
            // This only checks that the version is a number; the value itself is not used.
            versionString.toInt()
        } catch (e: NumberFormatException) {
            Logger2.log("Failed to parse duration: ${e.message}")
            throw  IllegalArgumentException("EXT-X-VERSION missing value")
        }

        /*  Write to result playlist file */
        mutableResultLines.add(line)
    }

    companion object {
        const val INF_TAG = "#EXTINF"
        const val VERSION_TAG = "#EXT-X-VERSION"
        const val DISCONTINUITY_TAG = "#EXT-X-DISCONTINUITY"
        const val MAP_TAG = "#EXT-X-MAP"
        const val KEY_TAG = "#EXT-X-KEY"
        const val ENDLIST_TAG = "#EXT-X-ENDLIST"
        const val BYTERANGE_TAG = "#EXT-X-BYTERANGE"
        const val BITRATE_TAG = "#EXT-X-BITRATE"

        const val TARGET_DURATION_TAG = "#EXT-X-TARGETDURATION"
    }
}
