package login

import app.account.usecase.DeleteSessionRequest

/**
 * The login store as the account use cases (app/account/usecase) call it: the login check, the
 * deletion of sessions and the auto-login setting.
 */
interface LoginRepository {
    suspend fun checkLogin(): Long

    suspend fun deleteSession(request: DeleteSessionRequest)

    suspend fun setAutoLogin(enabled: Boolean)
}
