/*
 * Contract for turning a preplay response character stream into a PreplayResponse.
 */
package com.privoza.delta.videoplayer.playback.preplay.network

import com.privoza.delta.videoplayer.model.vdms.PreplayResponse
import java.io.Reader

interface PreplayResponseParser {
    fun parse(charStream: Reader): PreplayResponse
}
