/*
 * Converts profile API responses into a login session and a login result, putting defaults in
 * place of null fields. It also turns the account state stream into a stream that emits only when
 * a non-empty profile id changes. The public functions only forward to private converters.
 */
package app.profile

import com.privoza.delta.profile.ProfileAccount
import com.valroto.android.velsavio.profile.api.responses.LoginRegCodeResponse
import com.valroto.android.velsavio.profile.api.responses.UserResponse
import java.util.Date
import login.LoginResult
import io.reactivex.Observable

fun toUserSession(response: UserResponse): ProfileLoginData = userResponseToSession(response)

fun toMvpdLogin(response: LoginRegCodeResponse): LoginResult = loginCodeToMvpd(response)

/**
 * Drops accounts with an empty profile id, then suppresses consecutive accounts with the same id
 * even if other fields differ. For ids "", "a", "a", "b" it emits "a" and then "b".
 */
fun ProfileAccountInteractor.profileIdChanges(): Observable<ProfileAccount> = accountState
    .filter(ProfileIdNotEmptyPredicate::hasProfileId)
    .distinctUntilChanged(SameProfileIdComparator::sameProfileId)

private object ProfileIdNotEmptyPredicate {
    fun hasProfileId(it: ProfileAccount) = it.profileId.isNotEmpty()
}

private object SameProfileIdComparator {
    fun sameProfileId(beforeAccount: ProfileAccount, afterAccount: ProfileAccount) = beforeAccount.profileId == afterAccount.profileId
}

/**
 * A null tokenExpiration becomes Date(0), the epoch. A null accountType becomes "anonymous", and
 * the other missing strings become empty.
 */
private fun userResponseToSession(response: UserResponse): ProfileLoginData = response.run {
    ProfileLoginData(
        profileId = profileId ?: "",
        accessToken = accessToken ?: "",
        tokenExpiration = Date(tokenExpiration ?: 0),
        accountType = accountType ?: "anonymous",
        userType = userType ?: "",
        email = email ?: "",
        firstName = firstName ?: "",
        lastName = lastName ?: "",
        newsLetter = newsLetter ?: false,
        refreshToken = refreshToken ?: "",
        idToken = idToken ?: "",
    )
}

/**
 * Always yields Success, even when both fields are null and become empty strings.
 */
private fun loginCodeToMvpd(response: LoginRegCodeResponse): LoginResult = response.run {
    LoginResult.Success(
        mvpdId ?: "",
        apiKey ?: "",
    )
}
