/*
 * Hands the Boolean input to the repository's setAutoLogin, resolving the repository from its
 * supplier on each run; no value comes back.
 */
package app.account.usecase

import app.di5.Supplier
import app.flow.exec.SwitchContextExecutor
import login.LoginRepository

class SetAutoLoginUseCase(
    private val loginRepository: Supplier<LoginRepository>
) : SwitchContextExecutor<Boolean, Unit>() {

    override suspend fun executeInternal(input: Boolean): Unit {
        return loginRepository.get().setAutoLogin(input)
    }
}
