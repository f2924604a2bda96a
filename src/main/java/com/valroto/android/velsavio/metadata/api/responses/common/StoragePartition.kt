/*
 * Gson model holding a url plus nullable start and end, with an emptiness check.
 */
package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class StoragePartition(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("start")
    val start: Long? = null,
    @SerializedName("end")
    val end: Long? = null
) : EmptyStateInfo {

    /**
     * A start or end of 0 still counts as set.
     */
    override fun isEmpty(): Boolean = (this == EMPTY)

    companion object {
        val EMPTY = StoragePartition()
    }
}
