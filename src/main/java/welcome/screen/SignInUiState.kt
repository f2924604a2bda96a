/*
 * Sign-in screen states: hidden, dismissed, or success carrying welcome data and whether the user
 * is new.
 */
package welcome.screen

import subscription.WelcomeScreenData

sealed interface SignInUiState {

    object Hidden : SignInUiState

    object Dismissed : SignInUiState

    data class Success(
        val data: WelcomeScreenData,
        val isNewUser: Boolean
    ) : SignInUiState
}
