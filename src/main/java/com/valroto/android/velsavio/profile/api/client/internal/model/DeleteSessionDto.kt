/*
 * Gson request body for deleting sessions. It pairs an AccountInfo with session ids serialized as
 * "sids".
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.valroto.android.velsavio.profile.api.model.AccountInfo
import com.google.gson.annotations.SerializedName

/**
 * accountInfo has no default, so it must be passed explicitly, even when null.
 */
data class DeleteSessionDto(

    @SerializedName("accountInfo")
    val accountInfo: AccountInfo?,

    @SerializedName("sids")
    val sessionIds: List<String>? = null
)
