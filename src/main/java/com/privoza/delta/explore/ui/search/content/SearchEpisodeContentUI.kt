/*
 * Draws one episode row for search results. A rounded thumbnail, loaded by Coil, sits on the left,
 * and three text blocks are stacked on the right: the episode name, then show name, dot and date,
 * then the description. The row keeps no state and is built only from its parameters. The preview
 * wraps it in `AppCompatTheme` so that the `MaterialTheme` colours it reads have values.
 */
package com.privoza.delta.explore.ui.search.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.privoza.delta.dcgdelta.R
import com.google.accompanist.appcompattheme.AppCompatTheme

/**
 * The caller's `modifier` comes first in the chain, so anything it adds applies before the row's
 * own full width and 70dp height.
 */
@Composable
fun SearchEpisodeContentUI(
    modifier: Modifier = Modifier,
    thumbNailUrl: String,
    episodeName: String,
    showName: String,
    showDate: String,
    description: String
) {
    // The fixed 70dp height bounds everything inside. The thumbnail fills that height, and the
    // text column must fit within it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(70.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Crossfade fades from the placeholder drawable to the loaded image. `FillBounds`
        // stretches the picture to exactly 125×70dp without keeping its aspect ratio.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .crossfade(true)
                .data(thumbNailUrl)
                .build(),
            contentDescription = "Image",
            modifier = Modifier
                .clip(RoundedCornerShape(5.dp))
                .width(125.dp)
                .fillMaxHeight(),
            placeholder = painterResource(R.drawable.search_item_placeholder),
            contentScale = ContentScale.FillBounds
        )
        // Start padding comes before `fillMaxSize`, so the 10dp gap sits between thumbnail and
        // text. The column is measured after the fixed-width image, so it fills only the width
        // that is left.
        Column(
            modifier = Modifier
                .padding(start = 10.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = episodeName,
                fontSize = 14.sp,
                color = MaterialTheme.colors.onSurface,
                fontWeight = FontWeight(500),
                letterSpacing = (-0.02).sp,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Row(
                modifier = Modifier
                    .padding(vertical = 2.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // `weight(1f, fill = false)` makes the row measure the dot and date first and give
                // the name only the leftover width. A long name then ellipsizes instead of pushing
                // the date off. A short name does not stretch, so the date follows it directly.
                // For example, in 200dp with a 10dp dot and an 80dp date, the name gets at most
                // 110dp.
                Text(
                    modifier = Modifier
                        .weight(weight = 1f, fill = false),
                    text = showName,
                    fontSize = 11.sp,
                    color = MaterialTheme.colors.onSurface,
                    fontWeight = FontWeight(400),
                    letterSpacing = (-0.01).sp,
                    lineHeight = 17.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Padding is applied before size, so the dot is 4dp wide with 3dp on each side,
                // 10dp in all. A 50 percent corner shape turns the square into a circle.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 3.dp)
                        .clip(RoundedCornerShape(50))
                        .size(4.dp)
                        .background(
                            MaterialTheme.colors.onSurface,
                            RoundedCornerShape(50)
                        )
                )
                // The date has no ellipsis, so a long date is clipped at the row edge rather than
                // shortened.
                Text(
                    text = showDate,
                    fontSize = 11.sp,
                    color = MaterialTheme.colors.onSurface,
                    fontWeight = FontWeight(400),
                    letterSpacing = (-0.01).sp,
                    lineHeight = 17.sp,
                    maxLines = 1
                )
            }
            // The lines above use about 37dp (16dp name line plus the 2dp-padded 17dp row), which
            // leaves about 33dp for these two dimmed lines within the 70dp row.
            Text(
                text = description,
                fontSize = 12.sp,
                color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
                fontWeight = FontWeight(400),
                letterSpacing = (-0.03).sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

/**
 * Renders the row with fixed sample text inside the theme wrapper, so the colours resolve in the
 * IDE preview.
 */
@Preview
@Composable
fun SearchEpisodeContentUIPreview() {
    AppCompatTheme {
        SearchEpisodeContentUI(
            thumbNailUrl = "dummyUrl",
            episodeName = "You allegedly say on the internet",
            showName = "Justice League",
            showDate = "13 June 2021",
            description = "This can be a two line description because it is really much important."
        )
    }
}
