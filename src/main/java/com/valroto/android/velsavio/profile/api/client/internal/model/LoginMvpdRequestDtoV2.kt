package com.valroto.android.velsavio.profile.api.client.internal.model

import com.valroto.android.velsavio.profile.api.model.Receipt
import jk0.c_2

/**
 * Same fields and keys as LoginMvpdRequestDto, minus the removal marker; receipts stay non-null.
 */
internal data class LoginMvpdRequestDtoV2(
    @c_2("mvpd")
    val mvpd: String?,

    @c_2("mvpdHash")
    val mvpdHash: String?,

    @c_2("device_id")
    val deviceId: String?,

    @c_2("idfv")
    val idfv: String?,

    @c_2("receipts")
    override val receipts: List<Receipt>
) : GenericLoginDto()
