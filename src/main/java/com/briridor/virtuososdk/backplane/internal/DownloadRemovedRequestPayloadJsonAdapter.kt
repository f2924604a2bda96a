/*
 * Serializes DownloadRemovedRequestPayload to a JSON object with three keys, assets,
 * assets_detailed and request_header, and parses the same shape back. Moshi picks this adapter
 * because the payload class requests a generated adapter. The constructor then resolves a
 * string-list adapter, an AssetData-list adapter and a header-map adapter from the supplied Moshi.
 * Parsing collects each recognised value into a local and then copies the non-null locals onto a
 * default payload, while writing emits all three keys in declaration order.
 */
package com.briridor.virtuososdk.backplane.internal

import com.briridor.virtuososdk.backplane.data.AssetData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class DownloadRemovedRequestPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadRemovedRequestPayload>() {
    /**
     * The indices 0, 1 and 2 returned by selectName follow this order, and the branches in
     * fromJson match on those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            DownloadRemovedRequestPayload.ASSET_LIST,
            DownloadRemovedRequestPayload.DETAILED_LIST,
            "request_header")

    private val assetListAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                    String::class.javaObjectType), emptySet(), "assetList")

    private val detailedListAdapter: JsonAdapter<List<AssetData>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                    AssetData::class.java), emptySet(), "detailedList")

    private val requestHeaderAdapter: JsonAdapter<MutableMap<String, Any>> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java,
                    String::class.javaObjectType, Any::class.javaObjectType), emptySet(), "request_header")

    override fun fromJson(reader: JsonReader): DownloadRemovedRequestPayload {
        var assetList: List<String>? = null
        var detailedList: List<AssetData>? = null
        var requestHeader: MutableMap<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"assets":["a"],"extra":true} takes branch 0 for assets, then -1 for
            // extra, whose name and value are skipped, leaving detailedList unset.
            when (reader.selectName(options)) {
                0 -> assetList = assetListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetList", "assets", reader)
                1 -> detailedList = detailedListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detailedList", "assets_detailed", reader)
                2 -> requestHeader = requestHeaderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("request_header",
                        "request_header", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys keep the empty lists from the payload's default constructor, while a key
        // given as JSON null has already thrown above.
        return DownloadRemovedRequestPayload().apply {
            this.assetList = assetList ?: this.assetList
            this.detailedList = detailedList ?: this.detailedList
            this.request_header = requestHeader ?: this.request_header
        }
    }

    override fun toJson(writer: JsonWriter, `value_`: DownloadRemovedRequestPayload?) {
        // Writing a null payload is refused; callers who need null output must wrap this adapter
        // with nullSafe().
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name(DownloadRemovedRequestPayload.ASSET_LIST)
            assetListAdapter.toJson(writer, `value_`.assetList)
            writer.name(DownloadRemovedRequestPayload.DETAILED_LIST)
            detailedListAdapter.toJson(writer, `value_`.detailedList)
            writer.name("request_header")
            requestHeaderAdapter.toJson(writer, `value_`.request_header)
            writer.endObject()
        }
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(DownloadRemovedRequestPayload)"
}
