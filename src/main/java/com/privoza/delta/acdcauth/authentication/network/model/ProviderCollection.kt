/*
 * Wraps a Gson-parsed provider list with its "@"-prefixed metadata and offers two read-only
 * lookups over it, one by id and one by featured flag, both tolerating a missing list.
 */
package com.privoza.delta.acdcauth.authentication.network.model

import com.google.gson.annotations.SerializedName

data class ProviderCollection(
    @field:SerializedName("@platform")
    val refPlatform: String? = null,
    @field:SerializedName("@context")
    val refContext: String? = null,
    @field:SerializedName("@id")
    val refId: String? = null,
    @field:SerializedName("@type")
    val refType: String? = null,
    @field:SerializedName("member")
    val providers: List<Provider>? = null
) {
    // Returns the first provider whose adobePassId equals the given id
    fun getProvider(id: String?): Provider? {
        providers?.let {
            // A null id returns null without scanning.
            if (id != null) {
                for (p in it) {
                    // Equality match: an id of "ab" matches only "ab".
                    if (p?.adobePassId != null && p.adobePassId == id) {
                        return p
                    }
                }
            }
        }
        return null
    }

    /**
     * Builds a new list in original order; empty when providers is null.
     */
    fun getFeaturedProviders(): List<Provider> {
        val filteredProviders = mutableListOf<Provider>()
        providers?.let {
            for (p in it) {
                // A null isFeatured counts as not featured.
                if (p?.isFeatured == true) {
                    filteredProviders.add(p)
                }
            }
        }
        return filteredProviders
    }

}
