/*
 * Contract for checking whether parsed search-response JSON is an array or an object.
 */
package com.privoza.delta.modeladaptation.search.validate

import com.google.gson.JsonElement

interface SearchResponseValidating {

    fun isValidContentArray(jsonElement: JsonElement?): Boolean
    fun isValidContentObject(jsonElement: JsonElement?): Boolean

}
