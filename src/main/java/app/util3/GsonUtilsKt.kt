package app.util3

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Returns null when either the element or the Gson instance is null.
 */
fun JsonElement?.fromJsonElement(gson: Gson?, typeOfT: Type): Any? {
    return if (this != null && gson != null) gson.fromJson<Any>(this, typeOfT) else null
}

/**
 * Hands the element back to the context, so the deserializer registered for clazz applies.
 * Returns null when either the element or the context is null.
 */
fun <T> JsonElement?.fromJsonElement(context: JsonDeserializationContext?, clazz: Class<out T>): T? {
    return if (this != null && context != null) context.deserialize<T>(this, clazz) else null
}

/**
 * Only JSON string primitives yield a value; numbers, booleans, objects and arrays give null.
 */
fun JsonElement?.getStringPrimitive(): String? {
    return if (this != null && isJsonPrimitive && asJsonPrimitive.isString) asString else null
}
