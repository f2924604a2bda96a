/*
 * Draws an episode thumbnail with rounded corners, loaded asynchronously from a URL, and layers a
 * badge over it in a box. The image state chooses the badge, and only the WithOverlay case adds an
 * indicator at the bottom centre. The URL only feeds the image request.
 */
package search.episode.image

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.badge.ImageBadge
import app.ui.badge.OverlayIndicator
import app.ui.style.ImageState
import coil.compose.AsyncImage
import coil.request.ImageRequest
import search.resources.DrawableResources

@Composable
fun EpisodeImage(
    badger: ImageState,
    thumbNailUrl: String,
) {
    // Remembered so the same shape is kept across recompositions; both the box and the image clip
    // to it.
    val shape = remember { RoundedCornerShape(5.dp) }
    val mod = Modifier
        .clip(shape)
        .fillMaxWidth()
        .height(IntrinsicSize.Min)

    Box(
        modifier = mod,
        contentAlignment = Alignment.TopStart
    ) {
        // While the image loads, the placeholder shows, and crossfade fades from it to the loaded
        // picture.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(thumbNailUrl)
                .crossfade(true)
                .build(),
            placeholder = painterResource(DrawableResources.search_item_placeholder),
            contentDescription = "Image",
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .clip(shape)
                .width(125.dp)
                .fillMaxWidth()
        )

        // Declared after the image, so it draws on top at the box's top-start corner, inset by
        // 2dp.
        ImageBadge(Modifier.padding(2.dp), badger)
        // The smart cast lets the overlay value be read; every other state gets only the badge.
        if (badger is ImageState.WithOverlay) {
            // Align overrides the box's TopStart alignment for this child only.
            OverlayIndicator(Modifier.align(Alignment.BottomCenter), badger.overlay.value)
        }
    }
}
