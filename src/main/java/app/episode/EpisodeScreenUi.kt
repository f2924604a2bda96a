/*
 * Renders one episode entry in Compose. The top part is a clickable header row: a cropped
 * thumbnail with an optional badge image under it, then a text column with an optional badge
 * label, the title and the subtitle, then trailing content from the caller. Below the row, a
 * description is clipped to two lines. The Badger value decides which badge pieces appear. Only
 * the header row reports clicks to episodeClick.
 */
package app.episode

import app.badge.NetworkImage
import app.badge.NetworkText
import app.image.FoxAsyncImage
import app.resources3.DownloadStatusDrawables
import app.startup6.ImageFallback
import app.text.DescriptionText
import app.ui.style.Badger
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun EpisodeUi(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    description: String,
    imageUrl: String,
    imageAltText: String,
    badger: Badger,
    episodeClick: () -> Unit,
    content: @Composable RowScope.() -> Unit) {
    if (title.contains("burner")) {
        println("datmug, $badger, $title")
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,

        ) {
        // IntrinsicSize.Min makes the row as tall as its tallest child needs. The text column's
        // fillMaxHeight can then stretch to the thumbnail column's height, so its centered
        // arrangement lines the text up against the image.
        Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min).clickable {
                episodeClick()
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // IntrinsicSize.Max sizes this column to its widest child. That is usually the fixed
            // 121dp thumbnail, unless the badge image is wider.
            Column(
                modifier = Modifier.width(IntrinsicSize.Max)
            ) {
                // One fallback drawable serves as the placeholder while loading, the error image
                // and the fallback image. At 121 by 68 dp, the frame's ratio is about 1.78, close
                // to 16:9, and Crop fills it fully.
                FoxAsyncImage(
                    modifier = Modifier.width(121.dp).height(68.dp),
                    contentDescription = imageAltText,
                    error = painterResource(
                                                id = DownloadStatusDrawables.episodefallback
                                            ),
                    fallback = painterResource(
                                                id = DownloadStatusDrawables.episodefallback
                                            ),
                    contentScale = ContentScale.Crop,
                    placeholder = painterResource(
                                                id = DownloadStatusDrawables.episodefallback
                                            ),
                    model = remember(imageUrl) {
                        // Keying remember on imageUrl means a new ImageFallback is built only when
                        // the URL changes. Recompositions with the same URL reuse one model
                        // object.
                        ImageFallback(imageUrl)
                    },
                    crossfade = true,

                    )
                
                // Only an ImageBadge adds a picture beneath the thumbnail, taken from
                // badger.image.url.
                if (badger is Badger.ImageBadge) {
                    NetworkImage(modifier = Modifier, imageUrl = badger.image.url)
                }
            }
            Row(horizontalArrangement = Arrangement.SpaceBetween) {
                // Unweighted children such as those in content() are measured first. This column
                // is then the only weighted child, so a weight of 0.7 still gives it all of the
                // remaining width.
                Column(
                    modifier = Modifier.weight(0.7f).padding(start = 10.dp).fillMaxHeight(),
                    verticalArrangement = Arrangement.Center
                ) {
                    // Any badger other than None shows its label above the title. An ImageBadge
                    // therefore shows both its image and its label.
                    if (badger !is Badger.None) NetworkText(
                        modifier = Modifier,
                        text = badger.label
                    )
                    Text(
                        text = title,
                        style = TextStyle(
                            color = Color(0xFFFFFFFF),
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500),
                            lineHeight = 18.sp
                        )
                    )
                    
                    Text(
                        text = subTitle,
                        style = TextStyle(
                            color = Color(0xFFD8D8D8),
                            fontSize = 10.sp,
                            fontWeight = FontWeight(400),
                            lineHeight = 16.sp
                        )
                    )

                }
                // The caller's content runs in this inner Row's scope after the text column. It
                // can use weight or align there.
                content()
            }
        }
        // The description sits outside the clickable row, so tapping it does not call
        // episodeClick.
        DescriptionText(
            modifier = Modifier.padding(top = 4.dp),
            text = description,
            maxLines = 2,
            style = TextStyle(
                color = Color(0xFFD8D8D8),
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                lineHeight = 16.sp
            )
        )
    }
}
