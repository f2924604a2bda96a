/*
 * Implements both checks with Gson's type predicates, so a Kotlin null and a JsonNull are both
 * rejected.
 */
package com.privoza.delta.modeladaptation.search.validate

import com.google.gson.JsonElement

class SearchResponseValidator : SearchResponseValidating {

    override fun isValidContentArray(jsonElement: JsonElement?): Boolean {
        // An element passes only when it is a JsonArray; a JsonObject, primitive, JsonNull or null
        // returns false.
        return jsonElement != null && !jsonElement.isJsonNull
            && !jsonElement.isJsonObject && !jsonElement.isJsonPrimitive && jsonElement.isJsonArray
    }

    override fun isValidContentObject(jsonElement: JsonElement?): Boolean {
        return jsonElement != null && !jsonElement.isJsonNull
            && !jsonElement.isJsonArray && !jsonElement.isJsonPrimitive && jsonElement.isJsonObject
    }
}
