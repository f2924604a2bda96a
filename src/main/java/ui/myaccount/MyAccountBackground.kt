/*
 * Picks the account screen's body from a DialogState inside a Scaffold that supplies the top bar
 * and inner padding. In the dismissed and alert states the caller's content is shown in a
 * scrolling column, and the alert state adds a retry dialog over it. In the confirmed state a
 * centered progress spinner replaces the content.
 */
package ui.myaccount

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation2.DialogState
import app.ui.background.LoadingBackgroundColor
import app.ui.background.applyBackground
import myaccount.dialog.RetryDialogScreen

@Composable
fun MyAccountBackground(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit,
    accountScreenUiState: DialogState,
    onRetrySignOutClick: (String) -> Unit,
    content: @Composable ColumnScope.() -> Unit,
    ) {
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = topBar,
    ) { innerPadding ->
        when (accountScreenUiState) {
            DialogState.DismissedState, is DialogState.AlertState -> {
                // Padding and background come before verticalScroll, so they apply to the visible
                // area rather than scrolling with the content.
                Column(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize()
                        .applyBackground()
                        .verticalScroll(rememberScrollState()),
                ) {
                    content()
                }
                if (accountScreenUiState is DialogState.AlertState) {
                    // Keyed on the alert state, so a new AlertState that is not equal to the old
                    // one resets the flag to true and shows the dialog again. Dismissing only
                    // clears this local flag; the caller's state stays an AlertState.
                    val signOutErrorDialogState = remember(accountScreenUiState) {
                        mutableStateOf(true)
                    }
                    // An empty title falls back to "Sign Out failed". Retry passes the alert's
                    // body text, not its title, to onRetrySignOutClick.
                    RetryDialogScreen(
                        modifier = Modifier,
                        isShowing = { signOutErrorDialogState.value },
                        title = accountScreenUiState.title.ifEmpty { "Sign Out failed" },
                        body = accountScreenUiState.body,
                        onDismiss = {signOutErrorDialogState.value = false},
                        onRetry = { onRetrySignOutClick(accountScreenUiState.body) },
                    )
                }
            }
            // The content lambda is not composed in this state, so its remembered state and the
            // scroll position are dropped.
            DialogState.ConfirmedState -> {
                Box(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize()
                        .background(LoadingBackgroundColor),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(50.dp),
                        color = MaterialTheme.colors.primary,
                    )
                }
            }
        }
    }
}
