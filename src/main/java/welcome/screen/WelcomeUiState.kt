/*
 * Welcome screen states: idle, or success with a description and asset.
 */
package welcome.screen

sealed interface WelcomeUiState {

    object Idle: WelcomeUiState

    data class Success(
        val description: String,
        val welcomeScreenAsset: WelcomeScreenAsset
    ) : WelcomeUiState
}
