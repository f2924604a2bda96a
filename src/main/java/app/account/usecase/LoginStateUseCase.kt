package app.account.usecase

import app.di5.Supplier
import app.flow.exec.SafeFlowWrapper
import login.LoginRepository

class LoginStateUseCase(
    private val loginRepository: Supplier<LoginRepository>,
) : SafeFlowWrapper<Unit, LoginState>() {
    /**
     * The element type is nullable, so collectors must handle a null state.
     */
    override fun createFlow(param: Unit): tz0.g_2<LoginState?> {
        return loginRepository.get().loginState()
    }
}
