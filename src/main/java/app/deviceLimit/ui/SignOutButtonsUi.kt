package app.deviceLimit.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import devicelimit.DeviceSignOutViewModel
import app.signout2.SignOutOption
import util.isWideLayout

private val buttonHeight = 44.dp

private val buttonShape = RoundedCornerShape(30.dp)

@Composable
fun showSignOutButtons(
    deviceLimitViewModel: DeviceSignOutViewModel,
    email: () -> String,
    password: () -> String,
) {
    // Collected as state so the buttons recompose when multi-select is toggled.
    val multiSelectEnabled by deviceLimitViewModel.multiSelectEnabled.collectAsState()
    val context = LocalContext.current
    // Keyed on context so the wide-layout check reruns only when the context changes, not on every
    // recomposition.
    val expanded = remember(context) {
        isWideLayout(context.resources)
    }
    // Both buttons share one modifier from the layout, so clip shape and 44dp height stay the same
    // in either arrangement.
    signOutButtonsLayout(
        expanded = expanded,
        content = {
            SignOutButtons(
                it,
                expanded,
                { signOut(deviceLimitViewModel, email, password, SignOutOption.SIGN_OUT_SELECTED) },
                { signOut(deviceLimitViewModel, email, password, SignOutOption.SIGN_OUT_ALL_DEVICES) },
                multiSelectEnabled,
            )
        },
    )
}

/**
 * Places the buttons side by side when [expanded], stacked otherwise.
 */
@Composable
fun signOutButtonsLayout(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    content: @Composable (Modifier) -> Unit,
) {
    if (expanded) {
        Row(
            modifier = modifier.then(Modifier.fillMaxWidth()),
            horizontalArrangement = Arrangement.Center,
        ) {
            // In a row, each button wraps its own width and the row centres them; in the column
            // below, each button fills the width instead.
            content(
                Modifier
                    .clip(buttonShape)
                    .wrapContentWidth()
                    .height(buttonHeight)
            )
        }
    } else if (!expanded) {
        Column(
            modifier = modifier.then(Modifier.fillMaxWidth()),
        ) {
            content(
                Modifier
                    .clip(buttonShape)
                    .fillMaxWidth()
                    .height(buttonHeight)
            )
        }
    }
}

/**
 * email and password are lambdas so their current values are read only when a button is tapped,
 * not captured when the buttons are composed.
 */
private fun signOut(
    viewModel: DeviceSignOutViewModel,
    email: () -> String,
    password: () -> String,
    option: SignOutOption,
) {
    viewModel.requestSignOut(option, email(), password())
}
