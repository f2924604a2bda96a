/*
 * Login body with mvpd, mvpdHash, device_id and idfv, plus a non-null receipts list that overrides
 * the receipts member of GenericLoginDto.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.valroto.android.velsavio.profile.api.annotation.DeprecatedInfo
import com.valroto.android.velsavio.profile.api.model.Receipt
import com.google.gson.annotations.SerializedName

/**
 * LoginMvpdRequestDtoV2 has the same fields and wire keys, so switching to it keeps these keys.
 */
@DeprecatedInfo(
    forRemoval = true,
    since = "2.10.0",
)
internal data class LoginMvpdRequestDto(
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
