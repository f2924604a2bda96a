/*
 * Gson model carrying only a "cms" string.
 */
package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * Version information
 * */
data class Versions(
    @SerializedName("cms")
    val cms: String? = null
) : EmptyStateInfo {
    /**
     * Reduces to checking whether cms is null, since it is the only field.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = Versions()
    }
}
