package login2

import lv0.m_2
import rl0.b_2

class DiscoveryLoginViewModel {

    private val loginRelay = b_2.h<LoginState>(LoginState.Idle)
    /**
     * Repeated equal states are dropped, so setting the same state twice notifies observers once.
     */
    val loginState: m_2<LoginState> = loginRelay.distinctUntilChanged()
    val loggedInState: m_2<LoginState> = loginState.filter {
        when(it) {
            is LoginState.ProfileSignedIn, is LoginState.ProfileCreated -> true
            else -> false
        }
    }

    fun getRegCode(): String {
        // Falls back to an empty code when the relay holds no value.
        return loginRelay.i()?.regCode ?: ""
    }

    fun setLoginState(loginState: LoginState) {
        loginRelay.accept(loginState)
    }
}
