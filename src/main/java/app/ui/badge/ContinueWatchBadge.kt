/*
 * Draws a thin progress bar: a dark grey track 2dp high across the full width, with a white fill
 * starting at its leading edge.
 */
package app.ui.badge

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ContinueWatchUI(
    modifier: Modifier = Modifier,
    progress: Int
) {
    // CenterStart anchors the fill at the start. For example, progress 40 gives a fraction of 0.4,
    // so white covers the first 40% of the track.
    Box(
        modifier = modifier.fillMaxWidth().height(2.dp).background(Color(0xFF4E4E4E)),
        contentAlignment = Alignment.CenterStart
    ) {
        // progress is a percentage (0..100) of the bar width
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth((progress.toFloat()/100))
                .background(Color.White)
        )
    }

}
