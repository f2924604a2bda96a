package logout

/**
 * Logs the user out; LogoutUseCase runs it with no input.
 */
interface LogoutRepository {
    suspend fun logout()
}
