/*
 * Converts public request objects into internal DTOs by copying fields one to one, with no checks
 * or defaults added. Each adapt overload is chosen at compile time by its argument type. Account
 * registration requests of both versions produce the same DTO type, while the TorleRio request
 * gets its own.
 */
package com.valroto.android.velsavio.auth.api.client.internal.adapter

import com.valroto.android.velsavio.auth.api.client.internal.model.AccountRegCodeTorleRioRequestDto
import com.valroto.android.velsavio.auth.api.client.internal.model.AccountRegCodeRequestDto
import com.valroto.android.velsavio.auth.api.client.internal.model.AnonymousLoginRequestDto
import com.valroto.android.velsavio.auth.api.requests.AccountRegCodeTorleRioRequest
import com.valroto.android.velsavio.auth.api.requests.AccountRegCodeRequest
import com.valroto.android.velsavio.auth.api.requests.AccountRegCodeRequestV2
import com.valroto.android.velsavio.auth.api.requests.AnonymousLoginRequest

/**
 * Only deviceId is carried over into the DTO.
 */
internal fun adapt(anonymousLoginRequest: AnonymousLoginRequest) =
    AnonymousLoginRequestDto(deviceId = anonymousLoginRequest.deviceId)

/**
 * Maps the public request onto the wire DTO. linkedMvpd and unlinkedMvpd go to the DTO fields of
 * the same names, so the two must not be swapped.
 */
internal fun adapt(accountRegCodeRequest: AccountRegCodeRequest) =
    AccountRegCodeRequestDto(
        deviceId = accountRegCodeRequest.deviceId,
        isRegister = accountRegCodeRequest.isRegister,
        isMvpd = accountRegCodeRequest.isMvpd,
        mvpdId = accountRegCodeRequest.mvpdId,
        linkedMvpd = accountRegCodeRequest.linkedMvpd,
        unlinkedMvpd = accountRegCodeRequest.unlinkedMvpd
    )


/**
 * Copies the same six fields into the same DTO type as the version one overload. Callers therefore
 * get one wire shape for both versions, and a field added only to the V2 request is not sent
 * unless it is also mapped here.
 */
internal fun adapt(accountRegCodeRequestV2: AccountRegCodeRequestV2) =
    AccountRegCodeRequestDto(
        deviceId = accountRegCodeRequestV2.deviceId,
        isRegister = accountRegCodeRequestV2.isRegister,
        isMvpd = accountRegCodeRequestV2.isMvpd,
        mvpdId = accountRegCodeRequestV2.mvpdId,
        linkedMvpd = accountRegCodeRequestV2.linkedMvpd,
        unlinkedMvpd = accountRegCodeRequestV2.unlinkedMvpd
    )
/**
 * Copies the same six fields as the other registration overloads, but into the TorleRio DTO type.
 */
internal fun adapt(accountRegCodeTorleRioRequest: AccountRegCodeTorleRioRequest) =
    AccountRegCodeTorleRioRequestDto(
        deviceId = accountRegCodeTorleRioRequest.deviceId,
        isRegister = accountRegCodeTorleRioRequest.isRegister,
        isMvpd = accountRegCodeTorleRioRequest.isMvpd,
        mvpdId = accountRegCodeTorleRioRequest.mvpdId,
        linkedMvpd = accountRegCodeTorleRioRequest.linkedMvpd,
        unlinkedMvpd = accountRegCodeTorleRioRequest.unlinkedMvpd
    )
