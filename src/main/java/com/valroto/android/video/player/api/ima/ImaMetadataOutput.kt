package com.valroto.android.video.player.api.ima

import com.valroto.android.video.player.api.ima.loaders.ImaMetadataCallback
import com.valroto.android.video.player.api.ima.logger.imaDebugLog
import ie0.ChannelItemMapper
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import ne0.LogTag

object ImaMetadataOutput {

    // Forwards user text from TXXX frames and event messages to the callback
    fun getMetadataOutput(playerCallback: ImaMetadataCallback?) = ChannelItemMapper { metadata ->
        for (i in 0 until metadata.f()) {
            val entry = metadata[i]

            if (entry is LogTag) {
                // Only TXXX frames carry user text; other frame ids are skipped.
                if ("TXXX" == entry.a) {
                    imaDebugLog("ImaMetadataOutput => getMetadataOutput -> Received user text TextInformationFrame: ${entry.c}")
                    playerCallback?.onUserTextReceived(entry.c)
                }
            } else if (entry is EventMessage) {
                // Reads the first element of e, which fails if e is empty.
                imaDebugLog("ImaMetadataOutput => getMetadataOutput -> Received user text EventMessage: ${entry.e[0]}")
                playerCallback?.onUserTextReceived(entry.e[0].toString())

            }
        }
    }

}
