package hls.ads

import app.stream.AudioSubManifest
import app.stream.ManifestStreamItem
import app.stream.VariantStream
import app.stream.manifestType
import com.briridor.virtuososdk.client.IHLSManifestRenditionSelector
import com.briridor.virtuososdk.internal.impl.manifeststream.ManifestType
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile
import com.briridor.virtuososdk.manifestparsing.HLSParseException
import hls.HlsParserListener

/**
 * Fast-play selection keeps a small set of video streams: the one matching desiredVideoBandwidth
 * plus the first, highest and lowest bitrate streams. Support tracks are then activated only for
 * the groups of those streams.
 */
internal class HlsPelvaraTrackSelector(asset: IEngVSegmentedFile, observer: HlsParserListener, pelvaRaSegmentCount: Int,
                                       checkResolution: Boolean, private val requireCodecs: Boolean,
                                       private val desiredVideoBandwidth: Long, val renditionSelector: IHLSManifestRenditionSelector?)
    : HlsTrackSelectorBase(asset, observer, checkResolution, true, pelvaRaSegmentCount) {

    private fun selectAudioStreams() {
        for (item in streamItems.filter { it.manifestType == ManifestType.ManifestTypeAudio }) {
            val audio = item as AudioSubManifest
            if (observer.isLanguageAllowed(audio.language, false)) {
                audioGroupIds.add(audio.groupId)
            }
        }
    }

    @Throws(HLSParseException::class)
    private fun selectVideoStreams(): List<VariantStream> {
        var desiredStream: VariantStream? = null
        var alternateStream: VariantStream? = null
        var firstStream: VariantStream? = null
        var highestStream: VariantStream? = null
        var lowestStream: VariantStream? = null

        for (item in streamItems.filter { it.manifestType == ManifestType.ManifestTypeBitrate }) {
            item.setActive(false)
            // The flags accumulate across calls, so they are cleared per item to describe only
            // this stream.
            resetFlags()
            if (isStreamAcceptable(item) && item is VariantStream) {
                val bandwidth = item.bitrate
                // first choice is exactly the desired video bandwidth, second choice is the
                // highest bandwidth under it, else the lowest available
                if (desiredStream == null) {
                    if (bandwidth == desiredVideoBandwidth) {
                        desiredStream = item
                    }
                    if ((alternateStream == null || bandwidth > alternateStream.bitrate) && bandwidth < desiredVideoBandwidth) {
                        alternateStream = item
                    }
                }
                // the first valid stream and the highest and lowest bitrate streams are always kept
                if (firstStream == null) {
                    firstStream = item
                }
                if (highestStream == null || bandwidth > highestStream.bitrate) {
                    highestStream = item
                }
                if (lowestStream == null || bandwidth < lowestStream.bitrate) {
                    lowestStream = item
                }
            }
        }

        if (desiredStream == null) desiredStream = alternateStream ?: lowestStream
        if (desiredStream == null) {
            throw if (isCheckResolution && requireCodecs) {
                HLSParseException(13, "No streams matched either the desired codecs or resolutions", 0, "", asset.manifestUrl, Integer.valueOf(73), "HlsPelvaraTrackSelector")
            } else
                HLSParseException(6, "manifest contains no playlists", 0, "", asset.manifestUrl, Integer.valueOf(75), "HlsPelvaraTrackSelector")
        }
        desiredStream.setActive(true)
        firstStream?.setActive(true)
        highestStream?.setActive(true)
        lowestStream?.setActive(true)
        // Results follow manifest order, and a stream picked for several roles appears once.
        return streamItems.filter { it is VariantStream && it.isActive() }.map { it as VariantStream }
    }

    @Throws(HLSParseException::class)
    override fun selectStreams(streamItems: List<ManifestStreamItem>) {
        setStreamItems(streamItems)
        // Must run before selectVideoStreams, because isStreamAcceptable rejects any stream whose
        // audio group is not in audioGroupIds.
        selectAudioStreams()
        applySelection(matchVideoStreams(selectVideoStreams()))
    }
}
