package hls.ads

import app.stream.AudioSubManifest
import app.stream.ManifestStreamItem
import app.stream.SubtitleSubManifest
import app.stream.VariantStream
import app.stream.VideoStream
import app.stream.attributes
import app.stream.id
import app.stream.manifestType
import app.stream.sourceUrl
import com.briridor.virtuososdk.internal.impl.manifeststream.ManifestType
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile
import com.briridor.virtuososdk.manifestparsing.HLSParseException
import hls.HlsParserListener

/**
 * Shared filtering for HLS track selection: the checks of a stream against the desired codecs,
 * resolutions and audio groups, and the activation of the support tracks (audio, subtitles, closed
 * captions) of the selected video streams. isEligible and priority are the fast play flag and its
 * segment count, which the master manifest item takes on.
 */
abstract class HlsTrackSelectorBase(val asset: IEngVSegmentedFile, val observer: HlsParserListener,
                                    val isCheckResolution: Boolean, val isEligible: Boolean = false, val priority: Int = 0) {

    /**
     * These flags are only cleared by resetFlags and otherwise accumulate over every
     * isStreamAcceptable call.
     */
    var isResolutionMismatch: Boolean = false
    var isCodecMismatch: Boolean = false
    var isResolutionMatched = false
    var isCodecsMatched = false
    val audioGroupIds: MutableSet<String> = mutableSetOf()
    private var items: List<ManifestStreamItem> = emptyList()

    val streamItems: List<ManifestStreamItem>
        get() = items

    fun setStreamItems(streamItems: List<ManifestStreamItem>) {
        items = streamItems
    }

    @Throws(HLSParseException::class)
    abstract fun selectStreams(streamItems: List<ManifestStreamItem>)

    /**
     * Checks if a stream item is allowed by all filters applied to the manifest and records the
     * failures, if any
     */
    fun isStreamAcceptable(streamItem: ManifestStreamItem): Boolean {
        var meetsCodecRequirements = false
        // A stream without a codecs attribute passes, but it does not set isCodecsMatched.
        val codec = streamItem.attributes["codecs"]
        if (codec == null) {
            meetsCodecRequirements = true
        } else if (!observer.isCodecAllowed(codec)) {
            isCodecMismatch = true
        } else {
            meetsCodecRequirements = true
            isCodecsMatched = true
        }

        var meetsResolutionRequirements = false
        if (isCheckResolution) {
            val resolution = streamItem.attributes["resolution"]
            if (resolution == null) {
                // A missing resolution passes and counts as matched, unlike a missing codec.
                meetsResolutionRequirements = true
                isResolutionMatched = true
            } else if (!observer.isResolutionAllowed(resolution)) {
                isResolutionMismatch = true
            } else {
                meetsResolutionRequirements = true
                isResolutionMatched = true
            }
        } else {
            meetsResolutionRequirements = true
        }

        val audioKey = streamItem.attributes["audio"]
        val meetsAudioRequirements = audioKey?.let { it in audioGroupIds } ?: true
        return meetsCodecRequirements && meetsResolutionRequirements && meetsAudioRequirements
    }

    /**
     * Returns every bitrate variant that shares a source url with a selected stream and meets the
     * requirements, marking it active and, when it is not the selected stream itself, linking it to
     * that stream.
     */
    fun matchVideoStreams(selectedVideoStreams: List<VariantStream>): List<VideoStream> {
        val matchedStreams: MutableList<VideoStream> = mutableListOf()
        val urlMap = selectedVideoStreams.associateBy({ it.sourceUrl }, { it })
        streamItems.filter { it is VariantStream && it.manifestType === ManifestType.ManifestTypeBitrate }
                .forEach {
                    it as VariantStream
                    val master = urlMap[it.sourceUrl]
                    if (master != null && isStreamAcceptable(it)) {
                        // A selected stream matches its own url; the id check keeps it from being
                        // linked to itself.
                        if (master.id != it.id) {
                            it.linkMaster(master)
                        }
                        it.setActive(true)
                        matchedStreams.add(it)
                    }
                }
        return matchedStreams
    }

    fun resetFlags() {
        isCodecMismatch = false
        isResolutionMismatch = false
        isCodecsMatched = false
        isResolutionMatched = false
    }

    /**
     * Activates the audio, subtitle and closed caption tracks of the groups the accepted video
     * streams name, where their language is allowed. Bitrate streams keep the state set earlier.
     */
    fun applySelection(acceptedVideoStreams: List<VideoStream>) {
        val subtitleGroups: MutableSet<String> = mutableSetOf()
        val closedCaptionGroups: MutableSet<String> = mutableSetOf()
        val audioGroups: MutableSet<String> = mutableSetOf()
        acceptedVideoStreams.forEach {
            if (it.audio.isNotEmpty()) {
                audioGroups.add(it.audio)
            }
            if (it.subtitles.isNotEmpty()) {
                subtitleGroups.add(it.subtitles)
            }
            if (it.closedCaptions.isNotEmpty()) {
                closedCaptionGroups.add(it.closedCaptions)
            }
        }

        for (item in streamItems.filterNot { it.manifestType === ManifestType.ManifestTypeBitrate }) {
            when (item.manifestType) {
                ManifestType.ManifestTypeAudio -> {
                    item as AudioSubManifest
                    item.setActive((item.groupId.isBlank() || item.groupId in audioGroups) && observer.isLanguageAllowed(item.language, false))
                }
                ManifestType.ManifestTypeCC -> {
                    item as SubtitleSubManifest
                    item.setActive((item.groupId.isBlank() || item.groupId in closedCaptionGroups) && observer.isLanguageAllowed(item.language, true))
                }
                ManifestType.ManifestTypeSubtitles -> {
                    item as SubtitleSubManifest
                    item.setActive((item.groupId.isBlank() || item.groupId in subtitleGroups) && observer.isLanguageAllowed(item.language, true))
                }
                else -> item.setActive(false)
            }
        }
    }
}
