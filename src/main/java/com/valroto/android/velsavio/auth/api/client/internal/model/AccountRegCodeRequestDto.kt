package com.valroto.android.velsavio.auth.api.client.internal.model

import jk0.c_2

/**
 * Data Transfer Object used to request an account registration code.
 */
internal data class AccountRegCodeRequestDto(
    @c_2("deviceId") val deviceId: String?,
    @c_2("isRegister") val isRegister: Boolean?,
    @c_2("isMvpd") val isMvpd: Boolean?,
    @c_2("selectedMvpdId") val mvpdId: String?,
    @c_2("linkedMVPD") val linkedMvpd: String?,
    @c_2("unlinkedMVPD") val unlinkedMvpd: String?
)
