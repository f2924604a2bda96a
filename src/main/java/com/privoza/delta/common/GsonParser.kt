/*
 * Implements JsonParser by passing each call to the injected Gson instance. A null string input
 * returns null without calling Gson, while response bodies are read as a stream.
 */
package com.privoza.delta.common

import com.google.gson.Gson
import java.io.InputStreamReader
import java.lang.reflect.Type
import javax.inject.Inject
import okhttp3.ResponseBody

/**
 * This class uses Gson for parsing
 */
class GsonParser @Inject constructor(private val gson: Gson) : JsonParser {

    override fun <T> fromJson(json: String?, classOfT: Class<T>) : T? {
        return json?.let { gson.fromJson(it,classOfT) }
    }

    override fun <T> fromJson(body: ResponseBody, classOfT: Class<T>): T? {
        // Closing the reader through use also closes the body's byte stream once parsing ends.
        // InputStreamReader decodes with the platform default charset.
        return  InputStreamReader(body.byteStream()).use {
            gson.fromJson(it, classOfT)
        }
    }

    override fun <T> fromJson(json: String?, type: Type) : T? {
        return json?.let { gson.fromJson(it,type) }
    }

    override fun toJson(src: Any): String {
        return gson.toJson(src)
    }

    override fun toJson(src: Any, typeOfSrc: Type): String {
        return gson.toJson(src,typeOfSrc)
    }
}
