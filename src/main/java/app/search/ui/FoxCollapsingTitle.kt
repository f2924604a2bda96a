/*
 * Shows the search screen title string as one styled line of text inside a box, where the caller's
 * modifier and alignment decide its size and placement.
 */
package app.search.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import app.search.R

@Composable
fun FoxCollapsingTitle(modifier: Modifier, alignment: Alignment) {
    Box(
        modifier = modifier,
        contentAlignment = alignment
    ) {
        Text(
            text = stringResource(R.string.search_screen_title),
            modifier = Modifier,
            color = Color.Transparent,
            fontSize = 18.sp,
            fontWeight = FontWeight(500),
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis
        )
    }
}
