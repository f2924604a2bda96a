/*
 * Turns a Gson JSON element into a SearchResultFilter. deserialize answers null and non-object
 * elements with a default instance. Only a JSON object reaches parseSearchResultFilter, which
 * reads the three keys and puts false or an empty string in place of any key that is absent.
 */
package com.privoza.delta.configuration.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type

class SearchResultFilterDeserializer: JsonDeserializer<SearchResultFilter> {

    private val KEY_DISPLAY = "display"
    private val KEY_HEADING = "heading"
    private val KEY_ID = "id"

    /**
     * A JsonElement is null, a primitive, an array or an object, so false here means the element
     * is an object and asJsonObject will not fail.
     */
    private fun isInvalidJsonObject(searchResultItemTypeJson: JsonElement): Boolean {
        return searchResultItemTypeJson.isJsonNull ||
                searchResultItemTypeJson.isJsonPrimitive ||
                searchResultItemTypeJson.isJsonArray
    }

    private fun parseSearchResultFilter(searchResultFilterJsonObject: JsonObject?): SearchResultFilter =
            if (searchResultFilterJsonObject != null) {
                val shouldDisplay = searchResultFilterJsonObject[KEY_DISPLAY]?.asBoolean ?: false
                val heading = searchResultFilterJsonObject[KEY_HEADING]?.asString ?: ""
                val id = searchResultFilterJsonObject[KEY_ID]?.asString ?: ""
                SearchResultFilter(shouldDisplay, heading, id)
            } else {
                SearchResultFilter()
            }

    override fun deserialize(searchResultFilterJson: JsonElement?, typeOfT: Type?, deserializationContext: JsonDeserializationContext?): SearchResultFilter = if (searchResultFilterJson != null && !isInvalidJsonObject(searchResultFilterJson)) {
        parseSearchResultFilter(searchResultFilterJson.asJsonObject)
    } else {
        SearchResultFilter()
    }
}
