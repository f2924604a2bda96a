/*
 * Models a Gson-parsed container detail response as nested nullable data classes: the outer status
 * and data, then Data with its items and Refresh settings. Each level judges emptiness by
 * structural equality with its own all-null EMPTY instance.
 */
package com.valroto.android.velsavio.product.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class ContainerDetailResponse(
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("data") var data: Data? = null
) : EmptyStateInfo {

    companion object {
        val EMPTY = ContainerDetailResponse()
    }

    /**
     * A response whose data is an all-null Data() still differs from EMPTY, because Data() is not
     * equal to null. So this is true only when status and data are both null.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    data class Data(
        @SerializedName("container_id") var containerId: String? = null,
        @SerializedName("container_layout_type") var containerLayoutType: String? = null,
        @SerializedName("description") var description: String? = null,
        @SerializedName("items") var items: List<Entity>? = null,
        @SerializedName("platform") var platform: String? = null,
        @SerializedName("refresh") var refresh: Refresh? = null,
        @SerializedName("tenant") var tenant: String? = null,
        @SerializedName("title") var title: String? = null
    ) : EmptyStateInfo {

        companion object {
            val EMPTY = Data()
        }

        /**
         * Equality includes items, so an empty list is not equal to null and makes this false.
         */
        override fun isEmpty(): Boolean = this == EMPTY
    }

    data class Refresh(
        @SerializedName("max_age_ms") var maxAgeMs: Int? = null,
        @SerializedName("refresh_uri") var refreshUri: String? = null
    ) : EmptyStateInfo {

        companion object {
            val EMPTY = Refresh()
        }

        override fun isEmpty(): Boolean = this == EMPTY
    }
}
