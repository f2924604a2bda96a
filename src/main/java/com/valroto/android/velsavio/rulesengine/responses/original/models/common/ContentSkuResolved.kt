package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

/**
 * Every field is nullable with a null default, so a payload missing any key still parses; the JSON
 * names, including the "@" and "_" prefixed ones, come from the c_2 annotations.
 */
data class ContentSkuResolved(
    @field:c_2("@id")
    val _id: String? = null,
    @field:c_2("id")
    val id: String? = null,
    @field:c_2("@type")
    val type: String? = null,
    @field:c_2("@populated")
    val populated: Boolean? = null,
    @field:c_2("_environment")
    val _environment: String? = null,
    @field:c_2("_isCustom")
    val isCustom: Boolean? = null,
    @field:c_2("_overrides")
    val overrides: List<String>? = null,
    @field:c_2("_platform")
    val _platform: String? = null,
    @field:c_2("_versions")
    val versions: Versions? = null,
    @field:c_2("baseId")
    val baseId: String? = null,
    @field:c_2("dateCreated")
    val dateCreated: String? = null,
    @field:c_2("dateModified")
    val dateModified: String? = null,
    @field:c_2("name")
    val name: String? = null,
    @field:c_2("network")
    val network: String? = null,
    @field:c_2("packageName")
    val packageName: String? = null,
    @field:c_2("packageType")
    val packageType: String? = null,
    @field:c_2("tags")
    val tags: List<String>? = null
) : EmptyStateInfo {

    /**
     * Data class equality compares every field, so this is true only when all seventeen are null;
     * an empty overrides or tags list still counts as non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = ContentSkuResolved()
    }
}
