/*
 * Shows an image loaded by Coil from any supported model and builds the ImageRequest itself so
 * callers can choose whether hardware bitmaps are allowed.
 */
package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * fallback defaults to the error painter, so a null model shows the failure image unless a
 * separate fallback is given. allowHardware defaults to false.
 */
@Composable
fun FoxAsyncImage(
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    error: Painter? = null,
    fallback: Painter? = error,
    contentDescription: String?,
    model: Any?,
    colorFilter: ColorFilter? = null,
    contentScale: ContentScale = ContentScale.Fit,
    allowHardware: Boolean = false
) {
    AsyncImage(
        modifier = modifier,
        model = ImageRequest.Builder(LocalContext.current).allowHardware(allowHardware).data(model).build(),
        contentDescription = contentDescription,
        placeholder = placeholder,
        error = error,
        fallback = fallback,
        colorFilter = colorFilter,
        contentScale = contentScale,
    )
}
