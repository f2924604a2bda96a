/*
 * A Gson deserializer that turns a JSON object into an IapPaymentMethodsMapping by copying each
 * key with its value read as a string. JSON null and arrays produce null instead of a mapping. So
 * does a missing element or a bare primitive.
 */
package com.privoza.delta.configuration.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class IapPaymentMethodsMappingConverter : JsonDeserializer<IapPaymentMethodsMapping?> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): IapPaymentMethodsMapping? {

        json?.let {
            if(it.isJsonNull || it.isJsonArray) {
                return null
            }
            if(it.isJsonObject) {
                val jsonObject = it.asJsonObject
                val map = mutableMapOf<String, String>()
                jsonObject.entrySet().iterator().forEach {
                    // asString turns numbers and booleans into text, so {"card":1} maps "card" to
                    // "1"; a nested object as a value throws.
                    map[it.key] = it.value.asString
                }
                return IapPaymentMethodsMapping(map)
            }

        }
        // Reached for a null element or a primitive such as a bare string.
        return null
    }
}
