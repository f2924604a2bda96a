package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class Seo(
        @c_2("dateCreated") val dateCreated: String? = null,
        @c_2("dateModified") val dateModified: String? = null,
        @c_2("description") val description: String? = null,
        @c_2("_environment") val environment: String? = null,
        @c_2("id") val id: String? = null,
        @c_2("@id") val _id: String? = null,
        @c_2("_isCustom") val isCustom: Boolean? = null,
        @c_2("name") val name: String? = null,
        @c_2("ogDescription") val ogDescription: String? = null,
        @c_2("ogTitle") val ogTitle: String? = null,
        @c_2("_platform") val platform: String? = null,
        @c_2("@populated") val populated: Boolean? = null,
        @c_2("title") val title: String? = null,
        @c_2("twitterDescription") val twitterDescription: String? = null,
        @c_2("twitterTitle") val twitterTitle: String? = null,
        @c_2("@type") val type: String? = null,
        @c_2("_versions") val versions: Versions? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = Seo()
    }

    /**
     * Data class equality compares every field, including versions. Only an instance with all
     * seventeen fields null counts as empty. An empty string or false value makes it non-empty.
     */
    override fun isEmpty() = this == EMPTY
}
