/*
 * Converts AssetsRequestPayload to and from a JSON object with two keys, completion_list and
 * request_header. Because the payload class carries @JsonClass(generateAdapter = true), Moshi
 * finds this adapter by its name and passes in its own Moshi instance. The two nested adapters are
 * resolved from that instance once, when the adapter is built. Reading starts from a default
 * payload and overwrites only the fields present in the input, while writing always emits both
 * keys in a fixed order.
 */
package com.briridor.virtuososdk.backplane.internal

import com.briridor.virtuososdk.backplane.data.AssetData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AssetsRequestPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<AssetsRequestPayload>() {
    /**
     * The position of each name here is the index selectName returns, so reordering this list
     * means reordering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            AssetsRequestPayload.ASSETS_LIST,
            "request_header")

    private val completionListAdapter: JsonAdapter<List<AssetData>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                    AssetData::class.java), emptySet(), "completionList")

    private val requestHeaderAdapter: JsonAdapter<MutableMap<String, Any>> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java,
                    String::class.javaObjectType, Any::class.javaObjectType), emptySet(), "request_header")

    override fun fromJson(reader: JsonReader): AssetsRequestPayload {
        var completionList: List<AssetData>? = null
        var requestHeader: MutableMap<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped along with their values. A known key given as
            // JSON null throws rather than clearing the field, and a repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> completionList = completionListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completionList",
                        AssetsRequestPayload.ASSETS_LIST, reader)
                1 -> requestHeader = requestHeaderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("request_header",
                        "request_header", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input, e.g. {"request_header":{}}, leaves completionList as the
        // constructor's empty list.
        return AssetsRequestPayload().apply {
            this.completionList = completionList ?: this.completionList
            this.request_header = requestHeader ?: this.request_header
        }
    }

    override fun toJson(writer: JsonWriter, `value_`: AssetsRequestPayload?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name(AssetsRequestPayload.ASSETS_LIST)
            completionListAdapter.toJson(writer, `value_`.completionList)
            writer.name("request_header")
            requestHeaderAdapter.toJson(writer, `value_`.request_header)
            writer.endObject()
        }
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(AssetsRequestPayload)"
}
