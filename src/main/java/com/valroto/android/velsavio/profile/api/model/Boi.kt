package com.valroto.android.velsavio.profile.api.model

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

/**
 * An object holding profile identifiers.
 *
 * @param dcgProfileId Profile id.
 * @param segmentAnonymousId Segment anonymous id.
 * @param advertisingId Advertising id.
 * @param xid The xid of the user.
 * @param manufacturerId Manufacturer id.
 * @param lastKnownProfileId The last known profile id of the user.
 *
 */
data class Boi(
    @SerializedName("dcg_profile_id")
    val dcgProfileId: String? = null,
    @SerializedName("segment_anonymous_id")
    val segmentAnonymousId: String? = null,
    @SerializedName("advertising_id")
    val advertisingId: String? = null,
    @SerializedName("xid")
    val xid: String? = null,
    @SerializedName("manufacturerid")
    val manufacturerId: String? = null,
    @SerializedName("lastknownprofileid")
    val lastKnownProfileId: String? = null
) : EmptyStateInfo {

    /**
     * Relies on data-class structural equality, so this is true only when every identifier is
     * null; any non-null field, even an empty string, makes it non-empty.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        /**
         * Shared all-null reference that isEmpty compares against; adding a field with a non-null
         * default changes what counts as empty.
         */
        val EMPTY = Boi()
    }
}
