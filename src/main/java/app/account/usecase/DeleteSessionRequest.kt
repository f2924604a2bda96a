/*
 * Carries the session ids to delete together with the credentials and user type.
 */
package app.account.usecase

data class DeleteSessionRequest(
    val sessionIds: List<String>,
    val email: String,
    val password: String,
    val userType: String
)
