/*
 * Builds a JSONObject from a type string and a map of extra entries during construction.
 */
package com.privoza.delta.videoplayer.googlecast.model.data

import org.json.JSONException
import org.json.JSONObject

data class SerializedPlaybackType @Throws(JSONException::class) constructor(
    @Transient private val type: String,
    @Transient private val fields: Map<String, Any>
) : JSONObject() {

    init {
        // A "type" entry in fields is put later, so it replaces this value.
        put("type", type)
        fields.forEach {
            put(it.key, it.value)
        }
    }
}
