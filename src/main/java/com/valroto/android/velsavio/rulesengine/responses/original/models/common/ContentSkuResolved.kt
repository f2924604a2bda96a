/*
 * Holds one content SKU record from a rules-engine response, deserialized by Gson field by field
 * through the annotations. The record carries identifiers, environment and platform strings,
 * creation and modification dates as plain strings, override and tag lists, and a nested Versions
 * value. Nothing is derived or validated here. The only behaviour is the emptiness check, which
 * compares the instance with the shared all-default EMPTY value.
 */
package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a payload missing any key still parses; the JSON
 * names, including the "@" and "_" prefixed ones, come from the SerializedName annotations.
 */
data class ContentSkuResolved(
    @field:SerializedName("@id")
    val _id: String? = null,
    @field:SerializedName("id")
    val id: String? = null,
    @field:SerializedName("@type")
    val type: String? = null,
    @field:SerializedName("@populated")
    val populated: Boolean? = null,
    @field:SerializedName("_environment")
    val _environment: String? = null,
    @field:SerializedName("_isCustom")
    val isCustom: Boolean? = null,
    @field:SerializedName("_overrides")
    val overrides: List<String>? = null,
    @field:SerializedName("_platform")
    val _platform: String? = null,
    @field:SerializedName("_versions")
    val versions: Versions? = null,
    @field:SerializedName("baseId")
    val baseId: String? = null,
    @field:SerializedName("dateCreated")
    val dateCreated: String? = null,
    @field:SerializedName("dateModified")
    val dateModified: String? = null,
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("network")
    val network: String? = null,
    @field:SerializedName("packageName")
    val packageName: String? = null,
    @field:SerializedName("packageType")
    val packageType: String? = null,
    @field:SerializedName("tags")
    val tags: List<String>? = null
) : EmptyStateInfo {

    /**
     * Data-class equality compares every property, so this is true only when all of them are null;
     * for example, a record whose only value is tags = emptyList() is not empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        /**
         * A single shared all-null instance that serves as the reference value for isEmpty.
         */
        val EMPTY = ContentSkuResolved()
    }
}
