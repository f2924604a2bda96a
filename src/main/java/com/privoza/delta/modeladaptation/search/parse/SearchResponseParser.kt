/*
 * Pulls search data out of a Gson tree by checking each element with a SearchResponseValidating
 * before using it, then handing accepted objects or arrays to a SearchResponseDeserializable.
 * getJsonObjectAtLocation walks a key path to the object that holds the results. getSearchContents
 * reads the member array of a given object, and getPaginationInfo reads the view object of the
 * element it is given. Rejected or null input ends in null, an empty list or PaginationView.EMPTY.
 */
package com.privoza.delta.modeladaptation.search.parse

import com.privoza.delta.modeladaptation.search.convert.SearchResponseDeserializable
import com.privoza.delta.modeladaptation.search.validate.SearchResponseValidating
import com.privoza.delta.network.model.search.Member
import com.privoza.delta.network.model.shared.PaginationView
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class SearchResponseParser(
    private val searchResponseValidator: SearchResponseValidating,
    private val responseDeserializer: SearchResponseDeserializable
) : SearchResponseParsable {

    // Follows the keys in dataLocation through nested objects; null once a step is not a valid object
    override fun getJsonObjectAtLocation(dataLocation: List<String>, json: JsonElement?)
            : JsonObject? {
        if (dataLocation.isEmpty() || json == null) {
            return null
        }
        var accumulator: JsonObject? = null
        // The returns inside this inline lambda leave the whole method. For example, keys [data,
        // results] over {data:{results:{…}}} yield the results object, while a step that fails the
        // check yields null.
        dataLocation.forEachIndexed { index, string ->
            if (index == 0) {
                if (!searchResponseValidator.isValidContentObject(json)) {
                    return accumulator
                }
                if (!searchResponseValidator.isValidContentObject(json.asJsonObject?.get(string))) {
                    return accumulator
                }
                accumulator = json.asJsonObject?.get(string)?.asJsonObject
                // Skips the later-step check for the first key, because that key's parent is the
                // json argument rather than the accumulator.
                return@forEachIndexed
            }
            if (!searchResponseValidator.isValidContentObject(accumulator?.get(string))) {
                return null
            }
            accumulator = accumulator?.get(string)?.asJsonObject
        }
        return accumulator
    }

    override fun getPaginationInfo(json: JsonElement?): PaginationView {
        var paginationView: PaginationView? = null
        json?.apply {
            if (!searchResponseValidator.isValidContentObject(this)) {
                return PaginationView.EMPTY
            }
            if (!searchResponseValidator.isValidContentObject(this.asJsonObject?.get(KEY_PAGINATION))) {
                return PaginationView.EMPTY
            }
            this.asJsonObject.get(KEY_PAGINATION).asJsonObject.let { memberJson ->
                paginationView = responseDeserializer.getPaginationView(memberJson)
            }
        }
        return paginationView ?: PaginationView.EMPTY
    }

    override fun getSearchContents(jsonObject: JsonObject?): List<Member> {
        var member: List<Member>? = null
        jsonObject?.apply {
            // The member value must pass the array check before asJsonArray is called on it.
            member = if (!searchResponseValidator.isValidContentArray(this.get(KEY_MEMBER))) {
                emptyList()
            } else {
                this.get(KEY_MEMBER)?.asJsonArray?.let { memberJson -> responseDeserializer.getMemberList(memberJson) }
                        ?: emptyList()
            }
        }
        return member ?: emptyList()
    }

    companion object {
        const val KEY_MEMBER = "member"
        const val KEY_PAGINATION = "view"
    }
}
