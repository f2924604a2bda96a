/*
 * Runs a login through the supplied repository, wrapping the call in a trace on the splash-screen
 * performance tracker, and returns the repository's result unchanged.
 */
package app.account.usecase

import app.di5.Supplier
import app.flow.exec.SwitchContextExecutor
import app.zalvozo.PerformanceTrackers
import app.zalvozo.trace
import login.LoginRepository
import com.privoza.delta.entity.Data as Result

class LoginUseCase(
    private val loginRepository: Supplier<LoginRepository>,
) : SwitchContextExecutor<LoginUseCaseRequest, Result<User?>>() {

    override suspend fun executeInternal(input: LoginUseCaseRequest): Result<User?> {
        val result = trace(PerformanceTrackers.splashScreen, "LoginUseCaseExecute") {
            loginRepository.get().login(input)
        }
        // Marks a point on the same splash-screen tracker once the traced login call has returned.
        PerformanceTrackers.splashScreen.start("FromLoginUseEND")
        return result
    }
}
