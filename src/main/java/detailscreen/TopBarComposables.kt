/*
 * Provides ready-made composable lambdas for a top bar: a nav icon, two 24 dp magenta placeholder
 * boxes, and two topBarBody setups that differ only by title and action slot. Both title bars pass
 * a constant alpha of 1.0, a nav click that does nothing, and one of the placeholder boxes as
 * actionIcon.
 */
package detailscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.icon.NavIcon

internal object TopBarComposables {
    val topBarNavIcon: @Composable () -> Unit = {
        NavIcon()
    }

    /**
     * A fixed-size placeholder with the same look as topBarIconEnd; longTitleTopBar uses this one.
     */
    val topBarActionIcon: @Composable () -> Unit = {
        Box(
                modifier = Modifier.size(24.dp)
                        .background(Color.Magenta)
        )
    }

    /**
     * Checks how topBarBody handles a title far longer than "Cops", with the same other arguments
     * as copsTopBarTitle.
     */
    val longTitleTopBar: @Composable () -> Unit = {
        topBarBody(
                modifier = Modifier.fillMaxWidth(),
                title = "Long Top bar title with some description",
                alpha = { 1.0f },
                onNavIconClick = {},
                actionIcon = topBarActionIcon,
        )
    }

    val topBarIconEnd: @Composable () -> Unit = {
        Box(
                modifier = Modifier.size(24.dp)
                        .background(Color.Magenta)
        )
    }

    /**
     * The short-title version, which takes its action box from topBarIconEnd.
     */
    val copsTopBarTitle: @Composable () -> Unit = {
        topBarBody(
                modifier = Modifier.fillMaxWidth(),
                title = "Cops",
                alpha = { 1.0f },
                onNavIconClick = {},
                actionIcon = topBarIconEnd
        )
    }
}
