/*
 * Reads and writes DownloadEndRequestPayload as a JSON object whose completion_list key maps to
 * the compList property and whose request_header key maps to the inherited header map. Moshi
 * reaches this class through the payload's generateAdapter annotation and calls the constructor
 * with its Moshi instance, so the list and map adapters are built up front. fromJson fills a fresh
 * default payload from whichever keys appear, and toJson writes both keys every time.
 */
package com.briridor.virtuososdk.backplane.internal

import com.briridor.virtuososdk.backplane.data.DownloadEndData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class DownloadEndRequestPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadEndRequestPayload>() {
    /**
     * selectName returns the index of a matched name in this list, 0 for completion_list and 1 for
     * request_header, and the when in fromJson relies on those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            DownloadEndRequestPayload.COMP_LIST,
            "request_header")

    private val compListAdapter: JsonAdapter<List<DownloadEndData>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                    DownloadEndData::class.java), emptySet(), "compList")

    private val requestHeaderAdapter: JsonAdapter<MutableMap<String, Any>> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java,
                    String::class.javaObjectType, Any::class.javaObjectType), emptySet(), "request_header")

    override fun fromJson(reader: JsonReader): DownloadEndRequestPayload {
        var compList: List<DownloadEndData>? = null
        var requestHeader: MutableMap<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // JSON null for a known key throws through Util.unexpectedNull, whose message
                // names both the property and the JSON key.
                0 -> compList = compListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("compList",
                                DownloadEndRequestPayload.COMP_LIST, reader)
                1 -> requestHeader = requestHeaderAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("request_header",
                                "request_header", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields that never appeared stay null here and fall back to the defaults of a no-argument
        // payload, so an empty object {} yields an empty compList.
        return DownloadEndRequestPayload().apply {
            this.compList = compList ?: this.compList
            this.request_header = requestHeader ?: this.request_header
        }
    }

    override fun toJson(writer: JsonWriter, `value_`: DownloadEndRequestPayload?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name(DownloadEndRequestPayload.COMP_LIST)
            compListAdapter.toJson(writer, `value_`.compList)
            writer.name("request_header")
            requestHeaderAdapter.toJson(writer, `value_`.request_header)
            writer.endObject()
        }
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(DownloadEndRequestPayload)"
}
