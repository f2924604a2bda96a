/*
 * Reads and writes WatchErrorBody JSON objects that have a single required message string, and
 * skips any other key. fromJson fails on an explicit null message at once and on a missing message
 * after the object closes.
 */
package com.valroto.android.video.player.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * KEEP SYNCED W/ [WatchErrorBody]!
 */
class
WatchErrorBodyJsonAdapter(moshi: Moshi) : JsonAdapter<WatchErrorBody>() {
    // message is the only key, so selectName returns 0 for it and -1 for any other key.
    private val options: JsonReader.Options = JsonReader.Options.of("message")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )


    @Suppress("DEPRECATION")
    override fun toString(): String {
        // The capacity is 21 characters for the prefix, plus 14 for the type name, plus 1 for the
        // parenthesis, which makes 36.
        return buildString(36) {
            append("GeneratedJsonAdapter(")
            append("WatchErrorBody")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): WatchErrorBody {
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If message is repeated, the last value is kept.
                0 -> message = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "message",
                    "message",
                    reader
                )
                -1 -> {
                    // Unknown keys and their values, nested ones included, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body without a message key fails here.
        return WatchErrorBody(
            message = message ?: throw missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WatchErrorBody?) {
        if (value_ == null) {
            // The null check runs before beginObject, so nothing is written for a null value.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
