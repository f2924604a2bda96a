/*
 * Closed set of login states, each carrying a regCode; Idle's is always empty, the other four take
 * theirs from their constructor.
 */
package login2

sealed class LoginState(open val regCode: String) {
    object Idle : LoginState("")
    data class RequestSignUp(override val regCode: String) : LoginState(regCode)
    data class RequestSignIn(override val regCode: String) : LoginState(regCode)
    data class ProfileCreated(override val regCode: String) : LoginState(regCode)
    data class ProfileSignedIn(override val regCode: String) : LoginState(regCode)
}
