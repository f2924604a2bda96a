/*
 * Base class for HLS track selection that tests streams against the observer's codec, resolution
 * and language limits and marks chosen items as cached. A subclass implements selectTracks. It is
 * expected to assign streamItems, fill supportedAudioGroups, pick video streams with
 * checkMeetsRequirements, and then pass them to findAndUpdateDuplicateVideoTracks and
 * selectSupportTracks. The four flags record why checks failed or passed, and they accumulate
 * until resetRequirementsFlags clears them.
 */
package com.briridor.virtuososdk.manifestparsing

import com.briridor.virtuososdk.internal.impl.manifeststream.HlsAudioStreamItem
import com.briridor.virtuososdk.internal.impl.manifeststream.HlsSubtitleStreamItem
import com.briridor.virtuososdk.internal.impl.manifeststream.HlsVideoStreamBase
import com.briridor.virtuososdk.internal.impl.manifeststream.HlsVideoStreamItem
import com.briridor.virtuososdk.internal.impl.manifeststream.ManifestType
import com.briridor.virtuososdk.internal.impl.manifeststream.StreamItem
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile

internal abstract class HLSTrackSelector(val asset: IEngVSegmentedFile, val observer: HLSParserObserver, val checkResolutions: Boolean, val pelvaRa: Boolean = false, val pelvaraSegmentCount: Int = 0) {

    /**
     * Once a check sets these flags to true, they stay set through later checks until
     * resetRequirementsFlags runs.
     */
    var rejectedResolution: Boolean = false
    var rejectedCodec: Boolean = false
    var resolutionFound = false
    var codecFound = false
    /**
     * Audio group ids allowed by language, filled by the subclass; checkMeetsRequirements reads it
     * for each stream's audio attribute.
     */
    val supportedAudioGroups: MutableSet<String> = mutableSetOf()
    /**
     * Reading this before a subclass assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var streamItems: List<StreamItem>

    @Throws(HLSParseException::class)
    abstract fun selectTracks(streamItems: List<StreamItem>)

    /**
     * Checks if a streamItem is allowed by all filters applied to manifest and store constraint failures if any
     */
    fun checkMeetsRequirements(streamItem: StreamItem): Boolean {
        var meetsCodecRequirements = false
        // A stream with no codecs attribute passes, but codecFound is left unchanged.
        val codec = streamItem.attributes["codecs"] as String?
        if (codec == null) {
            meetsCodecRequirements = true
        } else if (!observer.isCodecAllowed(codec)) {
            rejectedCodec = true
        } else {
            meetsCodecRequirements = true
            codecFound = true;
        }

        var meetsResolutionRequirements = false
        // When resolution checks are off, every stream passes this part and neither resolution
        // flag changes.
        if (checkResolutions) {

            val resolution = streamItem.attributes["resolution"] as String?
            if (resolution == null) {
                // A missing resolution attribute counts as a pass and also sets resolutionFound.
                meetsResolutionRequirements = true
                resolutionFound = true
            } else if (!observer.isResolutionAllowed(resolution)) {
                rejectedResolution = true
            } else {
                meetsResolutionRequirements = true
                resolutionFound = true
            }
        } else {
            meetsResolutionRequirements = true
        }

        val audioKey = streamItem.attributes["audio"] as String?
        val meetsAudioRequirements = audioKey?.let { audioKey in supportedAudioGroups } ?: true
        return meetsCodecRequirements && meetsResolutionRequirements && meetsAudioRequirements
    }

    /**
     * Returns every bitrate video stream that shares a source url with a selected stream and meets the requirements,
     * marking it as cached and, when it is not the selected stream itself, as a duplicate of that stream.
     */
    fun findAndUpdateDuplicateVideoTracks(selectedVideoStreams: List<HlsVideoStreamItem>): List<HlsVideoStreamBase> {
        val duplicateStreams: MutableList<HlsVideoStreamBase> = mutableListOf()
        // If two selected streams share a sourceUrl, the later one becomes the key's value.
        val urlMap = selectedVideoStreams.associateBy({ it.sourceUrl }, {it})
        streamItems.filter { it is HlsVideoStreamItem && it.manifestType === ManifestType.ManifestTypeBitrate }
                .forEach {
                    it as HlsVideoStreamItem
                    if (urlMap.contains(it.sourceUrl)) {
                        val dupAgainst = urlMap[it.sourceUrl]
                        // The requirements are checked again, which also updates the rejection and
                        // found flags for this stream.
                        if (dupAgainst != null && checkMeetsRequirements(it)) {
                            // The selected stream matches its own URL, so it is cached and
                            // returned but not marked as its own duplicate.
                            if(dupAgainst.uuid != it.uuid) {
                                it.setAsDuplicateStream(dupAgainst)
                            }
                            it.cached = true
                            duplicateStreams.add(it)
                        }
                    }
                }
        return duplicateStreams
    }

    fun resetRequirementsFlags() {
        rejectedCodec = false
        rejectedResolution = false
        codecFound = false
        resolutionFound = false
    }


    // Set the audio/subtitle/cc streams based on the final video streams.
    fun selectSupportTracks(acceptedVideoStreams: List<HlsVideoStreamBase>) {
        // Select corresponding audio, subtitle and cc tracks only from the groups of the accepted streams
        val subtitleTracks: MutableSet<CharSequence> = mutableSetOf()
        val closedCaptionsTracks: MutableSet<CharSequence> = mutableSetOf()
        val audioTracks: MutableSet<CharSequence> = mutableSetOf()
        // Empty group ids are skipped, so the sets hold only groups that a stream actually
        // references.
        acceptedVideoStreams.forEach {
            if (it.audioGroup.isNotEmpty()) {
                audioTracks.add(it.audioGroup)
            }
            if (it.subtitleGroup.isNotEmpty()) {
                subtitleTracks.add(it.subtitleGroup)
            }
            if (it.ccGroup.isNotEmpty()) {
                closedCaptionsTracks.add(it.ccGroup)
            }
        }

        // The infix or binds tighter than &&, so each track is cached when its group is blank or
        // referenced and its language is allowed. For example, a blank-group track in a disallowed
        // language stays uncached.
        for (item in streamItems.filterNot { it.manifestType === ManifestType.ManifestTypeBitrate}) {
            when(item.manifestType) {
                ManifestType.ManifestTypeAudio -> {
                    item as HlsAudioStreamItem
                    item.cached = item.group.isBlank() or (item.group in audioTracks) && observer.isLanguageAllowed(item.language,false)
                }
                ManifestType.ManifestTypeCC -> {
                    item as HlsSubtitleStreamItem
                    item.cached = item.group.isBlank() or (item.group in closedCaptionsTracks) && observer.isLanguageAllowed(item.language, true)
                }
                ManifestType.ManifestTypeSubtitles -> {
                    item as HlsSubtitleStreamItem
                    item.cached = item.group.isBlank() or (item.group in subtitleTracks) && observer.isLanguageAllowed(item.language, true)
                }
                else -> item.cached = false
            }
        }
    }
}
