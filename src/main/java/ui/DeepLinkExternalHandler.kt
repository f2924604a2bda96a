package ui

import kotlinx.coroutines.flow.Flow

/**
 * Hands a registration code that arrived from outside the app (an attribution deep link) to the
 * registration flow, which observes the latest result through state.
 */
interface DeepLinkExternalHandler {
    fun register(regCode: String, path: String?)

    fun clear()

    val state: Flow<RegistrationResult>
}
