/*
 * Holds the email and token pair for a Facebook sign-in.
 */
package app.account

data class FacebookSignInData(val email: String, val token: String)
