package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.graphics.ColorFilter
import app.imageloader.AsyncImage
import app.layout.Modifier
import app.painting.PainterResource
import app.request.ImageRequest
import app.scaling.AlignmentDefaults

/**
 * Wraps the image loader so every request is built from the current composition's context.
 * Hardware bitmaps are off unless a caller opts in. When no fallback is given, a null model shows
 * the error painter.
 */
@Composable
fun FoxAsyncImage(
    modifier: Modifier = Modifier,
    placeholder: PainterResource? = null,
    error: PainterResource? = null,
    fallback: PainterResource? = error,
    contentDescription: String?,
    model: Any?,
    colorFilter: ColorFilter? = null,
    contentScale: AlignmentDefaults = AlignmentDefaults.defaultScale(),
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
