/*
 * Contract for turning Gson trees from a search response into Member lists and PaginationView
 * values.
 */
package com.privoza.delta.modeladaptation.search.convert

import com.privoza.delta.network.model.search.Member
import com.privoza.delta.network.model.shared.PaginationView
import com.google.gson.JsonArray
import com.google.gson.JsonObject

interface SearchResponseDeserializable {
    fun getMemberList(jsonArray: JsonArray): List<Member>
    fun getPaginationView(jsonObject: JsonObject): PaginationView
}
