/*
 * Implements JsonConverter with Gson; null input strings return null without reaching Gson.
 */
package com.privoza.delta.common

import com.google.gson.Gson
import java.io.InputStreamReader
import java.lang.reflect.Type
import okhttp3.ResponseBody

class GsonJsonParser(
    private val gson:Gson
) : JsonConverter {

    override fun serialize(src: Any, typeOfSrc: Type): String =  gson.toJson(src, typeOfSrc)

    override fun deserialize(s: String?, type: Type): Any?  = s?.let {
        gson.fromJson<Any>(it, type)
    }

    override fun convertBody(body: ResponseBody, classOfT: Class<*>): Any? {

        // use closes the reader, and with it the response body stream, even when parsing throws.
        // No charset is given, so the platform default decodes the bytes.
        return InputStreamReader(body.byteStream()).use {
            gson.fromJson(it, classOfT)
        }
    }

    override fun fromJson(s: String?, classOfT: Class<*>): Any? = s?.let {
        gson.fromJson(it, classOfT)
    }

    override fun toJson(src: Any): String = gson.toJson(src)
}
