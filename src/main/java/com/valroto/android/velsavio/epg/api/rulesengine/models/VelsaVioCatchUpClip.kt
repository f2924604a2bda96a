/*
 * Models a catch-up clip by its id alone and treats it as empty when nothing is set.
 */
package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class VelsaVioCatchUpClip(
    @SerializedName("id") val id: String? = null,
) : EmptyStateInfo {

    /**
     * Equality covers only the id property, so only a null id matches EMPTY.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = VelsaVioCatchUpClip()
    }
}
