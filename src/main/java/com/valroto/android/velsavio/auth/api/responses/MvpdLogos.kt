package com.valroto.android.velsavio.auth.api.responses

import com.google.gson.annotations.SerializedName

/**
 * One logo of an MVPD: its linked-data type, the kind of logo and where the image is.
 */
data class MvpdLogos(

        @field:SerializedName("@type")
        val type: String? = null,

        @field:SerializedName("logoType")
        val logoType: String? = null,

        @field:SerializedName("url")
        val url: String? = null
)
