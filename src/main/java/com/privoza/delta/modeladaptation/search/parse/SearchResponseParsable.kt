/*
 * Contract for walking a search response tree: locating a nested object by a key path, then
 * reading its pagination block and its member list.
 */
package com.privoza.delta.modeladaptation.search.parse

import com.privoza.delta.network.model.search.Member
import com.privoza.delta.network.model.shared.PaginationView
import com.google.gson.JsonElement
import com.google.gson.JsonObject

interface SearchResponseParsable {
    fun getJsonObjectAtLocation(
        dataLocation: List<String>,
        json: JsonElement?
    ): JsonObject?

    fun getPaginationInfo(json: JsonElement?): PaginationView

    fun getSearchContents(jsonObject: JsonObject?): List<Member>
}
