/*
 * Wraps one Gson JsonElement as a Claim, and each accessor converts that stored value on demand.
 * The scalar accessors return null when the element is not a primitive, such as an object, an
 * array or JSON null.
 */
package com.valroto.android.velsavio.common.utils.jwtdeserializer

import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import java.util.ArrayList
import java.util.Date

class ClaimImpl(private val value: JsonElement) : BaseClaim() {
    override fun asBoolean(): Boolean? {
        return if (!value.isJsonPrimitive) {
            null
        } else value.asBoolean
    }

    override fun asInt(): Int? {
        return if (!value.isJsonPrimitive) {
            null
        } else value.asInt
    }

    override fun asLong(): Long? {
        return if (!value.isJsonPrimitive) {
            null
        } else value.asLong
    }

    override fun asDouble(): Double? {
        return if (!value.isJsonPrimitive) {
            null
        } else value.asDouble
    }

    override fun asString(): String? {
        return if (!value.isJsonPrimitive) {
            null
        } else value.asString
    }

    override fun asDate(): Date? {
        if (!value.isJsonPrimitive) {
            return null
        }

        // The primitive is read as text and parsed as whole seconds, so 60 becomes Date(60000). A
        // non-numeric string throws NumberFormatException.
        val seconds = value.asString!!.toLong()
        val ms = seconds*1000
        return Date(ms)
    }

    @Throws(DecodeException::class)
    override fun asList(): List<String> {
        try {
            // Anything other than an array yields a new empty list rather than null.
            if (!value.isJsonArray || value.isJsonNull) {
                return ArrayList()
            }
            val payloadArray = value.asJsonArray
            val metadataList: MutableList<String> = ArrayList()
            for (idx in 0 until payloadArray.size()) {
                metadataList.add(payloadArray[idx].asString)
            }
            return metadataList
        } catch (e: JsonSyntaxException) {
            // Gson syntax errors are rewrapped so that callers only handle DecodeException.
            throw DecodeException("Failed to decode claim as list", e)
        }
    }
}
