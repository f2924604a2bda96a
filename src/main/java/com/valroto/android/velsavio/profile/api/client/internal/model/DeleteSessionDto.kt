package com.valroto.android.velsavio.profile.api.client.internal.model

import com.valroto.android.velsavio.profile.api.model.AccountInfo
import jk0.c_2

/**
 * accountInfo must be passed explicitly even when null. sessionIds defaults to null and goes out
 * as "sids".
 */
data class DeleteSessionDto(

    @c_2("accountInfo")
    val accountInfo: AccountInfo?,

    @c_2("sids")
    val sessionIds: List<String>? = null
)
