/*
 * Represents a profile login as a success with the account, as pending, or as an error that needs
 * only a code.
 */
package app.content2

import com.privoza.delta.profile.ProfileAccount

sealed class ProfileLoginResult {
    data class Success(val profileLogin: ProfileAccount) : ProfileLoginResult()
    data class Error(val errorCode: Int, val message: String = "", val detail: String = "", val error: Throwable? = null) : ProfileLoginResult()
    object LoginPending : ProfileLoginResult()
}
