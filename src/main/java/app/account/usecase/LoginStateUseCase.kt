/*
 * Exposes the repository's nullable loginState flow through SafeFlowWrapper, resolving the
 * repository from its supplier each time createFlow runs.
 */
package app.account.usecase

import app.di5.Supplier
import app.flow.exec.SafeFlowWrapper
import login.LoginRepository

class LoginStateUseCase(
    private val loginRepository: Supplier<LoginRepository>,
) : SafeFlowWrapper<Unit, LoginState>() {
    override fun createFlow(param: Unit): kotlinx.coroutines.flow.Flow<LoginState?> {
        return loginRepository.get().loginState()
    }
}
