/*
 * Null-tolerant Gson helpers: deserialize yields null when either the element or the context is
 * null, and safelyParseAsString returns text only for JSON string primitives.
 */
package com.privoza.delta.common.extension

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import java.lang.reflect.Type

inline fun <reified T> JsonElement?.deserialize(context: JsonDeserializationContext?, typeOfT: Type): T? =
    this?.let { context?.deserialize<T>(it, typeOfT) }

/**
 * Numbers, booleans, objects and arrays give null rather than a coerced string.
 */
fun JsonElement?.safelyParseAsString() = if (this != null && isJsonPrimitive && asJsonPrimitive.isString) asString else null
