/*
 * Gson fills this from a JSON document whose @-prefixed keys stay private, and its two helpers
 * query the member list: one filters featured providers, one looks up a provider by id.
 */
package app.provider4

import com.google.gson.annotations.SerializedName

data class ProviderCollection(
    @SerializedName("@platform") private val refPlatform: String? = null,
    @SerializedName("@context") private val refContext: String? = null,
    @SerializedName("@id") private val refId: String? = null,
    @SerializedName("@type") private val refType: String? = null,
    @SerializedName("member") val providers: List<Provider>? = null,
) {
    /**
     * Only providers whose isFeatured is exactly true are kept, so both false and null drop out; a
     * null member list gives an empty list, not null.
     */
    fun getVerifiedProviders() =
        mutableListOf<Provider>().apply {
            providers?.forEach { provider ->
                provider?.let {
                    if (it.isFeatured == true) {
                        add(it)
                    }
                }
            }
        }

    /**
     * Matches adobePassId by equality, returning the first hit; a null refId or list gives null.
     */
    fun findProviderByRefId(refId: String?) =
        refId?.let { id ->
            providers?.find {
                // The id is non-null here, so providers with a null id never match.
                it.adobePassId == id
            }
        }
}
