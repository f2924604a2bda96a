/*
 * Holds one person entry parsed by Gson from the JSON keys named in SerializedName, with every
 * field nullable and null by default, and reports through EmptyStateInfo whether any field got a
 * value.
 */
package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class Actor(
    @SerializedName("@type")
    val type: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("creditType")
    val creditType: String? = null,

    @SerializedName("personId")
    val personId: String? = null,

    @SerializedName("characterName")
    val characterName: String? = null
) : EmptyStateInfo {
    /**
     * Data-class equality compares all five fields, so this is true only when each one is null;
     * for example, an Actor with only personId set is not empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY
    companion object {
        val EMPTY = Actor()
    }
}
