/*
 * Carries the fields of one JSON object, each nullable and null by default, with Gson taking key
 * names from the field-level SerializedName annotations. Emptiness is decided by comparing the
 * whole instance with one built without arguments.
 */
package com.valroto.android.velsavio.auth.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class MvpdItem(

        @field:SerializedName("@id")
        val fullId: String? = null,

        @field:SerializedName("@type")
        val type: String? = null,

        @field:SerializedName("adobePassId")
        val adobePassId: String? = null,

        @field:SerializedName("code")
        val code: String? = null,

        @field:SerializedName("deviceNames")
        val deviceNames: List<String>? = null,

        @field:SerializedName("hash")
        val hash: String? = null,

        @field:SerializedName("isFeatured")
        val isFeatured: Boolean? = null,

        @field:SerializedName("kaleidoscopeId")
        val kaleidoscopeId: String? = null,

        @field:SerializedName("logos")
        val logos: List<MvpdLogos>? = null,

        @field:SerializedName("id")
        val id: String? = null,

        @field:SerializedName("name")
        val name: String? = null,

        @field:SerializedName("numSubscribers")
        val numSubscribers: String? = null,

        @field:SerializedName("providerLoginView")
        val providerLoginView: String? = null,

        @field:SerializedName("slateId")
        val slateId: String? = null,

        @field:SerializedName("googlePlayUrl")
        val googlePlayUrl: String? = null,

        @field:SerializedName("iTunesUrl")
        val iTunesUrl: String? = null,

        @field:SerializedName("siteUrl")
        val siteUrl: String? = null

) : EmptyStateInfo {

    /**
     * True only when all seventeen properties are null; an empty deviceNames or logos list, or
     * isFeatured set to false, makes it non-empty.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        /**
         * Built once and shared, so every isEmpty call compares against the same all-null
         * instance.
         */
        val EMPTY = MvpdItem()
    }
}
