/*
 * Builds a Logos from Gson JSON by hand. An object with keys yields a five-entry role mapping and
 * a set of network logos exempted from hiding, while null input gives the default empty Logos.
 */
package com.privoza.delta.configuration.models

import app.util3.getStringPrimitive
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class LogosDeserializer : JsonDeserializer<Logos> {

    private fun createLogoMapping(jsonObject: JsonObject?): Map<String, String> {
        val mapping = mutableMapOf<String, String>()

        // All five roles are always present. A missing value, or one that getStringPrimitive
        // returns null for, becomes an empty string.
        mapping["affiliate"] = jsonObject?.get("affiliate").getStringPrimitive() ?: ""
        mapping["affiliateStacked"] = jsonObject?.get("affiliateStacked").getStringPrimitive() ?: ""
        mapping["app"] = jsonObject?.get("app").getStringPrimitive() ?: ""
        mapping["network"] = jsonObject?.get("network").getStringPrimitive() ?: ""
        mapping["playerCurtainRiser"] = jsonObject?.get("playerCurtainRiser").getStringPrimitive() ?: ""

        return mapping
    }

    private fun createLogoWhiteList(element: JsonArray?): Set<String> {
        val whitelist = mutableSetOf<String>()

        // Entries that yield null or an empty string are dropped, and the set removes duplicates.
        element?.forEach {
            it.getStringPrimitive()
                ?.let { string ->
                    if (string.isNotEmpty()) {
                        whitelist.add(string)
                    }
                }
        }

        return whitelist
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Logos {
        json?.let {
            var logoMapping: Map<String, String> = mutableMapOf()
            val whitelist = mutableSetOf<String>()

            // Non-object input or an empty object leaves both collections empty.
            if (it is JsonObject && it.keySet().isNotEmpty()) {
                logoMapping = createLogoMapping(it)
                // A missing key passes null, which gives an empty set.
                whitelist.addAll(createLogoWhiteList(it.getAsJsonArray("hideNetworkLogosExcept")))
            }

            return Logos(logoMapping, whitelist)
        } ?: return Logos()
    }
}
