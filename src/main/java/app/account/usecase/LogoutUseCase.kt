package app.account.usecase

import app.di5.Supplier
import app.flow.exec.SwitchContextExecutor
import logout.LogoutRepository

/**
 * Takes no input; the supplier is resolved each time executeInternal runs.
 */
class LogoutUseCase(
    private val logoutRepository: Supplier<LogoutRepository>
) : SwitchContextExecutor<Unit, Unit>() {

    override suspend fun executeInternal(input: Unit): Unit {
        return logoutRepository.get().logout()
    }
}
