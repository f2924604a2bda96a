/*
 * Builds the params object; a null source or utag leaves its key out, since JSONObject.put with
 * null removes it.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import org.json.JSONObject

@MediaInfoDsl
class MediaLoadCustomDataParamsBuilder {

    var source: JSONObject? = null
    var utag: JSONObject? = null

    fun build(): JSONObject = JSONObject()
            .put("source", source)
            .put("utag_data", utag)
}
