/*
 * Wraps caller content in a TopAppBar with zero elevation, so it casts no shadow. The bar's
 * background and content colors both come from BackgroundColors.color().
 */
package topbar

import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.background.BackgroundColors

@Composable
fun MyToolBar(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    TopAppBar(
        modifier = modifier.then(Modifier),
        backgroundColor = BackgroundColors.color(),
        contentColor = BackgroundColors.color(),
        elevation = 0.dp,
    ) {
        content()
    }
}
