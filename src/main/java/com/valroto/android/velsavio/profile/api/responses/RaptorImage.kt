/*
 * Wraps the logo string of a favorite's images object, and isEmpty holds only while logo is null,
 * since equality compares that single property.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class RaptorImage(

    @SerializedName("logo") val logo: String? = null

) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = RaptorImage()
    }
}
