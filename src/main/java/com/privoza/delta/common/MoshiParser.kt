/*
 * JsonParser backed by an injected Moshi instance: each call looks up an adapter for the given
 * class or type, then decodes from a string or a response body stream, or encodes an object to a
 * string.
 */
package com.privoza.delta.common

import com.squareup.moshi.Moshi

import java.io.IOException
import java.lang.reflect.Type

import javax.inject.Inject

import okhttp3.ResponseBody

class MoshiParser @Inject constructor(
        private val moshi: Moshi
) : JsonParser {

    /**
     * A null json string returns null without touching Moshi.
     */
    override fun <T> fromJson(json: String?, classOfT: Class<T>): T? = json?.let {
        moshi.adapter<T>(classOfT).fromJson(it)
    }

    /**
     * Decodes straight from the body's source, so read and parse errors reach the caller.
     */
    @Throws(IOException::class)
    override fun <T> fromJson(body: ResponseBody, classOfT: Class<T>): T? =
            moshi.adapter<T>(classOfT).fromJson(body.source())

    override fun <T : Any?> fromJson(json: String?, type: Type): T? =
            json?.let { moshi.adapter<T>(type).fromJson(it) }

    override fun toJson(src: Any): String = moshi.adapter<Any>(src.javaClass).toJson(src)

    override fun toJson(src: Any, typeOfSrc: Type): String =
            moshi.adapter<Any>(src.javaClass).toJson(src)
}
