/*
 * Shows one item as a padded, rounded card whose body is a thumbnail that, when clicked, passes
 * the item back through onItemClick. When showDebugOverlay is true, red labels, the item's class
 * name, the thumbnail URL and a border are added so the card can be inspected. One placeholder
 * painter covers the loading, error and fallback states of FoxAsyncImage.
 */
package com.privoza.delta.explore.ui.content

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.privoza.delta.application.coil.entity.FoxUnModImage
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.entity.foxModels.DomainAbstractItem
import com.privoza.delta.explore.ui.components.theme.imageAspectRatio
import com.privoza.delta.ui.image.FoxAsyncImage

@Composable
fun ItemContentUI(
    showDebugOverlay: Boolean = false,
    items: DomainAbstractItem,
    thumbNailUrl: String,
    thumbNailAltText: String,
    onItemClick: (DomainAbstractItem) -> Unit,
) {
    // Padding comes before clip and fillMaxWidth, so the rounded clip and full width apply to the
    // area inside the 5dp side margins and the 10dp top gap.
    Column(
        modifier = Modifier
            .padding(top = 10.dp)
            .padding(horizontal = 5.dp)
            .clip(RoundedCornerShape(5.dp))
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The debug lines are placed above the image, in column order, and push it down rather
        // than overlapping it.
        if (showDebugOverlay) {
            OverlayText(text = "SearchItemContentUI")
            // For a class with no simple name, such as an anonymous one, simpleName is null and
            // toString shows "null".
            OverlayText(text = items::class.simpleName.toString())
            Text(text = "thumbNailUrl = $thumbNailUrl ", fontSize = 8.sp)
            Spacer(modifier = Modifier.size(10.dp))
        }


        // Reused for placeholder, error and fallback, so loading, a failed load and missing data
        // all show the same drawable.
        val placeholder = painterResource(R.drawable.search_item_placeholder)
        // Remembered per thumbNailUrl, so a new URL for the same call site loads the new image.
        val loadUrl = remember(thumbNailUrl) { FoxUnModImage(thumbNailUrl) }

        // Only the image is clickable, not the debug text. clickable follows clip, so the touch
        // area keeps the rounded shape. ContentScale.Fit keeps the whole picture visible inside
        // the fixed aspect-ratio box.
        FoxAsyncImage(
            modifier = Modifier
                .clip(RoundedCornerShape(5.dp))
                .aspectRatio(imageAspectRatio)
                .then(
                    if (showDebugOverlay) Modifier.border(
                        1.dp,
                        MaterialTheme.colors.onSurface,
                        RoundedCornerShape(5.dp)
                    ) else Modifier
                )
                .clickable {
                    onItemClick(items)
                },
            data = loadUrl,
            placeholder = placeholder,
            error = placeholder,
            fallback = placeholder,
            contentDescription = thumbNailAltText,
            contentScale = ContentScale.Fit,
            crossFade = true
        )
    }
}

/**
 * Bold red text at 10sp, used only for the debug labels.
 */
@Composable
fun OverlayText(text: String) {
    Text(
        text = text,
        color = Color.Red,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold
    )
}
