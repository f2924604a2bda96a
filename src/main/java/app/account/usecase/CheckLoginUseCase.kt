/*
 * Resolves the login repository from its supplier on each run and returns the Long that its
 * checkLogin call reports.
 */
package app.account.usecase

import app.di5.Supplier
import app.flow.exec.SwitchContextExecutor
import login.LoginRepository

class CheckLoginUseCase(
    private val loginRepository: Supplier<LoginRepository>
) : SwitchContextExecutor<Unit, Long>() {

    override suspend fun executeInternal(input: Unit): Long {
        return loginRepository.get().checkLogin()
    }
}
