/*
 * Renders a watch-list poster card and a variant that overlays an edit-mode selection tick on it.
 * WatchListItem draws the clickable poster image and stacks a caller-supplied slot over its
 * top-end corner. WatchListWithEditMode fills that slot with a tick box whose fill, border and
 * checkmark follow the isEditMode and isSelected flags passed by the caller.
 */
package app.watchlist.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.image.FoxAsyncImage
import imagemodel.ImageModel
import app.mylist.WatchListUiItem
import resources.R
import theme.borderColor
import theme.secondaryColor

/**
 * The content slot shares a Box with the image, so whatever it draws sits over the poster's
 * top-end corner.
 */
@Composable
fun WatchListItem(
    modifier: Modifier = Modifier,
    watchListUiItem: WatchListUiItem,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // The caller's modifier is applied before the padding, so the 10dp top and 5dp side gaps sit
    // outside the rounded clip.
    Column(
        modifier = modifier.then(
            Modifier
                .padding(top = 10.dp)
                .padding(horizontal = 5.dp)
                .clip(shape = RoundedCornerShape(5.dp))
                .fillMaxWidth()
                .wrapContentHeight()
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // One painter covers the loading, error and fallback states, so a missing or failed image
        // looks the same as one still loading.
        val placeholder = painterResource(R.drawable.search_item_placeholder)
        Box(contentAlignment = Alignment.TopEnd) {
            // Keyed on imageUrl, so the model is rebuilt whenever the same slot receives a
            // different image.
            val image = remember(watchListUiItem.imageUrl) { ImageModel(watchListUiItem.imageUrl) }
            // An aspect ratio of 0.75 makes the height follow the width, for example a 120dp-wide
            // card gives a 160dp-tall poster; only the image carries the click handler.
            FoxAsyncImage(
                modifier = Modifier
                    .clip(shape = RoundedCornerShape(5.dp))
                    .aspectRatio(0.75F)
                    .clickable(onClick = onClick),
                placeholder = placeholder,
                error = placeholder,
                fallback = placeholder,
                contentDescription = "",
                image = image,
                contentScale = ContentScale.FillHeight,
                crossfade = true,
            )

            // Called after the image, so it is drawn on top of it.
            content()
        }
    }
}


@Composable
fun WatchListWithEditMode(
    modifier: Modifier = Modifier,
    watchListUiItem: WatchListUiItem,
    isEditMode: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    WatchListItem(
        modifier = modifier,
        watchListUiItem = watchListUiItem,
        onClick = onClick,
        content = {
            // Selection tick in the corner of the item, shown only in edit mode
            if (isEditMode) {
                // Animates the fill between the two colours when isSelected changes; because it
                // sits inside the edit-mode branch, leaving edit mode drops this animation state.
                val backgroundColor by animateColorAsState(
                    targetValue = if (isSelected) secondaryColor else MaterialTheme.colorScheme.surface,
                    label = "WatchTickBackgroundColor"
                )
                val shape = RoundedCornerShape(4.dp)
                // The 9dp padding comes before shadow and clip, so the tick is inset from the
                // corner and its shadow follows the rounded shape.
                val shadowedModifier = Modifier
                    .padding(9.dp)
                    .shadow(elevation = 50.dp, shape = shape)
                    .clip(shape)
                // Only an unselected tick gets an outline, and isSelected is false in this branch,
                // so the width works out to 1dp; a selected tick shows just its filled background.
                Box(
                    modifier = (if (!isSelected) {
                        shadowedModifier.then(
                            Modifier.border((if (isSelected) 0 else 1).dp, borderColor, shape)
                        )
                    } else {
                        shadowedModifier
                    })
                        .size(22.dp)
                        .background(color = backgroundColor)
                        .padding(5.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The checkmark animates in or out as isSelected changes.
                    AnimatedVisibility(isSelected) {
                        Icon(imageVector = Icons.Default.Check, contentDescription = null)
                    }
                }
            }
        })

}
