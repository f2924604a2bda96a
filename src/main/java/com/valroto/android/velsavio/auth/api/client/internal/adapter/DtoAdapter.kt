package com.valroto.android.velsavio.auth.api.client.internal.adapter

import com.valroto.android.velsavio.auth.api.client.internal.model.AccountRegCodeTorleRioRequestDto
import com.valroto.android.velsavio.auth.api.client.internal.model.AccountRegCodeRequestDto
import com.valroto.android.velsavio.auth.api.client.internal.model.AnonymousLoginRequestDto
import com.valroto.android.velsavio.auth.api.requests.AccountRegCodeTorleRioRequest
import com.valroto.android.velsavio.auth.api.requests.AccountRegCodeRequest
import com.valroto.android.velsavio.auth.api.requests.AccountRegCodeRequestV2
import com.valroto.android.velsavio.auth.api.requests.AnonymousLoginRequest

/**
 * Only the device id is carried over to the transfer object.
 */
internal fun adapt(anonymousLoginRequest: AnonymousLoginRequest) =
    AnonymousLoginRequestDto(deviceId = anonymousLoginRequest.deviceId)

/**
 * Maps the public request onto the wire DTO. linkedMvpd becomes the token field and unlinkedMvpd
 * becomes wProviderToken, so the two must not be swapped.
 */
internal fun adapt(accountRegCodeRequest: AccountRegCodeRequest) =
    AccountRegCodeRequestDto(
        deviceId = accountRegCodeRequest.deviceId,
        register = accountRegCodeRequest.isRegister,
        mvpd = accountRegCodeRequest.isMvpd,
        adobeMvpdID = accountRegCodeRequest.mvpdId,
        token = accountRegCodeRequest.linkedMvpd,
        wProviderToken = accountRegCodeRequest.unlinkedMvpd
    )


/**
 * V2 fills the same DTO as V1 with identical field mapping, so both versions send the same body
 * shape.
 */
internal fun adapt(accountRegCodeRequestV2: AccountRegCodeRequestV2) =
    AccountRegCodeRequestDto(
        deviceId = accountRegCodeRequestV2.deviceId,
        register = accountRegCodeRequestV2.isRegister,
        mvpd = accountRegCodeRequestV2.isMvpd,
        adobeMvpdID = accountRegCodeRequestV2.mvpdId,
        token = accountRegCodeRequestV2.linkedMvpd,
        wProviderToken = accountRegCodeRequestV2.unlinkedMvpd
    )
/**
 * Same field mapping as the regular reg code request, but built into the preview pass DTO.
 */
internal fun adapt(accountRegCodeTorleRioRequest: AccountRegCodeTorleRioRequest) =
    AccountRegCodeTorleRioRequestDto(
        deviceId = accountRegCodeTorleRioRequest.deviceId,
        register = accountRegCodeTorleRioRequest.isRegister,
        mvpd = accountRegCodeTorleRioRequest.isMvpd,
        adobeMvpdID = accountRegCodeTorleRioRequest.mvpdId,
        token = accountRegCodeTorleRioRequest.linkedMvpd,
        wProviderToken = accountRegCodeTorleRioRequest.unlinkedMvpd
    )
