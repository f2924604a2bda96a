/*
 * Declares JSON conversions so that callers can turn strings or OkHttp response bodies into
 * objects, and objects into JSON, without depending on one library.
 */
package com.privoza.delta.common

import java.io.IOException
import java.lang.reflect.Type
import okhttp3.ResponseBody

interface JsonParser {

    fun<T> fromJson(json: String?, classOfT: Class<T>): T?

    @Throws(IOException::class)
    fun <T> fromJson(body: ResponseBody, classOfT: Class<T>): T?

    fun <T> fromJson(json: String?, type: Type): T?

    fun toJson(src: Any): String

    fun toJson(src: Any, typeOfSrc: Type): String
}
