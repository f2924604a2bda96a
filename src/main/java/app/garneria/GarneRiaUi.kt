/*
 * Shows a remote logo image with no crossfade, using an aspect ratio that defaults to 0.5. It
 * animates in when a non-empty URL is supplied and stays hidden while the URL is empty.
 */
package app.garneria

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.startup6.LogoUrlModel
import drawing.aspectRatio
import image.RemoteImage
import imagelayout.AlignmentDefaults
import sizing.wrapContent

/**
 * Show nation logo
 *
 * @param garneRiaUrl url if request is success
 */
@Composable
fun GarneRiaUi(
    modifier: Modifier,
    garneRiaUrl: String,
    aspectRatio: Float = 0.5f,
) {
    AnimatedVisibility(
        visible = garneRiaUrl.isNotEmpty(),
        modifier = modifier,
    ) {
        // Built each time the content enters composition, because remember is not keyed on the
        // URL.
        val logoUrlModel = remember { LogoUrlModel(garneRiaUrl) }
        RemoteImage(
            modifier =
                Modifier
                    .wrapContent()
                    .aspectRatio(aspectRatio),
            contentDescription = "Acme Logo Url",
            model = logoUrlModel,
            alignment = AlignmentDefaults.center,
            crossfade = false,
        )
    }
}
