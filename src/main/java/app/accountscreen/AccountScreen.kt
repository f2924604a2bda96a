package app.accountscreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation2.AccountState
import app.navigation2.NavigationMenu
import app.resources15.StringResources
import app.tracking2.AccountScreenAction
import app.tracking2.AccountScreenTracker

/**
 * The account screen's entries (the account sheet's first screen): settings, the privacy (do not
 * sell) settings and about this app. Each tap is tracked (telemetry) and goes to the navigator's action. The
 * screen's landing (AccountScreenAction.AccountsScreen) is not tracked: its analytics call needs AnalyticsTracker
 * initialized (app/analytics/AnalyticsInitializer), which nothing starts yet.
 */
@Composable
fun AccountScreen(
    modifier: Modifier = Modifier,
    navigator: AccountState,
    tracker: AccountScreenTracker,
) {
    Column(modifier = modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        Text(
            text = stringResource(StringResources.my_account_header),
            style = MaterialTheme.typography.h6,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        )
        AccountEntry(stringResource(StringResources.my_account_settings_title), tracker) { navigator.openSettings() }
        AccountEntry(stringResource(StringResources.my_account_do_not_sell), tracker) { navigator.openMenu(NavigationMenu.PRIVACY) }
        AccountEntry(stringResource(StringResources.my_account_about_this_app), tracker) { navigator.openAbout() }
    }
}

@Composable
private fun AccountEntry(text: String, tracker: AccountScreenTracker, onClick: () -> Unit) {
    Text(
        text = text,
        style = MaterialTheme.typography.body1,
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                tracker.trackScreen(AccountScreenAction.ItemClicked(text))
                onClick()
            }
            .padding(horizontal = 16.dp, vertical = 12.dp),
    )
}
