/*
 * Builds an ExoPlayer MetadataOutput that scans each metadata batch the player delivers and passes
 * user text to an optional callback. TXXX ID3 text frames give their value, and event messages
 * give their payload decoded as UTF-8. Other entries are skipped. With a null callback, found text
 * is still logged but goes nowhere else.
 */
package com.valroto.android.video.player.api.ima

import com.valroto.android.video.player.api.ima.loaders.ImaMetadataCallback
import com.valroto.android.video.player.api.ima.logger.imaDebugLog
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame

object ImaMetadataOutput {

    // Forwards user text from TXXX frames and event messages to the callback
    fun getMetadataOutput(playerCallback: ImaMetadataCallback?) = MetadataOutput { metadata ->
        for (i in 0 until metadata.length()) {
            val entry = metadata[i]

            if (entry is TextInformationFrame) {
                // ID3 text frames with any other id are ignored.
                if ("TXXX" == entry.id) {
                    imaDebugLog("ImaMetadataOutput => getMetadataOutput -> Received user text TextInformationFrame: ${entry.value}")
                    playerCallback?.onUserTextReceived(entry.value)
                }
            } else if (entry is EventMessage) {
                // Decodes the whole message payload as UTF-8 text.
                val userText = entry.messageData.toString(Charsets.UTF_8)
                imaDebugLog("ImaMetadataOutput => getMetadataOutput -> Received user text EventMessage: $userText")
                playerCallback?.onUserTextReceived(userText)

            }
        }
    }

}
