/*
 * Holds composable lambdas as object-level values, so every read returns the same lambda instance.
 * The slots are a full-width background image, a back-arrow icon, and a "Sign In" top bar that
 * passes that background to ScaffoldTopBar as its content. The private slots are reached through
 * the two getter functions.
 */
package signin

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.galdetor.mlp.R

internal object ScaffoldTopBarSingletons
{
    // This fills a slot that takes PaddingValues, but it never reads the padding, so the image
    // spans the full width whatever padding the caller supplies.
    private val topBarBackgroundSlot: @Composable (PaddingValues) -> Unit =
        @Composable {
            Box(modifier = Modifier.fillMaxWidth()) {
                // ContentScale.Crop scales the drawable to fill the width while keeping its aspect
                // ratio, and clips whatever overflows.
                Image(painterResource(id = R.drawable.bg_nation_iap), "background_image", Modifier.fillMaxWidth(), contentScale = ContentScale.Crop)
                Column(modifier = Modifier.fillMaxWidth()) {}
            }
        }

    // A top bar with fixed arguments: the back click does nothing, and the background slot above
    // is passed as its content.
    val signInButtonSlot: @Composable () -> Unit =
        @Composable
        {
            ScaffoldTopBar(
                title = "Sign In",
                onBackClick = {},
                content = topBarBackgroundSlot
            )
        }

    private val backIconSlot: @Composable () -> Unit =
        @Composable {
            // A tint of Color.Unspecified draws the vector in its own colors, instead of tinting
            // it with the current content color.
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = "Back",
                tint = Color.Unspecified
            )
        }

    fun getTopBarBackgroundSlot(): @Composable (PaddingValues) -> Unit = topBarBackgroundSlot
    fun getBackIconSlot(): @Composable () -> Unit = backIconSlot
}
