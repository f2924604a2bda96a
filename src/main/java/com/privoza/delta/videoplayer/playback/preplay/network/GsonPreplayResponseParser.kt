/*
 * Deserializes preplay JSON from a character stream into a PreplayResponse using the injected Gson
 * instance.
 */
package com.privoza.delta.videoplayer.playback.preplay.network

import com.privoza.delta.videoplayer.model.vdms.PreplayResponse
import com.google.gson.Gson
import java.io.Reader

class GsonPreplayResponseParser(
        val gson: Gson
) : PreplayResponseParser {

    override fun parse(charStream: Reader): PreplayResponse {
        val preplayResponse = gson.fromJson(charStream, PreplayResponse::class.java)
        return preplayResponse
    }
}
