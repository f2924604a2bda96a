package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import json.JsonName

/**
 * start and end are nullable Longs, so a partition with only a url still counts as non-empty.
 */
data class StoragePartition(
    @JsonName("url")
    val url: String? = null,
    @JsonName("start")
    val start: Long? = null,
    @JsonName("end")
    val end: Long? = null
) : EmptyStateInfo {

    override fun isEmpty(): Boolean = (this == EMPTY)

    companion object {
        val EMPTY = StoragePartition()
    }
}
