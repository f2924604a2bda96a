package com.valroto.android.velsavio.profile.api.client.internal.model

import com.valroto.android.velsavio.profile.api.annotation.DeprecatedInfo
import com.valroto.android.velsavio.profile.api.model.Receipt
import jk0.c_2

/**
 * Marked for removal; LoginMvpdRequestDtoV2 has the same fields and wire keys.
 */
@DeprecatedInfo(
    forRemoval = true,
    since = "2.10.0",
)
/**
 * Receipts are non-null and override the one declared on GenericLoginDto; an empty list is
 * allowed.
 */
internal data class LoginMvpdRequestDto(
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
