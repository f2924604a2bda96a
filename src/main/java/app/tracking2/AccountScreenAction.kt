/*
 * Lists the account-area screens and clicks that can be tracked; ItemClicked and SignOut carry
 * text, and the other cases are singletons.
 */
package app.tracking2

sealed interface AccountScreenAction {
    object AccountsScreen : AccountScreenAction
    class ItemClicked(val text: String) : AccountScreenAction
    object SettingsScreen : AccountScreenAction
    object HelpScreen : AccountScreenAction
    object FeedbackScreen : AccountScreenAction
    class SignOut(val text: String) : AccountScreenAction
}
