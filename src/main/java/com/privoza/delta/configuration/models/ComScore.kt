/*
 * Holds three ComScore identifiers deserialised with Gson, with an all-empty instance and a check
 * that every field is filled.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class ComScore(
    @SerializedName("c2id")
    val c2id: String? = null,
    @SerializedName("pubshh")
    val pubshh: String? = null,
    @SerializedName("applicationName")
    val applicationName: String? = null
    ) {
        companion object {
        fun empty(): ComScore {
            // This instance fails isValid.
            return ComScore("", "", "")
        }
    }

    fun isValid(): Boolean {
        return !c2id.isNullOrEmpty() && !pubshh.isNullOrEmpty() && !applicationName.isNullOrEmpty()
    }
}
