/*
 * Implements the search deserialization contract with an injected Gson, returning an empty list or
 * PaginationView.EMPTY when Gson raises JsonParseException.
 */
package com.privoza.delta.modeladaptation.search.convert

import com.privoza.delta.network.model.search.Member
import com.privoza.delta.network.model.shared.PaginationView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import com.google.gson.reflect.TypeToken

class SearchResponseDeserializer(private val gson: Gson) : SearchResponseDeserializable {

    companion object {
        /**
         * Type token for List<Member>, needed because a plain class literal would lose the element
         * type to erasure.
         */
        val MEMBER_TYPE_TOKEN: Type =
            TypeToken.getParameterized(List::class.java, Member::class.java)
                .type
    }

    override fun getMemberList(jsonArray: JsonArray): List<Member> {
        // Only JsonParseException is caught here, so other exceptions from Gson reach the caller.
        return try {
            gson.fromJson(jsonArray, MEMBER_TYPE_TOKEN)
        } catch (jpe: JsonParseException) {
            emptyList()
        }
    }

    override fun getPaginationView(jsonObject: JsonObject): PaginationView {
        return try {
            gson.fromJson(jsonObject, PaginationView::class.java)
        } catch (jpe: JsonParseException) {
            PaginationView.EMPTY
        }
    }

}
