/*
 * Draws a tappable row holding a settings icon and the debug menu title on the theme's surface
 * colour. Taps are reported only through the caller's onClick. The caller's modifier comes first,
 * and the row's own sizing, background and click handling are chained after it.
 */
package app.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.privoza.delta.extensions.noRippleClickable
import app.resources.appStringResource
import app.ui.strings.StringResources

@Composable
fun DebugSettingsButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Because the caller's modifier comes before the background and click modifiers, any padding
    // it sets lies outside the coloured, tappable area.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.then(
            Modifier
                .wrapContentSize()
                .background(MaterialTheme.colors.surface)
                .noRippleClickable {
                    // The button keeps no state of its own. A tap only forwards to the caller's
                    // callback.
                    onClick()
                }
        )
    ) {
        Icon(
            imageVector = Icons.Default.Settings,
            contentDescription = "Settings",
            modifier = Modifier.padding(5.dp)
        )
        Text(
            text = appStringResource(StringResources.debug_menu_item_title),
            modifier = Modifier.padding(5.dp),
            color = MaterialTheme.colors.onSurface
        )
    }
}
