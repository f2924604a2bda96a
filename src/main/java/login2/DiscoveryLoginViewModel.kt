/*
 * Holds the login state in a relay seeded with Idle; setLoginState pushes states, which loginState
 * and loggedInState republish.
 */
package login2

import io.reactivex.Observable
import com.jakewharton.rxrelay2.BehaviorRelay

class DiscoveryLoginViewModel {

    private val loginRelay = BehaviorRelay.createDefault<LoginState>(LoginState.Idle)
    /**
     * Equal data-class states set twice in a row are emitted once.
     */
    val loginState: Observable<LoginState> = loginRelay.distinctUntilChanged()
    val loggedInState: Observable<LoginState> = loginState.filter {
        when(it) {
            is LoginState.ProfileSignedIn, is LoginState.ProfileCreated -> true
            else -> false
        }
    }

    fun getRegCode(): String {
        // Idle yields an empty regCode.
        return loginRelay.value?.regCode ?: ""
    }

    fun setLoginState(loginState: LoginState) {
        loginRelay.accept(loginState)
    }
}
