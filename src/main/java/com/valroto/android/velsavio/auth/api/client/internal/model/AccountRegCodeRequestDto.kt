package com.valroto.android.velsavio.auth.api.client.internal.model

import com.google.gson.annotations.SerializedName

/**
 * Data Transfer Object used to request an account registration code.
 */
internal data class AccountRegCodeRequestDto(
    @SerializedName("deviceId") val deviceId: String?,
    @SerializedName("isRegister") val isRegister: Boolean?,
    @SerializedName("isMvpd") val isMvpd: Boolean?,
    @SerializedName("selectedMvpdId") val mvpdId: String?,
    @SerializedName("linkedMVPD") val linkedMvpd: String?,
    @SerializedName("unlinkedMVPD") val unlinkedMvpd: String?
)
