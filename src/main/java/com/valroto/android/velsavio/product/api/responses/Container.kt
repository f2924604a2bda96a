/*
 * Holds a Gson-mapped container summary. Every field defaults to null, so JSON that lacks all five
 * keys yields an instance equal to EMPTY.
 */
package com.valroto.android.velsavio.product.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Container(
    @SerializedName("container_id") val containerId: String? = null,
    @SerializedName("container_layout_type") val containerLayoutType: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("uri") val uri: String? = null,
    @SerializedName("icon_uri") val iconUri: String? = null
) : EmptyStateInfo {

    companion object {
        val EMPTY = Container()
    }

    /**
     * Data-class equality compares all five fields, so any single non-null field makes this false.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
