/*
 * Chooses which HLS video renditions, and the audio, subtitle and CC tracks they reference, are
 * cached for download, aiming at a target video bitrate. selectTracks stores the stream list and
 * collects the audio groups whose language the observer allows. It then picks video streams
 * through the inherited requirement checks and widens them to every bitrate stream sharing their
 * source URL. Finally it marks the support tracks those streams reference. All choices are kept in
 * the cached flags of the shared StreamItem objects and in supportedAudioGroups, so the steps must
 * run in this order.
 */
package com.briridor.virtuososdk.manifestparsing

import com.briridor.virtuososdk.client.IHLSManifestRenditionSelector
import com.briridor.virtuososdk.internal.impl.manifeststream.HlsAudioStreamItem
import com.briridor.virtuososdk.internal.impl.manifeststream.HlsVideoStreamBase
import com.briridor.virtuososdk.internal.impl.manifeststream.HlsVideoStreamItem
import com.briridor.virtuososdk.internal.impl.manifeststream.ManifestType
import com.briridor.virtuososdk.internal.impl.manifeststream.StreamItem
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile

/**
 * Passes pelvaRaSegmentCount and checkResolutions to the base class, which is built with pelvaRa
 * set to true; desiredVideoBandwidth is compared with each stream's bitRate.
 */
internal class HLSPelvaraTrackSelector(asset: IEngVSegmentedFile, observer: HLSParserObserver, pelvaRaSegmentCount: Int,
                                        checkResolutions: Boolean, val constrainedFormats: Boolean,
                                        val desiredVideoBandwidth: Int, val renditionSelector: IHLSManifestRenditionSelector?):
    HLSTrackSelector(asset, observer, checkResolutions,true,pelvaRaSegmentCount) {

    /**
     * Fills supportedAudioGroups before any video check, because checkMeetsRequirements rejects a
     * stream whose audio attribute names a group not in this set; each audio-type item is cast to
     * HlsAudioStreamItem.
     */
    private fun populateSupportedAudioGroups() {
        val audios: List<StreamItem> = streamItems.filter { it.manifestType == ManifestType.ManifestTypeAudio }
        for (audio in audios) {
            audio as HlsAudioStreamItem
            if (observer.isLanguageAllowed(audio.language, false)) {
                supportedAudioGroups.add(audio.group)
            }
        }
    }

    /**
     * Throws code 11 when resolution checks and constrained formats are both on, and code 3
     * otherwise, if no stream passes the requirements.
     */
    @Throws(HLSParseException::class)
    private fun selectVideoStreams(): List<HlsVideoStreamItem> {
        val list = streamItems.filter { it.manifestType == ManifestType.ManifestTypeBitrate }
        var desiredStream: HlsVideoStreamItem? = null
        var alternateStream: HlsVideoStreamItem? = null
        var minResolution: HlsVideoStreamItem? = null
        var highestResolution: HlsVideoStreamItem? = null
        var minBandwidth: HlsVideoStreamItem? = null
        var maxBandwidth: HlsVideoStreamItem? = null

        for (item in list) {
            item.cached = false
            // Flags are cleared before each check so they describe only the current item.
            resetRequirementsFlags()
            val meetsCriteria = checkMeetsRequirements(item)
            if (meetsCriteria && item is HlsVideoStreamItem) {
                val bandWidth = item.bitRate

                // first choice is exactly the desired video BW, second choice is the highest BW under that
                if (desiredStream == null) {
                    // These updates run only until an exact bitrate match is seen; after that only
                    // the first, highest and lowest candidates keep changing.
                    if (bandWidth == desiredVideoBandwidth) {
                        desiredStream = item
                    }
                    // The alternate moves only to a higher bitrate that is still strictly below
                    // the target, so it ends as the closest lower stream.
                    if (alternateStream == null || bandWidth > alternateStream.bitRate) {
                        if (bandWidth < desiredVideoBandwidth) {
                            alternateStream = item
                        }
                    }
                    // if that isn't found (i.e. a desiredBW was set that doesn't actually exist), the lowest of those available
                    // should end up as min either way
                    if (minBandwidth == null || bandWidth < minBandwidth.bitRate) {
                        minBandwidth = item
                    }
                }
                // the first valid stream and the highest and lowest bitrate streams are always kept as well
                if (minResolution == null) {
                    // minResolution is simply the first stream that passes the requirements,
                    // whatever its resolution.
                    minResolution = item
                }
                // Keeps the stream with the highest bitrate among all that pass.
                if (highestResolution == null || bandWidth > highestResolution.bitRate) {
                    highestResolution = item
                }
                if (maxBandwidth == null || bandWidth < maxBandwidth.bitRate) {
                    maxBandwidth = item
                }
            }
        }

        //reset all bitrate streams
        for (item in this.streamItems.filter { it.manifestType == ManifestType.ManifestTypeBitrate }) {
            item.cached = false
        }

        // Example with target 2000000 and passing streams 800000, 1500000 and 3000000: there is no
        // exact match, so the result is the alternate 1500000. With target 500000 there is no
        // alternate, so it is the lowest one seen, 800000.
        if (desiredStream == null) desiredStream = alternateStream ?: minBandwidth
        if (desiredStream == null) {
            throw if (checkResolutions && constrainedFormats) { // fail if no actual streams fit the stream constraints
                HLSParseException(11, "No streams matched either the desired codecs or resolutions")
            } else
                HLSParseException(3, "manifest contains no playlists")
        }
        (desiredStream as HlsVideoStreamBase).cached = true
        (minResolution as? HlsVideoStreamBase)?.cached = true
        (maxBandwidth as? HlsVideoStreamBase)?.cached = true
        (highestResolution as? HlsVideoStreamBase)?.cached = true
        // Returns the cached video items in manifest order, so a stream picked for several roles
        // appears once.
        return streamItems.filter { it is HlsVideoStreamItem && it.cached }.map { it as HlsVideoStreamItem }
    }


    @Throws(HLSParseException::class)
    override fun selectTracks(streamItems: List<StreamItem>) {
        // Must be assigned first: streamItems is lateinit and every helper below reads it.
        this.streamItems = streamItems
        this.populateSupportedAudioGroups()
        // The returned list also contains the selected streams themselves, so support tracks are
        // chosen from all cached video streams.
        val orphans = this.findAndUpdateDuplicateVideoTracks(selectVideoStreams())
        selectSupportTracks(orphans)
    }
}
