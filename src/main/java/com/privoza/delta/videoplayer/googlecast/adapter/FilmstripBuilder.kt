/*
 * Turns optional large and small filmstrip URLs into the JSON object that CustomDataBuilder
 * embeds, and putOpt leaves out any null URL.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import org.json.JSONObject

@MediaInfoDsl
class FilmstripBuilder {
    var largeUrl: String? = null
    var smallUrl: String? = null
    fun build(): JSONObject? =
        JSONObject().apply {
            putOpt("largeUrl", largeUrl)
            putOpt("smallUrl", smallUrl)
        }

    companion object {
        const val DOCUMENT_RELEASE_NAME_FILMSTRIP = "filmstrip"
        const val smallMaxWidth = 140
        const val largeMaxWidth = 212
    }
}
