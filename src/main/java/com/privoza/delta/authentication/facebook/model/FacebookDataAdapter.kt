/*
 * Converts FacebookData to and from JSON with Moshi, using the eleven keys in FIELD_NAMES.
 * fromJson matches each key by its position in that list, gathers values in locals, then builds
 * FacebookData. Both directions handle birthday through dateFormat as minute-precision UTC text.
 */
package com.privoza.delta.authentication.facebook.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import facebook.FacebookData

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class FacebookDataAdapter : JsonAdapter<FacebookData>() {

    @FromJson
    override fun fromJson(reader: JsonReader): FacebookData {
        // A new formatter per call keeps SimpleDateFormat's mutable state from being shared
        // between calls.
        val sdf = dateFormat()

        // Keys absent from the input leave these defaults: 0 for id and timezone, false for
        // verified, null otherwise.
        var id: Long = 0
        var birthday: Date? = null
        var firstName: String? = null
        var lastName: String? = null
        var gender: String? = null
        var link: String? = null
        var locale: String? = null
        var name: String? = null
        var email: String? = null
        var timezone: Int = 0
        var verified: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in FIELD_NAMES, so each branch number must equal
            // that key's position there.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = reader.nextLong()
                // Text whose start doesn't fit the pattern makes parse throw ParseException,
                // ending the read.
                1 -> birthday = sdf.parse(reader.nextString())
                2 -> firstName = reader.nextString()
                3 -> lastName = reader.nextString()
                4 -> gender = reader.nextString()
                5 -> link = reader.nextString()
                6 -> locale = reader.nextString()
                7 -> name = reader.nextString()
                8 -> email = reader.nextString()
                9 -> timezone = reader.nextInt()
                10 -> verified = reader.nextBoolean()
                else -> {
                    // An unmatched key yields -1 without being consumed, so both name and value
                    // are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }

        }
        reader.endObject()
        return FacebookData(id, birthday, firstName, lastName, gender, link, locale, name, email, timezone, verified)
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: FacebookData?) {
        writer.beginObject()
        // A null value passes null for every field.
        writer.name("id").value(value?.id)
        val sdf = dateFormat()
        writer.name("birthday").value(value?.birthday?.let { sdf.format(it) })
        writer.name("first_name").value(value?.first_name)
        writer.name("last_name").value(value?.last_name)
        writer.name("gender").value(value?.gender)
        writer.name("link").value(value?.link)
        writer.name("locale").value(value?.locale)
        writer.name("name").value(value?.name)
        writer.name("email").value(value?.email)
        writer.name("timezone").value(value?.timezone)
        // Uses the isVerified key, the same one fromJson reads into verified.
        writer.name("isVerified").value(value?.isVerified)
        writer.endObject()
    }

    private fun dateFormat(): DateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }

    companion object {

        private val FIELD_NAMES = JsonReader.Options.of(
                "id", "birthday", "first_name", "last_name", "gender", "link", "locale", "name", "email", "timezone", "isVerified")
    }
}
