/*
 * Re-parses an HLS manifest after an ad refresh and finds which stretches of ad time differ from a
 * previously known ad break, so that only the segments inside those stretches are collected for
 * download. The parser is built with an AdRefreshParserObserver that wraps the track selector's
 * listener. During parsing, that observer gathers sub-manifest items and segment tracks, and
 * passes codec, resolution, language and ad-break questions on to the wrapped listener.
 * onManifestParsed then runs processUpdatedManifest. It combines the refreshed cue points with the
 * uncovered gaps inside the old ones, decides whether the ad layout is unchanged, and filters each
 * item's refreshed segments against the result. Callers read isDaiUnchanged, adSegments and
 * streamItems afterwards.
 */
package hls.ads

import com.briridor.virtuososdk.client.ads.IServerDAICuePoint
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile
import com.briridor.virtuososdk.manifestparsing.HlsManifestParser
import app.stream.ManifestStreamItem
import dai.cue.AdBreak2
import dai.cue.CuePoint as VirtuosoCuePoint
import dai.cue.CueProcessor
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoSegmentedFile
import hls.HlsParserListener
import app.session.DownloadItem
import com.briridor.virtuososdk.manifestparsing.PlaylistHolder
import java.net.URL
import java.util.Comparator

/**
 * offset is not used during parsing; it is passed unchanged to updateHls for every collected item.
 */
internal class AdRefreshManifestParser(originalManifestURL: URL,
                               assetUuid: String,
                               trackSelector: HlsTrackSelectorBase,
                               private val existingDaiDocument: AdBreak2,
                               private val asset: IEngVSegmentedFile,
                               private val offset: Long)
    : HlsManifestParser(originalManifestURL, assetUuid, trackSelector, AdRefreshParserObserver(trackSelector.observer)) {

    private val adObserver: AdRefreshParserObserver
    /**
     * Does the final filtering of each item's refreshed segments against the combined cue list.
     */
    private val daiProcessor = CueProcessor()
    /**
     * Starts as every cue point of the refreshed ad break. It then gains one entry for each
     * uncovered gap inside each old cue that has no exact match, and is sorted by start time.
     * Nothing clears it, so a second processUpdatedManifest call appends to it again.
     */
    private val updatedCuePoints = ArrayList<IServerDAICuePoint>()
    /**
     * Set to true only when the final cue list has as many entries as the old break and every
     * pair, in index order, has equal start time and duration; in all other cases it stays false.
     */
    private var daiUnchanged = false
    /**
     * Collects whatever filterCueSegments returns for each item. adSegments exposes it through an
     * unchecked cast, so callers of adSegments rely on its elements being DownloadItem instances.
     */
    val downloadSegments = ArrayList<Any?>()
    val isDaiUnchanged: Boolean
        get() = daiUnchanged
    /**
     * Sub-manifest items reported to the observer during parsing, in the order they arrived.
     */
    val downloadItems: List<ManifestStreamItem>
        get() = this.adObserver.items

    /** The ad refresh's names: the stream items, the segments of the changed ad intervals, and the parse. */
    val streamItems: List<ManifestStreamItem>
        get() = downloadItems
    @Suppress("UNCHECKED_CAST")
    val adSegments: List<DownloadItem>
        get() = downloadSegments as List<DownloadItem>
    fun hasAdSegments(): Boolean = downloadSegments.isNotEmpty()
    /**
     * Runs the base parse and returns its playlist holder; the ad comparison results are held in
     * this object's properties.
     */
    fun parse(): PlaylistHolder = processHLSAssetFromManifest()

    init {
        // observer is the base parser's listener, which is the AdRefreshParserObserver built in
        // the constructor, so this cast holds. Keeping the typed reference gives access to its
        // items and tracks.
        this.adObserver = observer as AdRefreshParserObserver
    }

    /**
     * Orders cue points by startTime alone; sortWith is stable, so cues with equal start times
     * keep their relative order.
     */
    class StartTimeComparator : Comparator<IServerDAICuePoint> {

        override fun compare(cue1: IServerDAICuePoint, cue2: IServerDAICuePoint): Int {
            return compareValues(cue1.startTime, cue2.startTime)
        }
    }

    /**
     * Keeps only the sub-manifest items and segment tracks from a parse and ignores the hash and
     * raw manifest text. Selection and ad-break calls go to the wrapped listener, so track choice
     * follows the caller's rules.
     */
    class AdRefreshParserObserver(checkObserver: HlsParserListener) : HlsParserListener {
        val items = ArrayList<ManifestStreamItem>()
        val tracks = ArrayList<Any?>()
        private val delegate: HlsParserListener = checkObserver
        override fun onManifestHash(hash: String) {}

        override fun onOriginalManifest(outputLines: List<String>) {}

        override fun onSubManifest(item: ManifestStreamItem, outputLines: List<String>) {
            items.add(item)
        }

        override fun onMasterManifest(outputLines: List<String>) {}

        /**
         * Appends rather than replaces, so the tracks from every setSegments call reach updateHls
         * together.
         */
        override fun setSegments(tracksToStore: MutableList<Any?>) {
            tracks.addAll(tracksToStore)
        }

        override fun isResolutionAllowed(resolution: String): Boolean = delegate.isResolutionAllowed(resolution)

        override fun isCodecAllowed(manifestCodec: String): Boolean = delegate.isCodecAllowed(manifestCodec)

        override fun setAdBreak(daiDocument: AdBreak2) {
            delegate.setAdBreak(daiDocument)
        }

        override fun getDesiredCodecs(): MutableList<Any?> = delegate.getDesiredCodecs()

        override fun isResolutionSelected(manifestCodec: String): Boolean = delegate.isResolutionSelected(manifestCodec)

        override fun isLanguageAllowed(language: String, strictLanguageMatch: Boolean): Boolean = delegate.isLanguageAllowed(language, strictLanguageMatch)
    }

    /**
     * Reduces the gathered cues to one cue for comparison with an old cue. An empty list yields a
     * zero cue at 0, and a single cue is returned as it is. Otherwise the list is sorted in place,
     * and starting from a new cue with the earliest cue's start and duration, each later cue that
     * overlaps the running result is passed to extend; cues that overlap nothing so far are left
     * out.
     */
    private fun mergeOverlappingCues(overlappingCues: MutableList<IServerDAICuePoint>): VirtuosoCuePoint {
        if (overlappingCues.size <= 1) {
            return when {
                overlappingCues.isEmpty() -> VirtuosoCuePoint(0, 0)
                else -> overlappingCues[0] as VirtuosoCuePoint
            }
        }

        // order cue points on their start times
        sortCuePoints(overlappingCues)

        val pt = overlappingCues[0]
        val mergedCue = VirtuosoCuePoint(pt.startTime, pt.duration)

        for (i in 1 until overlappingCues.size) {
            val cue = overlappingCues[i]
            if (mergedCue.overlaps(cue)) {
                mergedCue.extend(cue.startTime, cue.duration)
            }
        }

        return mergedCue
    }

    /**
     * For each old cue, gathers the refreshed cues that overlap it. After each addition, the
     * gathered set (merged when it holds more than one cue) is checked for an exact start and
     * duration match, and a match means the old cue adds nothing. Example: an old cue at 0 lasting
     * 60 and one refreshed cue at 0 lasting 60 match on the first pass.
     */
    private fun matchCuePoints(updatedDaiDocument: AdBreak2) {
        // A null cue list is treated as empty; every old cue then finds no overlaps and is added
        // whole by addGapCuePoints.
        val updatedCues = (updatedDaiDocument.cuePoints as List<IServerDAICuePoint>?) ?: emptyList()
        val overlappingCues = ArrayList<IServerDAICuePoint>()

        outer@ for (existingCue in existingDaiDocument.cuePoints) {
            existingCue as VirtuosoCuePoint
            // The list is reused for each old cue and may be reordered by the merge, so it is
            // emptied before each one.
            overlappingCues.clear()

            for(cue in updatedCues) {
                if(existingCue.overlaps(cue)) {
                    overlappingCues.add(cue as VirtuosoCuePoint)

                    val matchPoint = when {
                        overlappingCues.size > 1 -> mergeOverlappingCues(overlappingCues)
                        else -> overlappingCues[0]
                    } as VirtuosoCuePoint

                    // early-exit if we found an exact match
                    if (matchPoint.startTime == existingCue.startTime && matchPoint.duration == existingCue.duration) {
                        continue@outer
                    }
                }
            }

            // get a list of all the intervals for this cue
            addGapCuePoints(overlappingCues, existingCue)
        }

        // Gap cues were appended after all refreshed cues, so this sort restores start-time order
        // before the index comparison and the segment filtering.
        sortCuePoints(updatedCuePoints)
    }

    /**
     * Walks the overlapping cues in start order and appends a cue for each stretch of the old cue
     * that none of them covers. Example: an old cue from 0 to 100 with overlaps 10–30 and 50–120
     * adds 0 lasting 10 and 30 lasting 20, then stops because 120 reaches the end. With only
     * 10–30, it adds 0 lasting 10 and a trailing 30 lasting 70. With no overlaps, the whole old
     * cue is added.
     */
    private fun addGapCuePoints(overlappingCues: MutableList<IServerDAICuePoint>,
                                cue: IServerDAICuePoint) {
        var startTime = cue.startTime
        val endTime = cue.endTime

        sortCuePoints(overlappingCues)

        var i = 0
        val size = overlappingCues.size
        while (i < size) {
            val pt = overlappingCues[i]
            if (pt.startTime > startTime) {
                // there is a gap
                val gapCue = VirtuosoCuePoint(startTime.toLong(), (pt.startTime - startTime).toLong())
                updatedCuePoints.add(gapCue)
            }

            // set the next expected start time interval
            startTime = pt.endTime
            // Once a cue reaches or passes the old cue's end, no later cue can leave a gap inside
            // it.
            if(pt.endTime >= endTime) break

            i++
        }

        // check if we ended early
        if (startTime < endTime) {
            updatedCuePoints.add(VirtuosoCuePoint(startTime.toLong(), (endTime - startTime).toLong()))
        }
    }

    private fun sortCuePoints(cues: MutableList<IServerDAICuePoint>) {
        if (cues.size > 1) {
            cues.sortWith(StartTimeComparator())
        }
    }

    /*
     * Processes updated manifest doc and filters the cue points down to the
     * minimum set to match existing info
     */
    fun processUpdatedManifest() {
        // adManifest comes from the base parser; when it is null nothing is computed, daiUnchanged
        // stays false and no segments are collected.
        adManifest?.let { updatedDaiDocument ->
            // we need to align the updated cue points with the
            // existing cue points so our segment set is the same but filtered
            updatedCuePoints.addAll(updatedDaiDocument.cuePoints as List<IServerDAICuePoint>)

            matchCuePoints(updatedDaiDocument)

            // A different count already means the breaks differ, so the pairwise check runs only
            // when the counts are equal.
            if(updatedCuePoints.size == existingDaiDocument.cuePoints.size) {
                // if everything aligns, then DAI is unchanged
                var unchanged = true
                val cnt = updatedCuePoints.size
                var i = 0
                while (i < cnt) {
                    val c1 = updatedCuePoints[i]
                    // Compared by index against the old break's stored order, so a match also
                    // needs the old cues to be in start-time order.
                    val c2 = existingDaiDocument.cuePoints[i] as IServerDAICuePoint
                    if (c1.startTime != c2.startTime || c1.duration != c2.duration) {
                        unchanged = false
                        break
                    }

                    i++
                }

                daiUnchanged = unchanged
            }

            for (item in downloadItems) {
                // asset must be a VirtuosoSegmentedFile or this cast throws. updateHls receives
                // the item, the constructor's offset and all tracks gathered by the observer.
                val variantSegments: List<Any?> = (asset as VirtuosoSegmentedFile).updateHls(item, offset, adObserver.tracks)
                // Hands the sorted cue list and this item's segments to the cue processor; only a
                // non-empty result is added.
                val filteredSegments = daiProcessor.filterCueSegments(updatedCuePoints, variantSegments)
                if (filteredSegments.isNotEmpty()) {
                    downloadSegments.addAll(filteredSegments)
                }
            }
        }
    }

    /**
     * Runs the ad comparison when parsing ends. The observer's items and tracks must already be
     * filled by then, because processUpdatedManifest reads both.
     */
    override fun onManifestParsed() {
        processUpdatedManifest()
    }
}
