/*
 * Reads and writes SelectorServiceErrorBody JSON objects with Moshi by matching the five known
 * keys by index and passing each value to a shared string or nullable adapter. fromJson gathers
 * values into local nullable variables while looping over the object, then builds the body only
 * once the whole object is read, requiring title and responseCode. toJson writes all five keys in
 * a fixed order, including those whose value is null.
 */
package com.valroto.android.video.player.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * KEEP SYNCED W/ [SelectorServiceErrorBody]!
 */
class SelectorServiceErrorBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SelectorServiceErrorBody>() {
    /**
     * The order of these names sets the indices that selectName returns (title 0 through
     * responseCode 4), so it must stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "description", "isException", "exception", "responseCode"
    )

    /**
     * This adapter is shared by title and responseCode, which are both non-null; the last argument
     * only names the property in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    /**
     * This adapter is shared by description and exception, which may both be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "description"
    )

    /**
     * javaObjectType selects the boxed Boolean, so a JSON null can be read as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isException"
    )


    @Suppress("DEPRECATION")
    override fun toString(): String {
        // The capacity is the exact length: 21 characters for the prefix, 24 for the type name and
        // 1 for the parenthesis, which makes 46.
        return buildString(46) {
            append("GeneratedJsonAdapter(")
            append("SelectorServiceErrorBody")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SelectorServiceErrorBody {
        var title: String? = null
        var description: String? = null
        var isException: Boolean? = null
        var exception: String? = null
        var responseCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears more than once, the last value wins; keys not in options return -1.
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once, while a missing key is only caught
                // after the loop.
                0 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> isException = nullableBooleanAdapter.fromJson(reader)
                3 -> exception = nullableStringAdapter.fromJson(reader)
                4 -> responseCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "responseCode",
                    "responseCode",
                    reader
                )
                -1 -> {
                    // Skipping both name and value, even a nested one, keeps the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only here, so a missing title or responseCode fails after
        // the whole object has been read.
        return SelectorServiceErrorBody(
            title = title ?: throw missingProperty("title", "title", reader),
            description = description,
            isException = isException,
            exception = exception,
            responseCode = responseCode ?: throw missingProperty(
                "responseCode",
                "responseCode",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: SelectorServiceErrorBody?) {
        if (value_ == null) {
            // Null input is rejected here, so nullable callers must go through nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("isException")
        nullableBooleanAdapter.toJson(writer, value_.isException)
        writer.name("exception")
        nullableStringAdapter.toJson(writer, value_.exception)
        writer.name("responseCode")
        stringAdapter.toJson(writer, value_.responseCode)
        writer.endObject()
    }
}
