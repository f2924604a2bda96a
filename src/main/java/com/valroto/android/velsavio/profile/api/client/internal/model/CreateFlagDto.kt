/*
 * Gson request body with a single required Boolean, written as "fi".
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

data class CreateFlagDto(


    @SerializedName("fi")
    val fi: Boolean
)
