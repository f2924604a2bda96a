/*
 * Gson event model with optional origin and scheme strings and a PyxisData payload under data, all
 * defaulting to null.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.valroto.android.velsavio.profile.api.model.PyxisData
import com.google.gson.annotations.SerializedName

internal data class XIDEventDto(

    @SerializedName("origin")
    val origin: String? = null,

    @SerializedName("scheme")
    val scheme: String? = null,

    @SerializedName("data")
    val data: PyxisData? = null

)
