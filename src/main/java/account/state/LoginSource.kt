/*
 * Lists the ways a user can have logged in, as serializable singleton cases.
 */
package account.state

import java.io.Serializable

sealed class LoginSource : Serializable {
    object Default : LoginSource()
    object Email : LoginSource()
    object Social : LoginSource()
}
