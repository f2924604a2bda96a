/*
 * Holds SEO metadata read from JSON, where Gson's SerializedName maps each property to a key such
 * as "@id" or "_platform". Every property is nullable, and emptiness is judged by structural
 * equality against one shared all-null instance.
 */
package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Seo(
        @SerializedName("dateCreated") val dateCreated: String? = null,
        @SerializedName("dateModified") val dateModified: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("_environment") val environment: String? = null,
        @SerializedName("id") val id: String? = null,
        @SerializedName("@id") val _id: String? = null,
        @SerializedName("_isCustom") val isCustom: Boolean? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("ogDescription") val ogDescription: String? = null,
        @SerializedName("ogTitle") val ogTitle: String? = null,
        @SerializedName("_platform") val platform: String? = null,
        @SerializedName("@populated") val populated: Boolean? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("twitterDescription") val twitterDescription: String? = null,
        @SerializedName("twitterTitle") val twitterTitle: String? = null,
        @SerializedName("@type") val type: String? = null,
        @SerializedName("_versions") val versions: Versions? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = Seo()
    }

    /**
     * Data-class equality compares all seventeen properties, so this is true only when every one
     * is null. A Seo whose versions is Versions() rather than null is not empty.
     */
    override fun isEmpty() = this == EMPTY
}
