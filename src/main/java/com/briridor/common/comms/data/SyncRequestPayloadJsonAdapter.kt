/*
 * Converts SyncRequestPayload to and from JSON using five named fields. fromJson collects
 * whichever fields appear into local variables. It then creates a payload with all constructor
 * defaults and overwrites only the fields that were read. This leaves missing fields at their
 * defaults: paused true, empty lists and no push registration. toJson always writes all five
 * fields, including nulls.
 */
package com.briridor.common.comms.data

import com.briridor.common.comms.PushRegistrationData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class SyncRequestPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<SyncRequestPayload>() {

    /**
     * Each name's index must match its branch in the when in fromJson; any name not in this list
     * is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("current_assets", "permitted_assets",
            "push_registration", "client_download_paused", "request_header")

    /**
     * The same adapter handles both current_assets and permitted_assets.
     */
    private val listAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "curAssets")

    private val pushRegistrationAdapter: JsonAdapter<PushRegistrationData?> = moshi.adapter<PushRegistrationData?>(PushRegistrationData::class.java, emptySet(),
            "pushReg")

    private val downloadPausedAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
            "dlPaused")

    private val requestHeaderAdapter: JsonAdapter<MutableMap<String, Any>> = moshi.adapter<MutableMap<String, Any>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "request_header")

    override fun fromJson(reader: JsonReader): SyncRequestPayload {
        var _curAssets:List<String>? = null
        var _permAssets:List<String>? = null
        var _pushReg:PushRegistrationData? = null
        // Marks that push_registration appeared at all, because a JSON null there is a valid
        // value. A null _pushReg alone cannot tell a missing field from an explicit null.
        var _doPush:Int = 0
        var _dlPaused:Boolean? = null
        var _request_header:MutableMap<String, Any>? = null
        reader.beginObject()
        while(reader.hasNext()) {
            val _name = reader.selectName(options)
            when(_name){
                -1->{
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for either list, or for client_download_paused, throws a
                // JsonDataException that names both the property and the JSON key.
                0 -> {_curAssets = listAdapter.fromJson(reader)?:throw Util.unexpectedNull("curAssets", "current_assets", reader)}
                1 -> {_permAssets = listAdapter.fromJson(reader)?:throw Util.unexpectedNull("permAssets", "permitted_assets", reader)}
                2 -> { _pushReg = pushRegistrationAdapter.fromJson(reader)
                    _doPush = 1}
                3 -> {_dlPaused = downloadPausedAdapter.fromJson(reader)?:throw Util.unexpectedNull("dlPaused", "client_download_paused", reader)
                }
                4 -> {_request_header = requestHeaderAdapter.fromJson(reader)?:throw Util.unexpectedNull("request_header", "request_header", reader)}
            }
        }
        reader.endObject()
        // For {"client_download_paused":false} the result has empty lists, no push registration
        // and dlPaused false; only the fields read replace the defaults.
        val result = SyncRequestPayload()
        result.apply {
            if(_curAssets != null) curAssets = _curAssets
            if(_permAssets != null) permAssets = _permAssets
            if(_doPush != 0) pushReg = _pushReg
            if(_dlPaused != null) dlPaused = _dlPaused
            if(_request_header != null) request_header = _request_header
        }
        return result
    }

    /**
     * Writes every field in a fixed order whatever its value, so a null push registration appears
     * as an explicit JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SyncRequestPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_assets")
        listAdapter.toJson(writer, value_.curAssets)
        writer.name("permitted_assets")
        listAdapter.toJson(writer, value_.permAssets)
        writer.name("push_registration")
        pushRegistrationAdapter.toJson(writer, value_.pushReg)
        writer.name("client_download_paused")
        downloadPausedAdapter.toJson(writer, value_.dlPaused)
        writer.name("request_header")
        requestHeaderAdapter.toJson(writer, value_.request_header)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SyncRequestPayload").append(')')
    }
}
