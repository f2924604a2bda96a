/*
 * EntitlementsDeserializer is a custom Gson deserializer that reads the top-level "entitlements"
 * JSON object into a map keyed by its property names. Each value is turned into an
 * EntitlementsItem through the deserialization context, so that step uses whatever adapters the
 * Gson instance has registered.
 */
package com.valroto.android.velsavio.auth.api.utils

import com.valroto.android.velsavio.auth.api.responses.EntitlementsItem
import com.valroto.android.velsavio.auth.api.responses.GetEntitlementsResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class EntitlementsDeserializer : JsonDeserializer<GetEntitlementsResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): GetEntitlementsResponse {
        val jsonObject = json.asJsonObject

        // A missing key yields the response's default; a present key holding null or an array
        // makes asJsonObject throw IllegalStateException, as does a top-level value that is not an
        // object.
        return if (jsonObject.has("entitlements")) {
            val entitlementsJsonObject = jsonObject.get("entitlements").asJsonObject
            val entitlementsMap = hashMapOf<String, EntitlementsItem>()
            for ((key, value) in entitlementsJsonObject.entrySet()) {
                val entitlementsItem: EntitlementsItem = context.deserialize(value, EntitlementsItem::class.java)
                entitlementsMap[key] = entitlementsItem
            }
            GetEntitlementsResponse(entitlements = entitlementsMap)
        } else {
            GetEntitlementsResponse()
        }
    }
}
