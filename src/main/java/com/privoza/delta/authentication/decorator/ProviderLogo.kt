/*
 * Parcelable logo model whose secondary constructor accepts a null Logo or null fields, turning
 * each into an empty string.
 */
package com.privoza.delta.authentication.decorator

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.privoza.delta.acdcauth.authentication.network.model.Logo

@Parcelize
data class ProviderLogo(
    private val type: String,
    val logoType: String,
    val url: String
) : Parcelable {

    constructor(logo: Logo?) : this(
        type = logo?.type ?: "",
        logoType = logo?.logoType ?: "",
        url = logo?.url ?: ""
    )
}
