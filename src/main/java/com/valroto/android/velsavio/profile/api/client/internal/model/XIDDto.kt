/*
 * Gson model with one optional xid string, defaulting to null.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

internal data class XIDDto(

    @SerializedName("xid")
    val xid: String? = null

)
