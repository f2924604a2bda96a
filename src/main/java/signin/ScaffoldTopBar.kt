/*
 * Wraps a Material Scaffold so a screen gets a transparent top bar with no elevation, holding a
 * menu button and a centred title over white content colour. The caller supplies the menu click
 * handler and the body, which receives the Scaffold's inner padding to keep clear of the bar.
 */
package signin

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * titleId is shown as literal text, not looked up as a string resource; onClick fires only from
 * the menu icon.
 */
@Composable
fun ScaffoldTopBar(
    modifier: Modifier = Modifier,
    titleId: String,
    onClick: () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
){
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                modifier = Modifier,
                backgroundColor = Color.Transparent,
                elevation = 0.dp,
            ) {
                // The Box fills the bar's width, so the title centres across the whole bar instead
                // of the space beside the icon.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    IconButton(
                        onClick = onClick,
                        modifier = Modifier.align(Alignment.CenterStart)
                    ) {
                        // The tint follows the surrounding content colour, unlike the title's
                        // fixed white.
                        Icon(
                            imageVector = Icons.Filled.Menu,
                            contentDescription = "Navigation Menu",
                            tint = LocalContentColor.current
                        )
                    }
                    // It is drawn after the button, so it sits above the button in the Box, and
                    // its full width keeps the centring relative to the bar.
                    Text(
                        text = titleId,
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.White,
                        fontSize = 18.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                    )
                }
            }
        },
        backgroundColor = Color.Transparent,
        contentColor = Color.White,
        content = content
    )
}
