/*
 * Renders the metadata header of a detail screen with Jetpack Compose. MetaDataUiFromMeta unpacks
 * a HeaderMeta into plain values and passes them to MetaDataUi. MetaDataUi stacks MetaDataHeaderUi
 * and an optional bookmark icon in a padded, full-width column. MetaDataHeaderUi draws either an
 * image logo or a text logo, depending on the LogoUiState variant, then the title and subtitle.
 * Each element that is not drawn also drops the spacer that follows it, so blank values leave no
 * stray gaps.
 */
package detailscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bookmark.BookmarkIcon
import app.image.FoxAsyncImage
import app.model.BookmarkUiState
import app.model.HeaderMeta
import app.model.LogoUiState
import app.startup6.FoxImageModel

@Composable
fun MetaDataHeaderUi(
    title: String,
    subTitle: String,
    dLogoUiState: LogoUiState
) {
    // Only the Logo and TextLogo variants draw anything; every other LogoUiState adds neither
    // content nor the 16dp spacer.
    when (dLogoUiState) {
        is LogoUiState.Logo -> {
            // The image model is created again whenever the logo URL changes
            val imageModel = remember(dLogoUiState.url) { FoxImageModel(dLogoUiState.url) }
            // Capping the height at 100dp with ContentScale.Fit keeps the image's aspect ratio, so
            // a wide logo shrinks instead of being cropped.
            FoxAsyncImage(
                modifier = Modifier.wrapContentSize().heightIn(max = 100.dp),
                imageModel = imageModel,
                contentDescription = dLogoUiState.altText,
                contentScale = ContentScale.Fit,
                crossfade = false,
            )
            Spacer(Modifier.height(16.dp))
        }

        is LogoUiState.TextLogo -> {
            // The font size comes from the state while the line height stays at 16sp, so a large
            // textSize can make lines overlap.
            Text(
                text = dLogoUiState.title,
                style = TextStyle(
                    fontSize = dLogoUiState.textSize,
                    lineHeight = 16.sp,
                    fontWeight = FontWeight(400),
                    color = Color(0xFFFFFFFF),
                    textAlign = TextAlign.Start,
                )
            )
            Spacer(Modifier.height(16.dp))
        }

        else -> {}
    }

    // An empty title skips both the text and its 3dp spacer.
    if (title.isNotEmpty()) {
        Text(
            text = title,
            style = TextStyle(
                fontSize = 12.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight(400),
                color = Color(0xFFFFFFFF),
                textAlign = TextAlign.Start,
            )
        )
        Spacer(Modifier.height(3.dp))
    }
    if (subTitle.isNotEmpty()) {
        Text(
            text = subTitle,
            style = TextStyle(
                fontSize = 12.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight(400),
                color = Color(0xFFFFFFFF),
                textAlign = TextAlign.Start,
            )
        )
        // If the subtitle is empty but the title is not, only the 3dp gap separates the title from
        // the bookmark.
        Spacer(Modifier.height(16.dp))
    }
}

@Composable
fun MetaDataUi(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    dBookMarkUiState: BookmarkUiState,
    dLogoUiState: LogoUiState
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
    ) {
        // Text wraps its own width, so short lines are centered by this column; TextAlign.Start
        // only affects lines inside a wrapped multi-line text.
        Column(
            Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // logo, title and subtitle
            MetaDataHeaderUi(title = title, subTitle = subTitle, dLogoUiState = dLogoUiState)

            // bookmark
            if (dBookMarkUiState != BookmarkUiState.HiddenButton && dBookMarkUiState is BookmarkUiState.VisibleButton) {
                // Only the VisibleButton state reaches this point, and its bookmark is followed by
                // a 20dp gap.
                BookmarkIcon(
                    Modifier,
                    dBookMarkUiState.bookmark
                )
                Spacer(Modifier.height(20.dp))
            }
        }
    }
}

/**
 * The title comes from titleInfo.title, while the subtitle and logo state are read directly from
 * HeaderMeta.
 */
@Composable
fun MetaDataUiFromMeta(modifier: Modifier = Modifier, dHeaderMeta: HeaderMeta, dBookMarkUiState: BookmarkUiState) {
    MetaDataUi(
        modifier = modifier,
        title = dHeaderMeta.titleInfo.title,
        subTitle = dHeaderMeta.subTitle,
        dBookMarkUiState = dBookMarkUiState,
        dLogoUiState = dHeaderMeta.dLogoUiState
    )
}
