/*
 * Turns a Gson JSON element into a SearchResultItemType. As in the filter deserializer, null and
 * non-object input yield a default instance. For an object, the dotted dataLocation path is split
 * into segments, and display, heading and type are read with fallbacks for absent keys. A "video"
 * type is then refined by those segments.
 */
package com.privoza.delta.configuration.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type

class SearchResultItemDeserializer: JsonDeserializer<SearchResultItemType> {

    private val KEY_DATA_LOCATION = "dataLocation"
    private val KEY_DISPLAY = "display"
    private val KEY_HEADING = "heading"
    private val KEY_TYPE = "type"
    private val JSON_PATH_DELIMITER = "."

    private fun isInvalidJsonObject(searchResultItemTypeJson: JsonElement): Boolean {
        return searchResultItemTypeJson.isJsonNull ||
                searchResultItemTypeJson.isJsonPrimitive ||
                searchResultItemTypeJson.isJsonArray
    }

    private fun parseSearchResultItemType(searchResultItemTypeJsonObject: JsonObject?): SearchResultItemType =
            if (searchResultItemTypeJsonObject != null) {
                // For example "items.clip.data" becomes ["items", "clip", "data"]; an absent key
                // gives an empty list, so neither refinement below can apply.
                val dataLocation = searchResultItemTypeJsonObject[KEY_DATA_LOCATION]?.asString?.split(JSON_PATH_DELIMITER) ?: emptyList()
                val shouldDisplay = searchResultItemTypeJsonObject[KEY_DISPLAY]?.asBoolean ?: false
                val heading = searchResultItemTypeJsonObject[KEY_HEADING]?.asString ?: ""
                var type = searchResultItemTypeJsonObject[KEY_TYPE]?.asString ?: ""

                // A generic "video" type is narrowed by what its data location points to
                if (type == "video" && dataLocation.contains("clip")) {
                    type = "clip"
                }
                else if (type == "video" && dataLocation.contains("fullEpisode")) {
                    // Reached only when no segment equals "clip", so a path holding both segments
                    // becomes "clip"; contains matches whole segments, so a segment such as
                    // "clips" matches neither.
                    type = "fullEpisode"
                }

                SearchResultItemType(dataLocation, shouldDisplay, heading, type)
            } else {
                SearchResultItemType()
            }

    override fun deserialize(searchResultItemTypeJson: JsonElement?, typeOfT: Type?, deserializationContext: JsonDeserializationContext?): SearchResultItemType = if (searchResultItemTypeJson != null && !isInvalidJsonObject(searchResultItemTypeJson)) {
        parseSearchResultItemType(searchResultItemTypeJson.asJsonObject)
    } else {
        SearchResultItemType()
    }
}
