/*
 * Declares the same fields under the same wire keys as LoginMvpdRequestDto, so both write their
 * own fields identically; receipts is the only non-null field and it overrides GenericLoginDto's
 * member.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.valroto.android.velsavio.profile.api.model.Receipt
import com.google.gson.annotations.SerializedName

internal data class LoginMvpdRequestDtoV2(
    @SerializedName("mvpd")
    val mvpd: String?,

    @SerializedName("mvpdHash")
    val mvpdHash: String?,

    @SerializedName("device_id")
    val deviceId: String?,

    @SerializedName("idfv")
    val idfv: String?,

    @SerializedName("receipts")
    override val receipts: List<Receipt>
) : GenericLoginDto()
