/*
 * Chooses which HLS renditions go into a download. selectTracks stores the stream items, records
 * the groups of audio items whose language the observer allows, picks at most one video item and
 * passes it through findAndUpdateDuplicateVideoTracks to selectSupportTracks. The video pick comes
 * either from a bandwidth rule against desiredVideoBandwidth or from the caller's
 * renditionSelector, and only the chosen item ends with cached set to true. Requirement flags are
 * reset before the checks and read afterwards to pick the error reason when nothing qualifies.
 */
package com.briridor.virtuososdk.manifestparsing

import android.text.TextUtils
import com.briridor.virtuososdk.client.IHLSManifestRenditionSelector
import com.briridor.virtuososdk.internal.impl.manifeststream.HlsAudioStreamItem
import com.briridor.virtuososdk.internal.impl.manifeststream.HlsVideoStreamItem
import com.briridor.virtuososdk.internal.impl.manifeststream.ManifestType
import com.briridor.virtuososdk.internal.impl.manifeststream.StreamItem
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile
import com.briridor.virtuososdk.utility.CommonUtil
import com.briridor.virtuososdk.utility.logger.CnCLogger

/** #Class: HLSDownloadTrackSelector
 *
 * A subclass of HLSTrackSelector that provides the implementation of {@ ref selectTracks}
 */
internal class HLSDownloadTrackSelector(asset: IEngVSegmentedFile,
                                        observer: HLSParserObserver,
                                        checkResolutions: Boolean,
                                        val constrainedFormats: Boolean,
                                        val desiredVideoBandwidth: Int,
                                        val renditionSelector: IHLSManifestRenditionSelector?
) :
    HLSTrackSelector(asset, observer, checkResolutions) {
    
    /*
     * Method: selectTracks(streamItems : List<StreamItem>)
     * Applies allowed languages and selects a single video and supported alternate audio tracks
     * Throws an exception if no matching streams are found
     */
    @Throws(HLSParseException::class)
    override fun selectTracks(streamItems: List<StreamItem>) {
        // Stored first because both helpers below read this.streamItems; listOfNotNull turns a
        // null pick into an empty list.
        this.streamItems = streamItems
        //Handle audio groups
        collectSupportedAudioGroups()

        //Pick the desired video stream item after throwing an exception if no allowed streams are available
        selectSupportTracks(findAndUpdateDuplicateVideoTracks(listOfNotNull(selectVideoItem())))
    }

    private fun collectSupportedAudioGroups() {
        streamItems.filter { it.manifestType === ManifestType.ManifestTypeAudio }.forEach {
            // Each audio-type item is cast to HlsAudioStreamItem, so an item of that type with
            // another class throws ClassCastException; allowed groups go into the shared
            // supportedAudioGroups.
            if (observer.isLanguageAllowed((it as HlsAudioStreamItem).language, false)) {
                supportedAudioGroups.add(it.group)
            }
        }
    }

    @Throws(HLSParseException::class)
    private fun selectVideoItem() : HlsVideoStreamItem? {

        // Runs before any item is checked, ahead of the flag reads in the error block below.
        resetRequirementsFlags()

        //Pick the desired video stream item after throwing an exception if no allowed streams are available
        var result : HlsVideoStreamItem? = null

        if (renditionSelector == null) {
            //Pick video track
            var perfectMatch : HlsVideoStreamItem? = null
            var nextPriority : HlsVideoStreamItem? = null
            var lastResort : HlsVideoStreamItem? = null

            // 2. search for parsed rendition  Filter in a priority of match, minimum nearest, minimum, capped at minimum if there is no other
            streamItems.filter { it.manifestType === ManifestType.ManifestTypeBitrate }.forEach { item ->
                item.cached = false
                //Check for resolutions and format requirements and look for a perfect match
                if (checkMeetsRequirements(item) && item is HlsVideoStreamItem && perfectMatch == null) {
                    // checkMeetsRequirements is evaluated first, so it still runs for items after
                    // a perfect match is found, and every bitrate item has cached cleared whatever
                    // the outcome.
                    when (item.bitRate) {
                        desiredVideoBandwidth -> perfectMatch = item
                        else -> {
                            // nextPriority keeps the highest eligible bitrate strictly below the
                            // target; lastResort keeps the lowest eligible bitrate of all.
                            if ((nextPriority == null || (nextPriority as HlsVideoStreamItem).bitRate < item.bitRate) && (item.bitRate < desiredVideoBandwidth)) nextPriority = item
                            if (lastResort == null || (lastResort as HlsVideoStreamItem).bitRate > item.bitRate) lastResort = item
                        }
                    }
                }
            }

            // Example: target 2,000,000 with eligible rates 800,000, 1,500,000 and 3,000,000 gives
            // 1,500,000; with only 3,000,000 and 5,000,000 eligible, nextPriority stays null and
            // lastResort gives 3,000,000, the nearest above the target.
            result = perfectMatch ?: nextPriority ?: lastResort

        } else {
            // 1. search asset for selected rendition
            val asset = streamItems.filter { it.manifestType === ManifestType.ManifestTypeBitrate }.map { (it as HlsVideoStreamItem).also { streamItem -> streamItem.cached = false } }.let {
                // Each bitrate item becomes an HLSManifestTrackDetail with its uuid and raw
                // attributes, missing numbers read as 0 and missing text as empty; a non-numeric
                // bandwidth value throws NumberFormatException.
                mutableListOf<IHLSManifestRenditionSelector.IHLSVideoRendition>().apply {
                    it.forEach { streamItem ->
                        this.add(
                            HLSManifestTrackDetail(streamItem.uuid,
                                streamItem.attributes["bandwidth"]?.toInt() ?: 0,
                                streamItem.attributes["average-bandwidth"]?.toInt() ?: 0,
                                streamItem.attributes["resolution"] ?: "",
                                streamItem.attributes["codecs"] ?: "",
                                streamItem.attributes["audio"] ?: "",
                                streamItem.attributes["video"] ?: "",
                                streamItem.attributes["subtitles"] ?: "",
                                streamItem.attributes["closed-captions"] ?: ""
                            )
                        )
                    }
                }
            }
            // this.asset is the segmented-file asset from the constructor, while the local asset
            // is the rendition list just built.
            val navigatedSelection = renditionSelector.selectRendition(this.asset, asset)
            if (navigatedSelection != null) {
                // The selector's answer is cast to HLSManifestTrackDetail and matched back by
                // uuid; if no item has that uuid, indexOf(null) gives -1 and reason 6 is thrown.
                val index = streamItems.indexOf(streamItems.find { item ->
                    item.uuid == (navigatedSelection as HLSManifestTrackDetail).uuid
                })
                if (index < 0) {
                    throw HLSParseException(6, "Rendition selector returned invalid stream")
                }
                result = streamItems[index] as HlsVideoStreamItem
            } else {
                // null result means no video renditions are added to the download
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) CnCLogger.Log.i("Null result from manifest track selector. Not adding any video items.")
                // Returning here skips both the cached flag and the no-stream error, so
                // selectTracks goes on with no video item.
                return null
            }
        }

        result?.also {
            // Only the chosen item ends up cached, since every bitrate item was set to false
            // above.
            result?.cached = true
        }

        //Throw an exception when no valid stream is discovered and return a specific exception state
        result ?: run {
            var message: String
            var reason = 0
            // Only the bandwidth-rule path reaches this with no result. Example: with both checks
            // active, codecFound true and resolutionFound false, reason 10 is thrown.
            when {
                checkResolutions && constrainedFormats -> {
                    when {
                        // Both kinds of match were seen, but never on the same stream.
                        codecFound && resolutionFound -> {
                            reason = 8
                            message = "No streams match both desired resolutions and codecs"
                        }
                        !resolutionFound -> {
                            if (codecFound) {
                                reason = 10
                                message = "Streams matched desired codecs but not the desired resolutions"
                            } else {
                                reason = 11
                                message = "No streams matched either the desired codecs or resolutions"
                            }
                        }
                        else -> {
                            reason = 9
                            message = "Streams matched desired resolutions but not the desired codecs"
                        }
                    }
                }
                checkResolutions && rejectedResolution -> {
                    reason = 13
                    message = "No streams match desired resolutions"
                }
                constrainedFormats && rejectedCodec -> {
                    reason = 12
                    message = "no streams match desired codecs: " + TextUtils.join(",", observer.formats())
                }
                else -> {
                    // Reason 3 covers no bitrate item qualifying when none of the flags above
                    // explain it, including an empty list.
                    reason = 3
                    message = "manifest contains no playlists"
                }
            }
            throw HLSParseException(reason, message)
        }

        return result
    }
}
