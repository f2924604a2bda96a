package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** The account screen's actions, one AccountState for each NavigationAction. */
@Composable
fun rememberAccountNavigator(navigationAction: NavigationAction): AccountState =
    remember(navigationAction) { AccountState(navigationAction) }
