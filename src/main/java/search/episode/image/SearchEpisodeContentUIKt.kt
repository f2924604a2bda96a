/*
 * Draws one entry in a list of episode search results. SearchEpisodeItem takes an Episode and
 * formats its original air date with the caller's SimpleDateFormat. It passes the text fields to
 * SearchEpisodeContent, which lays them out beside a leading slot filled with EpisodeBadge. A
 * click anywhere on the content calls onItemClick with that episode, and a divider follows each
 * entry.
 */
package search.episode.image

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import badge.Badger
import java.text.SimpleDateFormat
import model.Episode

/**
 * Lays out the leading slot and a column of three text lines inside a fixed 70 dp height. The
 * lines are the episode name, then show name and date, then up to two lines of description.
 */
@Composable
fun SearchEpisodeContent(
    modifier: Modifier = Modifier,
    episodeName: String,
    showName: String,
    showDate: String,
    description: String,
    content: @Composable () -> Unit
) {
    // The caller's modifier comes before the fixed height. With SearchEpisodeItem's 8 dp vertical
    // padding, the row takes 8 + 70 + 8 = 86 dp, and that whole area is clickable.
    Row(
        modifier = modifier.then(Modifier.fillMaxWidth().height(70.dp)))
    {
        // The slot is placed first in the Row, so the text column measured after it fills only the
        // width that is left.
        content()
        Column(
            modifier = Modifier
                .padding(start = 10.dp)
                .fillMaxSize()
        )
        {
            Text(
                text = episodeName,
                fontSize = 14.sp,
                color = MaterialTheme.colors.onSurface,
                letterSpacing = (-0.02).sp,
                fontWeight = FontWeight(500),
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1)
            Row(
                modifier = Modifier
                    .padding(vertical = 2.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically)
            {
                // A weight with fill = false lets a long show name shrink and ellipsize so the dot
                // and date stay visible. A short name takes only its own width, so the dot follows
                // it directly.
                Text(
                    text = showName,
                    modifier = Modifier.weight(1f, fill = false),
                    fontSize = 11.sp,
                    color = MaterialTheme.colors.onSurface,
                    letterSpacing = (-0.01).sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 17.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1)

                // Dot separating the show name from the air date
                Box(
                    modifier = Modifier
                        .padding(horizontal = 3.dp)
                        .clip(RoundedCornerShape(50))
                        .size(4.dp)
                        .background(MaterialTheme.colors.onSurface, RoundedCornerShape(50)))

                // The date is unweighted, so the Row measures it before the weighted show name and
                // it keeps its full width.
                Text(
                    text = showDate,
                    fontSize = 11.sp,
                    color = MaterialTheme.colors.onSurface,
                    letterSpacing = (-0.01).sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 17.sp,
                    maxLines = 1)
            }

            // Alpha 0.6 dims the description against the two lines above it.
            Text(
                text = description,
                fontSize = 12.sp,
                color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
                letterSpacing = (-0.03).sp,
                fontWeight = FontWeight(400),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2)
        }
    }
}

@Composable
fun SearchEpisodeItem(modifier: Modifier = Modifier,
    onItemClick: (Episode) -> Unit,
    item: Episode,
    formatter: SimpleDateFormat,
    badger: Badger)
{
    // The 10 dp horizontal padding here sits outside the clickable modifier, so the side margins
    // do not react to clicks.
    Column(modifier = modifier.then(Modifier
        .padding(horizontal = 10.dp)
        .fillMaxWidth()
        .wrapContentHeight())
    )
    {
        SearchEpisodeContent(
            modifier = Modifier
                .clickable { onItemClick(item) }
                .padding(vertical = 8.dp),
            episodeName = item.name,
            showName = item.showName,
            showDate = formatter.format(item.originalAirDate),
            description = item.description)
        {
            // The badge fills the leading slot, using the item's badge value and the caller's
            // badger.
            EpisodeBadge(badger, item.badge)
        }
        // The Divider is inside the padded Column, so it is inset 10 dp from each edge like the
        // content.
        Divider()
    }
}
