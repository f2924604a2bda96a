/*
 * Converts RegisterPushRequestPayload to and from a JSON object with "push_registration" and
 * "request_header" keys. fromJson accepts the keys in any order and requires push_registration. It
 * builds the payload from the registration data, then overwrites the payload's request_header only
 * when the JSON supplied one. toJson writes the registration data first, followed by the header.
 */
package com.briridor.common.comms.data

import com.briridor.common.comms.PushRegistrationData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class RegisterPushRequestPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterPushRequestPayload>() {

    private val options = JsonReader.Options.of("push_registration", "request_header")
    private val pushRegistrationDataAdapter: JsonAdapter<PushRegistrationData> = moshi.adapter(PushRegistrationData::class.java, emptySet(), "pushRegistrationData")
    /**
     * The header is read as an untyped string-keyed map, so any JSON object shape is accepted for
     * it.
     */
    private val requestHeaderAdapter: JsonAdapter<MutableMap<String, Any>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), emptySet(), "request_header")

    override fun fromJson(reader: JsonReader): RegisterPushRequestPayload {
        var pushRegistrationData: PushRegistrationData? = null
        var requestHeader: MutableMap<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws here; an absent key fails only after the object is
                // closed.
                0 -> pushRegistrationData = pushRegistrationDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pushRegistrationData", "push_registration", reader)
                1 -> requestHeader = requestHeaderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("request_header", "request_header", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: input {"request_header":{}} gets through the loop and then throws a
        // missing-property error for pushRegistrationData here.
        val rps = RegisterPushRequestPayload(pushRegistrationData ?: throw Util.missingProperty("pushRegistrationData", "push_registration", reader))
        // An absent header leaves the value set during construction untouched.
        rps.request_header = requestHeader ?: rps.request_header
        return rps
    }

    override fun toJson(writer: JsonWriter, value: RegisterPushRequestPayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("push_registration")
        pushRegistrationDataAdapter.toJson(writer, value.pushRegistrationData)
        writer.name("request_header")
        requestHeaderAdapter.toJson(writer, value.request_header)
        writer.endObject()

    }

    override fun toString(): String {
        // 48 = 21 chars of "GeneratedJsonAdapter(" + 26 of the class name + 1 for ')'.
        return StringBuilder(48).append("GeneratedJsonAdapter(").append("RegisterPushRequestPayload").append(')').toString()
    }
}
