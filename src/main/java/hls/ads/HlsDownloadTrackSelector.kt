/*
 * Chooses which audio groups and which single video variant of a parsed HLS manifest are
 * downloaded. selectStreams stores the stream items, adds the group id of each allowed-language
 * audio item, then picks one video variant and passes it through matchVideoStreams to
 * applySelection. With no rendition selector, the variant is the acceptable one whose bitrate
 * equals preferredBandwidth, else the highest below it, else the lowest. With a selector, every
 * bitrate item becomes an HlsVideoRendition and the selector's pick is mapped back by id. If the
 * default rule finds nothing, the error code reflects the resolution and codec flags left by
 * isStreamAcceptable.
 */
package hls.ads

import android.text.TextUtils
import android.util.Log
import app.stream.AudioSubManifest as HlsAudioStreamItem
import app.stream.ManifestStreamItem
import app.stream.VariantStream as HlsVideoStreamItem
import app.stream.attributes
import app.stream.id
import app.stream.manifestType
import com.briridor.common.utility.Logger2
import com.briridor.virtuososdk.client.IHLSManifestRenditionSelector
import com.briridor.virtuososdk.internal.impl.manifeststream.ManifestType
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile
import com.briridor.virtuososdk.manifestparsing.HLSParseException
import hls.HlsParserListener

/**
 * Picks the audio groups and one video variant for download, either with the
 * preferred-bandwidth rule or with a supplied rendition selector, which may also pick none.
 */
internal class HlsDownloadTrackSelector(asset: IEngVSegmentedFile, observer: HlsParserListener,
                                        checkResolution: Boolean,
                                        private val requireCodecs: Boolean,
                                        private val preferredBandwidth: Long,
                                        selector: IHLSManifestRenditionSelector?)
    : HlsTrackSelectorBase(asset, observer, checkResolution) {

    private var renditionSelector: IHLSManifestRenditionSelector? = selector

    private fun selectAudioStreams() {
        for (item in streamItems.filter { it.manifestType == ManifestType.ManifestTypeAudio }) {
            // Every audio-type item is cast to the audio stream class, so an audio-type item of
            // another class throws ClassCastException.
            val audio = item as HlsAudioStreamItem
            if (observer.isLanguageAllowed(audio.language, false)) {
                audioGroupIds.add(audio.groupId)
            }
        }
    }

    @Throws(HLSParseException::class)
    private fun selectVideoStream(): HlsVideoStreamItem? {
        // Runs before this pass calls isStreamAcceptable, so the flags read in the null branch
        // below are the ones this pass leaves.
        resetFlags()

        // if rendition selector is null apply default logic of using the preferred bandwidth property
        // otherwise use provided logic
        val targetStream = when(renditionSelector) {
            // use default logic
            null -> {
                var exactMatch: ManifestStreamItem? = null
                var exactBelow: ManifestStreamItem? = null
                var lowest: ManifestStreamItem? = null
                for (item in streamItems.filter { it.manifestType == ManifestType.ManifestTypeBitrate }) {
                    // Every bitrate item is deactivated, acceptable or not, so at most the one
                    // activated after the choice stays active.
                    item.setActive(false)
                    if (isStreamAcceptable(item)
                            && item is HlsVideoStreamItem) {
                        // After an exact match is found, later items are not examined, because the
                        // match wins regardless of exactBelow and lowest.
                        if (exactMatch == null) {
                            val bitrate = item.bitrate
                            if (bitrate == preferredBandwidth) {
                                exactMatch = item
                            } else {
                                // With preferredBandwidth 2000000 and bitrates 800000, 1500000 and
                                // 3000000, exactBelow ends at 1500000 and lowest at 800000, so
                                // 1500000 is chosen; with only 3000000 and 5000000, exactBelow
                                // stays null and lowest gives 3000000.
                                if ((exactBelow == null || bitrate > (exactBelow as HlsVideoStreamItem).bitrate)
                                        && bitrate < preferredBandwidth) {
                                    exactBelow = item
                                }
                                if (lowest == null || bitrate < (lowest as HlsVideoStreamItem).bitrate) {
                                    lowest = item
                                }
                            }
                        }
                    }
                }

                // Null only when no bitrate item passed isStreamAcceptable as a video variant.
                exactMatch ?: (exactBelow ?: lowest)
            }
            // use provided logic
            else -> {
                // This branch does not call isStreamAcceptable, so the selector sees every bitrate
                // item. A missing bandwidth becomes 0, and a non-numeric one makes toInt throw
                // NumberFormatException.
                val assetRenditions = streamItems.filter { it.manifestType == ManifestType.ManifestTypeBitrate }
                        .map {
                            val variant = it as HlsVideoStreamItem
                            it.setActive(false)
                            HlsVideoRendition(
                                    it.id,
                                    (it.attributes.get("bandwidth") as String?)?.toInt() ?: 0,
                                    (it.attributes.get("average-bandwidth") as String?)?.toInt() ?: 0,
                                    it.attributes.get("resolution") as String? ?: "",
                                    it.attributes.get("codecs") as String? ?: "",
                                    it.attributes.get("audio") as String? ?: "",
                                    it.attributes.get("video") as String? ?: "",
                                    it.attributes.get("subtitles") as String? ?: "",
                                    it.attributes.get("closed-captions") as String? ?: ""
                            )
                        }

                // A rendition whose id is not among the stream items throws. A null result is
                // logged and selects no video variant.
                val selectedStream = renditionSelector?.selectRendition(asset, assetRenditions)?.let {
                    // The uuid is looked up among all stream items, not only bitrate ones, and the
                    // match is then cast to the video variant class.
                    val hlsRendition = it as HlsVideoRendition
                    (streamItems.firstOrNull { item -> item.id == hlsRendition.uuid }
                            ?: throw HLSParseException(16, "Manifest Selection error", 5, "Rendition selector returned invalid stream", "", Integer.valueOf(116), "HlsDownloadTrackSelector")) as HlsVideoStreamItem
                }

                if (selectedStream == null)
                    if (Logger2.isLoggable(Log.INFO))
                        Logger2.i("Null result from manifest track selector. Not adding any video items.")

                // Returning here skips the exception below, so selectStreams goes on with no video
                // variant.
                selectedStream ?: return null
            }
        }

        // Only the chosen variant is activated, after all bitrate items were deactivated above.
        targetStream?.setActive(true)

        return when (targetStream) {
            null -> {
                val reason: String
                val code: Int
                // The branches are tried in order. For example, with both checks on,
                // isCodecsMatched true and isResolutionMatched false, the code is 12. If neither
                // check applies, code 6 is used. This branch is reached only from the default
                // rule.
                when {
                    isCheckResolution && requireCodecs -> when {
                        isCodecsMatched && isResolutionMatched -> {
                            code = 10
                            reason = "No streams match both desired resolutions and codecs"
                        }
                        !isResolutionMatched -> if (isCodecsMatched) {
                            code = 12
                            reason = "Streams matched desired codecs but not the desired resolutions"
                        } else {
                            code = 13
                            reason = "No streams matched either the desired codecs or resolutions"
                        }
                        else -> {
                            code = 11
                            reason = "Streams matched desired resolutions but not the desired codecs"
                        }
                    }
                    isCheckResolution && isResolutionMismatch -> {
                        code = 15
                        reason = "No streams match desired resolutions"
                    }
                    requireCodecs && isCodecMismatch -> {
                        code = 14
                        reason = "no streams match desired codecs: " + TextUtils.join(",", observer.desiredCodecs)
                    }
                    else -> {
                        code = 6
                        reason = "manifest contains no playlists"
                    }
                }

                // Every null result from the default rule ends here, carrying the asset's manifest
                // URL with the chosen code and reason.
                throw HLSParseException(code, reason, 0, "", asset.manifestUrl, Integer.valueOf(154), "HLSDownloadTrackSelector")
            }
            else -> targetStream as HlsVideoStreamItem
        }
    }

    @Throws(HLSParseException::class)
    override fun selectStreams(streamItems: List<ManifestStreamItem>) {
        // Must come first, because selectAudioStreams and selectVideoStream both read streamItems.
        setStreamItems(streamItems)
        selectAudioStreams()

        val videoItem = selectVideoStream()
        // Yields an empty list when the selector returned null, and otherwise a list of one
        // variant.
        val variantStreams = listOfNotNull(videoItem)
        val filteredVariants = matchVideoStreams(variantStreams)
        applySelection(filteredVariants)
    }

}
