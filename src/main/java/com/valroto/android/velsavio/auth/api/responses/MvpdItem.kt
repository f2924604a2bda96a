package com.valroto.android.velsavio.auth.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import json.JsonKey

data class MvpdItem(

        @field:JsonKey("@id")
        val fullId: String? = null,

        @field:JsonKey("@type")
        val type: String? = null,

        @field:JsonKey("adobePassId")
        val adobePassId: String? = null,

        @field:JsonKey("code")
        val code: String? = null,

        @field:JsonKey("deviceNames")
        val deviceNames: List<String>? = null,

        @field:JsonKey("hash")
        val hash: String? = null,

        @field:JsonKey("isFeatured")
        val isFeatured: Boolean? = null,

        @field:JsonKey("kaleidoscopeId")
        val kaleidoscopeId: String? = null,

        @field:JsonKey("logos")
        val logos: List<MvpdLogos>? = null,

        @field:JsonKey("id")
        val id: String? = null,

        @field:JsonKey("name")
        val name: String? = null,

        @field:JsonKey("numSubscribers")
        val numSubscribers: String? = null,

        @field:JsonKey("providerLoginView")
        val providerLoginView: String? = null,

        @field:JsonKey("slateId")
        val slateId: String? = null,

        @field:JsonKey("googlePlayUrl")
        val googlePlayUrl: String? = null,

        @field:JsonKey("iTunesUrl")
        val iTunesUrl: String? = null,

        @field:JsonKey("siteUrl")
        val siteUrl: String? = null

) : EmptyStateInfo {

    /**
     * Every field defaults to null, so any single non-null value, even an empty string or empty
     * list, makes the item non-empty.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        /**
         * Shared instance used as the equality reference for isEmpty; it holds only nulls and
         * immutable state, so sharing it is harmless.
         */
        val EMPTY = MvpdItem()
    }
}
