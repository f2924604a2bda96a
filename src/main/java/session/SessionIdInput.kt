package session

/**
 * Input of usecase.SessionIdUseCase: when the app last stopped, 0 before the first stop.
 */
data class SessionIdInput(val lastStopTimeMillis: Long)
