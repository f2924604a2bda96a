package com.privoza.delta.profile

import com.privoza.delta.profile.status.RegCodeLoginStatus
import com.valroto.android.velsavio.profile.api.responses.LoginRegCodeResponse
import com.valroto.android.velsavio.profile.api.responses.UserResponse

import io.reactivex.Observable

import java.util.Date

/**
 * Skips accounts with an empty profile id (such as NoAccount) and emits only when the id differs
 * from the last one, so field edits to the same profile are ignored.
 */
fun ProfileAccountInteractor.wheneverProfileChanges(): Observable<ProfileAccount> =
        accountState.filter { it.profileId.isNotEmpty() }
                .distinctUntilChanged { beforeAccount, afterAccount -> beforeAccount.profileId == afterAccount.profileId }

/**
 * Missing fields become empty strings or false; a missing expiration becomes the epoch, so the
 * token reads as already expired.
 */
internal fun UserResponse.toProfileAccount() = ProfileLoginData(
        profileId = profileId ?: "",
        accessToken = accessToken ?: "",
        tokenExpiryDate = Date(tokenExpiration ?: 0),
        accountType = accountType ?: ACCOUNT_TYPE_ANONYMOUS,
        userType = userType ?: "",
        email = email ?: "",
        firstName = firstName ?: "",
        lastName = lastName ?: "",
        newsletter = newsLetter ?: false)

/**
 * Always reports success; missing ids become empty strings.
 */
internal fun LoginRegCodeResponse.toRegCodeLoginStatus(): RegCodeLoginStatus =
        RegCodeLoginStatus.Success(mvpdId = mvpdId ?: "", apiKey = apiKey ?: "")
