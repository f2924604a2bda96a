/*
 * Error payload mapped by Gson field names and typed as a PlayerNetworkError, so it can be thrown
 * or matched with the other player errors.
 */
package com.privoza.delta.network.model.shared.item

import com.google.gson.annotations.SerializedName

data class MpxError(
    @SerializedName(value = "title") val title: String?,
    @SerializedName(value = "description") val description: String?,
    @SerializedName(value = "exception") val exception: String?,
    @SerializedName(value = "isException") val isException: Boolean?,
    @SerializedName(value = "responseCode") val responseCode: Int?
) : PlayerNetworkError()
