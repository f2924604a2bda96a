package dash.manifest

import app.errors2.ContentException
import app.manifest.ManifestType2
import app.manifest.Segment2
import com.briridor.common.utility.Logger2
import hls.playlist.UrlUtils
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import com.google.android.exoplayer2.source.dash.manifest.UrlTemplate
import com.google.android.exoplayer2.util.Util as NumberUtils

/**
 * A dedicated parser class for DASH manifests. It parses mpds looking for certain
 * named tags and reads the relevant attributes. It allows recognition of elements
 * common to different renditions as well as rendition specific elements.
 * @property data data source for use by the parser
 * @property sourceUrl the url the data was loaded from
 */

internal class DashManifestParser(private val data: okio.BufferedSource, private val sourceUrl: String) {

    companion object {
        // Marks a time or duration that has not been set
        private const val TIME_UNSET = -9223372036854775807L

        private val attributeNames = listOf(
            "mimeType", "id", "codecs",
            "width", "height", "lang",
            "bandwidth", "startNumber",
            "timescale", "duration")
    }

    private var baseUrl: String = ""
    private var segmentBase: DashRepresentation? = null
    private var period: DashPeriod? = null
    private var segments: List<Segment2>? = null

    /**
     * Provides a count of the number of segments required to satisfy the parsed
     * time constraints. This is obtained for the renditions and set appropriately.
     */
    var segmentCount: Int = 0
        private set
    private val parserFactory: XmlPullParserFactory

    init {
        parserFactory = try {
            XmlPullParserFactory.newInstance()
        }
        catch (e: XmlPullParserException) {
            throw RuntimeException("Couldn't create XmlPullParserFactory instance: " + e.message)
        }
        baseUrl = UrlUtils.baseUri(sourceUrl)
    }

    /**
     * Given a variety of arguments, this function calculates all the time offsets
     * that describe the asset timeline. It creates a new entry for every segment
     * described by the arguments.
     * @param list a list of timeline entries that is added to.
     * @param firstTime specifies lowest time period provided for segments
     * @param duration the duration of each segment
     * @param upTo the upper time limit used when no repeat count is given
     * @param repeat any repeats of the duration property
     */
    fun addTimelineSegments(list: MutableList<DurationConstants>, firstTime: Long,
                            duration: Long, upTo: Long, repeat: Int): Long {

        var startTime: Long = firstTime

        // now process all duration properties for the timeline...
        val segments = when {
            repeat >= 0 -> repeat + 1
            duration > 0 -> NumberUtils.ceilDivide(upTo - startTime, duration).toInt()
            else -> 0
        }
        for (i in 0 until segments) {
            list.add( DurationConstants(startTime, duration) )
            startTime += duration
        }
        return startTime
    }

    /**
     * This is a convenience method. Rather than using stringequals, the application
     * ensures only known values are processed successfully.
     * @param value the value of the mimeType attribute extracted from the manifest
     */

    private fun parseMediaType(value : String) : ManifestType2 {
        return when {
            value.startsWith("audio")  -> ManifestType2.ManifestTypeAudio
            value.startsWith("video")  -> ManifestType2.ManifestTypeBitrate
            value.startsWith("subtitle") -> ManifestType2.ManifestTypeCC
            value.startsWith("application") -> ManifestType2.ManifestTypeApplication
            else -> throw ContentException("Unrecognized media type in dash manifest: $value")
        }
    }

    /**
     * Convenience function that copies attributes for a specific tag from an
     * xml pull parser to an associative array. This list includes only attributes
     * that are part of the supplied list of attributes.
     * @param parser the xml pull parser for the manifest
     * @param mpdAttributes a preallocated array to copy attributes to
     */

    private fun copyAttributes(parser: XmlPullParser, mpdAttributes: MutableMap<String, String>) {
        for (attrName in attributeNames) {
            val value = parser.attributeValue(attrName)
            if (value != null) {
                mpdAttributes[attrName] = value
            }
        }
    }

    /**
     * Well-formatted dash manifests can contain a value denoting the duration of the
     * asset content. This function exists to access and convert that manifest value.
     * The duration is specified in manifests such that it contains information on
     * the hours, minutes, seconds and milliseconds.
     * @param mediaPresentationDuration used to calculate the actual number of seconds
     * described in the manifest.
     */

    private fun parseDuration(mediaPresentationDuration: String?, defaultValue: Long) : Long {
        return if (mediaPresentationDuration != null) {
            NumberUtils.parseXsDuration(mediaPresentationDuration)
        } else {
            defaultValue
        }
    }

    /**
     * Resolves the url to a value in relation to the manifest's own url.
     * @param url the url to attempt to resolve
     * @param base the reference base url we're resolving against
     */
    private fun resolveUrl(url: String, base: String) : String {
        var result: String = url
        if (!url.startsWith("http")) {
            result = UrlUtils.resolveUrl(base, url)
        }
        return result
    }

    /**
     * This function parses an AdaptationSet element within an MPD. It handles the
     * child tags Representation, SegmentTemplate, SegmentList and SegmentBase and
     * calls the parser specific for the tag: parseRepresentation,
     * parseSegmentTemplate, parseSegmentList, or parseSegmentBase. Adaptation sets
     * that are not bitrate content are skipped.
     * @param parser the XML pull parser for accessing the DASH manifest
     * @param parent the parent segment base object representing a baseUrl or segmentTemplate
     */

    private suspend fun parseAdaptationSet(parser: XmlPullParser, parent: DashManifestSegmentBase?) {
        val mpdAttributes = mutableMapOf<String, String>()
        var adaptationSet: DashManifestSegmentBase
        copyAttributes(parser, mpdAttributes)
        adaptationSet = DashManifestSegmentBase(baseUrl = parent?.baseUrl ?: this.baseUrl, parent = parent, attributes2 = mpdAttributes)
        val mimeTypeAttr = adaptationSet.attributes2["mimeType"]
        mimeTypeAttr?.let {
            val type = parseMediaType(mimeTypeAttr)
            adaptationSet.mimeType = mimeTypeAttr
            adaptationSet.manifestType = type
            if (type != ManifestType2.ManifestTypeBitrate) {
                parser.skip()
                return
            }
        }
        while (true) {
            parser.nextToken()
            when {
                parser.isStartOf("Representation") -> {
                    parseRepresentation(parser, adaptationSet)
                }
                parser.isStartOf("SegmentList") -> {
                    adaptationSet = parseSegmentList(parser, adaptationSet)
                }
                parser.isStartOf("SegmentTemplate") -> {
                    adaptationSet = parseSegmentTemplate(parser, adaptationSet)
                }
                parser.isStartOf("SegmentBase") -> {
                    adaptationSet = parseSegmentBase(parser, adaptationSet)
                }
                else -> {
                    parser.skip()
                }
            }

            if (parser.isEndOf("AdaptationSet") || !coroutineContext.isActive || segments != null) {
                break
            }
        }
    }

    /**
     * This function parses a Representation element within an MPD. It is possible for the Representation
     * tag not to be embedded in an BaseUrl tag but instead be encapsulated by a SegmentBase,
     * SegmentList or SegmentTemplate. It handles the cases where the BaseUrl element is there
     * and that where it isn't. This call uses this.segmentBase for the representation and clears it
     * when done.
     * @param parser the XML pull parser to access the DASH manifest
     * @param parent an adaptation set attribute segmentbase instance
     */

    private suspend fun parseRepresentation(parser: XmlPullParser, parent: DashManifestSegmentBase?) {
        val mpdAttributes = mutableMapOf<String, String>()
        copyAttributes(parser, mpdAttributes)
        // segmentBase may have been defined by an earlier call; otherwise create it here.
        val stream = segmentBase ?: DashRepresentation()
        segmentBase = stream
        var representation = DashManifestSegmentBase(baseUrl = parent?.baseUrl ?: this.baseUrl, representation = stream, parent = parent, attributes2 = mpdAttributes)
        var pBaseUrl = false
        mpdAttributes[ "mimeType"]?.let {
            val type = parseMediaType(mpdAttributes["mimeType"]!!)
            representation.mimeType = it
            representation.manifestType = type
        }
        if (representation.manifestType != ManifestType2.ManifestTypeBitrate) {
            parser.skip()
            return
        }
        stream.attributes = mpdAttributes.toMap()
        stream.manifestType = representation.manifestType
        while (true) {
            parser.nextToken()
            when {
                parser.isStartOf("BaseURL") -> {
                    pBaseUrl = true
                    val value = parser.readText("BaseURL")
                    // Resolve to possibly external url
                    representation.baseUrl = resolveUrl(value, representation.baseUrl)
                }
                parser.isStartOf("SegmentList") -> {
                    representation = parseSegmentList(parser, representation)
                }
                parser.isStartOf("SegmentTemplate") -> {
                    representation = parseSegmentTemplate(parser, representation)
                }
                parser.isStartOf("SegmentBase") -> {
                    UrlUtils.segmentWithQuery(representation.baseUrl)
                    representation = parseSegmentBase(parser, representation)
                }
                parser.isEndOf("Representation") -> {
                    // If a BaseURL was parsed and there is no streamItem yet, create one from it
                    if (representation.streamItem == null && pBaseUrl) {
                        representation.streamItem = DashStreamItem(representation.baseUrl,
                                stream.manifestType,
                                representation.attributes2,
                                representation.baseUrl)
                    }
                }
                parser.isStartTag() -> {
                    parser.skip()
                }
                else -> {
                    Logger2.debug("Not processing " + parser.name + " tag")
                }
            }

            if (parser.isEndOf("Representation") || !coroutineContext.isActive) {
                break
            }
        }
        val streamItem: DashStreamItem = representation.streamItem ?: run {
            throw ContentException("Representation parsed with no Segment content")
        }
        streamItem.attributes = stream.attributes
        streamItem.manifestType = stream.manifestType
        streamItem.addSegment(stream, period?.durationMs ?: TIME_UNSET)
        if (streamItem.manifestType == ManifestType2.ManifestTypeBitrate) {
            if (segments == null) {
                segments = streamItem.segments
                if (streamItem.timescale == 0L || streamItem.timescale == TIME_UNSET) {
                    val duration = period?.durationMs ?: TIME_UNSET
                    if (duration != TIME_UNSET && streamItem.segments.isNotEmpty()) {
                        // try and calculate
                        streamItem.timescale = duration / streamItem.segments.size
                    }
                }
                // don't touch segmentCount if time doesn't exist
                this.segmentCount = if (streamItem.timescale != TIME_UNSET && streamItem.duration != 0L) {
                    var bd = BigDecimal(streamItem.timescale)
                    bd = bd.divide(BigDecimal(streamItem.duration), 0, RoundingMode.CEILING)
                    bd.toBigIntegerExact().toInt()
                } else {
                    0
                }
            }
        }

        segmentBase = null
    }

    /**
     * A representation means a segment:streamItem pair. This has to have a stream from the playlist which
     * has nominal bitrate and a segment describing the attributes of a segments. This call will create a
     * stream item and attach it to the current representation.
     *
     * Note: There may be one or more represenations, stream items or segments. A representation may
     * contain one of more stream items which in turn may contain one or more segments.
     * @param parser the XML pull parser to access the DASH manifest
     * @param parent This should be an adaptationSet or segmentTimeline
     */

    private suspend fun parseSegmentBase(parser: XmlPullParser, parent: DashManifestSegmentBase?) : DashManifestSegmentBase {
        val stream = segmentBase ?: DashRepresentation()
        val segmentBase = DashStreamItem("",
            parent?.manifestType ?: ManifestType2.ManifestTypeBitrate,
            mapOf(),
            parent?.baseUrl ?: this.baseUrl)
        stream.segmentBase = segmentBase
        while (true) {
            parser.nextToken()
            parser.skip()
            if (parser.isEndOf("SegmentBase") || !coroutineContext.isActive) {
                break
            }
        }
        return DashManifestSegmentBase(baseUrl = this.baseUrl, streamItem = segmentBase, representation = stream, parent = parent)
    }

    /**
     * This function parses a SegmentList tag in the MPDand sets it segmentBase
     * @param parser the XML pull parser for accesing the DASH manifest
     * @param parent the parent DashManifest Segment base object
     */

    private suspend fun parseSegmentList(parser: XmlPullParser, parent: DashManifestSegmentBase?) : DashManifestSegmentBase {
        var offset = 1
        val stream = segmentBase ?: DashRepresentation()
        val baseUrl = parent?.baseUrl ?: this.baseUrl
        val segmentBase = DashSimpleSegmentBase(baseUrl,
                stream.manifestType,
                mapOf(),
                this.baseUrl)
        val segments = segmentBase.segments as MutableList<Segment2>
        while (true) {
            parser.nextToken()
            when {
                parser.isStartOf("SegmentURL") -> {
                    parseSegmentUrl(parser, offset, false, baseUrl)?.also {
                        segments.add(it)
                        offset += 1
                    }
                }
                parser.isStartOf("SegmentTimeline") -> {
                    segmentBase.segmentList = parseSegmentTimeline(parser, period?.durationMs
                            ?: TIME_UNSET)
                }
                parser.isStartTag() -> {
                    parser.skip()
                }
            }
            if (parser.isEndOf("SegmentList") || !coroutineContext.isActive) {
                break
            }
        }
        return DashManifestSegmentBase(baseUrl = baseUrl, streamItem = segmentBase, representation = stream, parent = parent)
    }

    /**
     * This function parses a SegmentTemplate tag within an MPD
     * @param parser the XML pull parser for accesing the DASH manifest
     * @param parent the parent DashManifest Segment base object
     */

    private suspend fun parseSegmentTemplate(parser: XmlPullParser, parent: DashManifestSegmentBase?) : DashManifestSegmentBase {
        val baseUrl = parent?.baseUrl ?: this.baseUrl
        val duration = parser.attributeValue("duration")?.toLong() ?: TIME_UNSET
        var timescale = TIME_UNSET
        parser.attributeValue("timescale")?.let {
            timescale = it.toLong()
        } ?: run {
            parent?.let {
                it.attributes2["timescale"]?.let { value ->
                    timescale = value.toLong()
                }
            }
        }
        val startNumber = parser.attributeValue("startNumber")?.toLong() ?: 1L
        val mediainit = parser.attributeValue("initialization")
        val mediabase = parser.attributeValue("media")
        if (mediabase == null) {
            val attributes = mutableMapOf<String, String>()
            listOf("bandwidth", "startNumber", "timescale", "duration").all { key ->
                parser.attributeValue(key)?.let { attributes[key] = it }
                true
            }
            parser.skip()
            return DashManifestSegmentBase(baseUrl = this.baseUrl, representation = segmentBase ?: DashRepresentation(), parent = parent, attributes2 = attributes)
        }
        val parsemediabase = UrlTemplate.compile(mediabase)

        // note: if we get here and segment ManifestType isn't set, then recheck parents
        // but we should be passing the correct type down via parent
        if (parent != null && parent.mimeType == null) {
            parent.attributes2["mimeType"]?.let {
                val type = parseMediaType(it)
                parent.mimeType = it
                parent.manifestType = type
            }
        }

        val parsemediainit = if (mediainit != null) {
            UrlTemplate.compile(mediainit)
        } else {
            null
        }
        val manifestType = segmentBase?.manifestType?: ManifestType2.ManifestTypeBitrate
        val segmentBase = DownloadState(baseUrl,
            manifestType,
            mapOf(),
            this.baseUrl,
            parsemediabase,
            parsemediainit)
        segmentBase.timescale = duration
        segmentBase.startOffset = startNumber
        segmentBase.duration = timescale
        while (true) {
            parser.nextToken()
            when {
                parser.isStartOf("SegmentTimeline") -> {
                    val periodEnd = period?.durationMs ?: TIME_UNSET
                    val timelineEnd = if (periodEnd == TIME_UNSET) TIME_UNSET else
                        NumberUtils.scaleLargeTimestamp(periodEnd, if (timescale == TIME_UNSET) 1L else timescale, 1000L)
                    segmentBase.segmentList = parseSegmentTimeline(parser, timelineEnd)
                }
                parser.isStartTag() -> {
                    parser.skip()
                }
            }
            if (parser.isEndOf("SegmentTemplate") || !coroutineContext.isActive) {
                break
            }
        }

        return DashManifestSegmentBase(baseUrl = this.baseUrl, streamItem = segmentBase, representation = this.segmentBase ?: DashRepresentation(), parent = parent)
    }

    /**
     * This function parses the segments from a SegmentTimeLine tag within the mpd and generates
     * corresponding entries in the corresponding segmentBase
     * @param parser the XML pull parser for accesing the DASH manifest
     * @param duration the upper time limit used for the last timeline entry
     */

    suspend fun parseSegmentTimeline(parser: XmlPullParser, duration: Long) : List<DurationConstants> {
        val result: MutableList<DurationConstants> = mutableListOf()
        var nextTime = 0L
        var repeatTime = TIME_UNSET
        var repeatCount = 0
        var isError = true
        while (true) {
            parser.nextToken()
            when {
                parser.isStartOf("S") -> {
                    val t = parser.attributeValue("t")?.toLong()
                            ?: TIME_UNSET
                    // each s element contains a time for the action and the duration of the action
                    if (!isError) {
                        // now process all duration properties for the timeline...
                        nextTime = addTimelineSegments(result, nextTime, repeatTime, t, repeatCount)
                    }
                    nextTime = if (t == TIME_UNSET) nextTime else t
                    repeatTime = parser.attributeValue("d")?.toLong()
                            ?: TIME_UNSET
                    repeatCount = parser.attributeValue("r")?.toInt() ?: 0
                    isError = false
                }
                parser.isStartTag() -> {
                    parser.skip()
                }
            }
            if (parser.isEndOf("SegmentTimeline") || !coroutineContext.isActive) {
                break
            }
        }
        if (!isError) {
            addTimelineSegments(result, nextTime, repeatTime, duration, repeatCount)
        }
        return result
    }

    /**
     * Parses a segment element and returns the segment it describes, or null when it has no url
     * @param parser the XML pull parser for accessing the DASH manifest
     * @param offset the index of the timeline entry
     * @param flag a boolean used to indicate which attribute contains the media url
     * @param baseUrl the base url that the segment url is resolved against
     */

    fun parseSegmentUrl(parser: XmlPullParser, offset: Int, flag: Boolean, baseUrl: String) : Segment2? {
        var rangeValue: String?
        val hasRange = flag
        var start = -1
        var end = -1

        val mediaUrl = parser.attributeValue(if (hasRange) "sourceURL" else "media")
        rangeValue = parser.attributeValue(if (hasRange) "range" else "mediaRange")

        rangeValue?.let {
            try {
                val splits = it.split("-")     // an offset range with start-end
                if ((splits.isNotEmpty())) {
                    start = splits[0].toInt()
                    end = -1
                    if (splits.size > 1) {
                        end = splits[1].toInt()
                        // need to convert to a length
                        end = end - start + 1
                    }
                }
            } catch (e: NumberFormatException) {
                Logger2.warn("Could not parse range defined in DASh manifest: $rangeValue")
                throw ContentException("Failed to parse range in segment definition")
            }
        }

        val segBaseUrl = if ((start >= 0) || (end >= 0)) mediaUrl ?: baseUrl else mediaUrl

        return if (segBaseUrl != null)
            Segment2(offset, resolveUrl(segBaseUrl, baseUrl), 0.0f, start, end)
        else
            null
    }

    fun parsePeriod(parser: XmlPullParser, defaultStart: Long, defaultDuration: Long) {
        val start = parser.attributeValue("start")?.let { NumberUtils.parseXsDuration(it) } ?: defaultStart
        val duration = parseDuration(parser.attributeValue("duration"), defaultDuration)
        period = DashPeriod(startMs = start, durationMs = duration)
    }

    suspend fun parseManifest() : List<Segment2> {
        var error = ""
        try {
            // Create a new XmlPullParser object
            val parser: XmlPullParser = parserFactory.newPullParser()
            parser.setInput(data.inputStream(), null)
            if (parser.next() == XmlPullParser.START_TAG && "MPD" == parser.name) {
                var adaptationSet: DashManifestSegmentBase? = null
                //          -------------------------------------------------------------------------------
                //                                       Start Parsing here
                //          -------------------------------------------------------------------------------
                val root = parser.name
                val mediaPresentationDuration = parseDuration(parser.attributeValue("mediaPresentationDuration"), TIME_UNSET)
                var thisStart = 0L
                while(true) {
                    parser.nextToken()
                    if (parser.isStartOf("BaseURL")) {
                        val value = parser.readText("BaseURL")
                        // if in a period, assign it to the period's baseurl
                        period?.let { p ->
                            // Set object's baseurl
                            p.baseUrl = value
                        } ?: run {
                            // we're still outside of a Period context
                            this.baseUrl = value
                        }
                    } else if (parser.isStartOf("AdaptationSet")) {
                        parseAdaptationSet(parser, adaptationSet)

                    } else if (parser.isStartOf("SegmentBase")) {
                        adaptationSet = parseSegmentBase(parser, null)

                    } else if (parser.isStartOf("SegmentList")) {
                        adaptationSet = parseSegmentList(parser, null)

                    } else if (parser.isStartOf("SegmentTemplate")) {
                        adaptationSet = parseSegmentTemplate(parser, null)

                    } else if (parser.isStartOf("Period")) {
                        parsePeriod(parser, thisStart, mediaPresentationDuration.minus(thisStart))
                        val duration = period?.durationMs ?: TIME_UNSET
                        val mpdAttributes = mutableMapOf<String, String>()
                        copyAttributes(parser, mpdAttributes)
                        period?.attributes = mpdAttributes
                        thisStart = if (duration == TIME_UNSET) TIME_UNSET else duration + (period?.startMs ?: 0L)

                    } else if (parser.isEndOf("Period")) {
                        period = null
                    }
                    if (parser.isEndOf(root) || !coroutineContext.isActive || (segments != null)) {
                        break
                    }
                }
            }
            else {
                throw ContentException("inputStream does not contain a valid media presentation description")
            }
        } catch (e: IOException) {
            error = e.message.toString()
        } catch (e: IllegalArgumentException) {
            error = e.message.toString()
        } catch (e: IllegalStateException) {
            error = e.message.toString()
        } catch (e: XmlPullParserException) {
            error = e.message.toString()
        }

        return segments ?: throw ContentException("No segments found: $error ")
    }
}
