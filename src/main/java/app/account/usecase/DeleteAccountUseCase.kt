/*
 * Forwards a DeleteAccountRequest unchanged to the injected repository's deleteAccount as the
 * executeInternal step of a SwitchContextExecutor, returning nothing.
 */
package app.account.usecase

import account.DeleteAccountRepository
import app.flow.exec.SwitchContextExecutor

class DeleteAccountUseCase(
    private val deleteAccountRepository: DeleteAccountRepository
) : SwitchContextExecutor<DeleteAccountRequest, Unit>() {

    override suspend fun executeInternal(input: DeleteAccountRequest): Unit {
        return deleteAccountRepository.deleteAccount(input)
    }
}
