/*
 * Adapts Moshi to JsonConverter and looks up an adapter on each call, from the source's runtime
 * class or the given type or class.
 */
package com.privoza.delta.common

import com.squareup.moshi.Moshi
import okhttp3.ResponseBody
import java.lang.reflect.Type

class MoshiJsonSerializer(private val moshi: Moshi) : JsonConverter {

    override fun serialize(src: Any, typeOfSrc: Type): String {
        // typeOfSrc is ignored, so generic parameters are lost; the adapter comes from the runtime
        // class.
        return moshi.adapter(src.javaClass).toJson(src)
    }

    override fun deserialize(json: String?, type: Type): Any? {
        // A null json returns null without touching Moshi.
        return if (json != null) moshi.adapter<Any>(type).fromJson(json) else null
    }

    override fun convertBody(body: ResponseBody, classOfT: Class<*>): Any? {
        // Parses straight from the body's stream, without first reading it into a String.
        return moshi.adapter(classOfT).fromJson(body.source())
    }

    override fun fromJson(json: String?, classOfT: Class<*>): Any? {
        return if (json != null) moshi.adapter(classOfT).fromJson(json) else null
    }

    override fun toJson(src: Any): String {
        return moshi.adapter(src.javaClass).toJson(src)
    }
}
