/*
 * Passes a DeleteSessionRequest straight to the login repository's deleteSession; unlike the
 * supplier-based use cases here, the repository instance is held directly.
 */
package app.account.usecase

import app.flow.exec.SwitchContextExecutor
import login.LoginRepository

class DeleteSessionUseCase(
    private val loginRepository: LoginRepository
) : SwitchContextExecutor<DeleteSessionRequest, Unit>() {

    override suspend fun executeInternal(input: DeleteSessionRequest): Unit {
        return loginRepository.deleteSession(input)
    }
}
