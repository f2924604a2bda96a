/*
 * Gathers Yospace timed metadata from ExoPlayer metadata callbacks, taking the YMID, YSEQ, YTYP
 * and YDUR values from either ID3 binary frames or event messages into one shared MetadataHelper.
 * The helper keeps these values across onMetadata calls, so the four values may arrive over
 * several callbacks. Once all four are set, they become one SegmentMetadata stamped with the
 * current player position, and the helper is cleared. That result goes to the playback event
 * handler while playing, or is kept on the player otherwise.
 */
package com.valroto.android.video.player.yospace.adapter

import com.valroto.android.video.player.logging.FoxLogUtil.FoxLogger
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataOutput
import vast2.SegmentMetadata
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.id3.BinaryFrame

open class YospaceLivePlayerAdapter
    : YospaceAbstractPlayerAdapter(), MetadataOutput {

    // Reports 0 when no player is attached, so the metadata is still stamped.
    override val playerPosition: Long
        get() {
            return player?.currentPosition ?: 0
        }

    private val metadataHelper = MetadataHelper()

    // Entries other than BinaryFrame and EventMessage are ignored. Validity is checked once, after
    // the whole batch is read, so a batch that supplies only some keys leaves them pending for a
    // later call.
    override fun onMetadata(metadata: Metadata) {
        for (i in 0 until metadata.length()) {
            when (val metadataValue = metadata[i]) {
                is BinaryFrame -> {
                    getBinaryFrameMetaData(metadataValue)
                }
                is EventMessage -> {
                    getEventMessageMetaData(metadataValue)
                }
            }
        }

        var yospaceMetadata: SegmentMetadata? = null
        if (metadataHelper.isValid()) {
            yospaceMetadata = metadataHelper.createYospaceMetadata(playerPosition)
        }

        if (yospaceMetadata != null) {
            // Log values for debugging
            FoxLogger.yospaceDebugLog(
                "YoLog: Metadata successfully sent to Yospace session, " +
                        "[ ${yospaceMetadata.playhead} / ${yospaceMetadata.sourceId} / " +
                        "${yospaceMetadata.sequenceIndex}/${yospaceMetadata.sequenceTotal} / " +
                        "${yospaceMetadata.positionCode} / ${yospaceMetadata.offsetMillis} ]"
            )

            // If the player is playing, pass the metadata to the playback event handler
            // If the player is not currently playing, store the latest metadata
            if (player?.isPlaying == true) {
                playbackEventHandler?.onAdAttached(yospaceMetadata)
            } else {
                // Only the latest metadata is kept; a newer one received while not playing
                // replaces it.
                player?.storedMetadata = yospaceMetadata
            }
        }
    }

    // The frame payload is decoded as UTF-8; a later frame with the same id overwrites the pending
    // value.
    fun getBinaryFrameMetaData(binaryFrame: BinaryFrame) {
        when (binaryFrame.id) {
            "YMID" -> {
                metadataHelper.ymid = binaryFrame.data.toString(Charsets.UTF_8)
            }
            "YSEQ" -> {
                metadataHelper.yseq = binaryFrame.data.toString(Charsets.UTF_8)
            }
            "YTYP" -> {
                metadataHelper.ytyp = binaryFrame.data.toString(Charsets.UTF_8)
            }
            "YDUR" -> {
                metadataHelper.ydur = binaryFrame.data.toString(Charsets.UTF_8)
            }
            else -> {}
        }
    }

    fun getEventMessageMetaData(message: EventMessage) {
        // Scheme comparison ignores case; a message with any other scheme is only logged and
        // changes no pending value.
        if (!message.schemeIdUri.equals("urn:yospace:a:id3:2016", ignoreCase = true)) {
            FoxLogger.yospaceDebugLog("Given ID3 scheme does not match Yospace ID3 Scheme.")
        } else {
            // The payload is comma-separated key=value pairs, e.g. "YMID=a,YSEQ=1:2" sets ymid to
            // "a" and yseq to "1:2". A pair with no "=" is skipped.
            message.messageData.toString(Charsets.UTF_8).split(",").forEach {
                // Splitting on every "=" means "YMID=a=b" gives field[1] = "a", and anything after
                // the second "=" is dropped.
                val field = it.split("=")
                if (field.size < 2) return@forEach
                when (field[0]) {
                    "YMID" -> {
                        metadataHelper.ymid = field[1]
                    }
                    "YSEQ" -> {
                        metadataHelper.yseq = field[1]
                    }
                    "YTYP" -> {
                        metadataHelper.ytyp = field[1]
                    }
                    "YDUR" -> {
                        metadataHelper.ydur = field[1]
                    }
                    else -> {}
                }
            }
        }
    }

    // A field still null means that key has not arrived since the last reset.
    private class MetadataHelper {
        var ymid: String? = null
        var yseq: String? = null
        var ytyp: String? = null
        var ydur: String? = null

        fun isValid(): Boolean {
            return (ymid != null) && (yseq != null) && (ytyp != null) && (ydur != null)
        }

        /**
         * Reads all four values, then clears them, so each complete set yields at most one
         * SegmentMetadata.
         */
        fun createYospaceMetadata(playerPosition: Long): SegmentMetadata {
            val yospaceMetadata = SegmentMetadata.parse(
                ymid ?: "",
                yseq ?: "",
                ytyp ?: "",
                ydur ?: "",
                playerPosition
            )
            // After the reset, the next segment must supply all four keys again before isValid
            // passes.
            resetMetadataValues()
            return yospaceMetadata
        }

        private fun resetMetadataValues() {
            ymid = null
            yseq = null
            ytyp = null
            ydur = null
        }
    }
}
