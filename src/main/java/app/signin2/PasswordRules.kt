/*
 * Accepts passwords of six or more characters and reports a fixed message otherwise.
 */
package app.signin2

internal class PasswordRules : FieldState() {
    override val errorMessage = "Your password must be atleast 6 characters"
    override val validator: (String) -> Boolean = { password -> password.isNotEmpty() && password.length >= 6 }

    companion object
}
