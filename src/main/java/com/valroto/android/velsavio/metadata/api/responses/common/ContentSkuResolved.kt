/*
 * Gson-mapped resolved content SKU record with @-prefixed keys, descriptive fields and
 * underscore-prefixed metadata, all nullable with null defaults. Emptiness means equality with
 * EMPTY, which is built only from those defaults.
 */
package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class ContentSkuResolved(
        @SerializedName("@id") val _id: String? = null,
        @SerializedName("@type") val type: String? = null,
        @SerializedName("@populated") val populated: Boolean? = null,
        @SerializedName("id") val id: String? = null,
        @SerializedName("baseId") val baseId: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("network") val network: String? = null,
        @SerializedName("dateCreated") val dateCreated: String? = null,
        @SerializedName("dateModified") val dateModified: String? = null,
        @SerializedName("packageName") val packageName: String? = null,
        @SerializedName("packageType") val packageType: String? = null,
        @SerializedName("premiumPackage") val premiumPackage: Any? = null,
        @SerializedName("tags") val tags: List<String>? = null,
        @SerializedName("_platform") val platform: String? = null,
        @SerializedName("_overrides") val overrides: List<String>? = null,
        @SerializedName("_isCustom") val isCustom: Boolean? = null,
        @SerializedName("_environment") val environment: String? = null,
        @SerializedName("_versions") val versions: Versions? = null
): EmptyStateInfo {
    companion object {
        val EMPTY = ContentSkuResolved()
    }

    /**
     * An empty list is not null, so a response carrying "tags": [] is non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
