/*
 * Draws the search screen's title as white text inside a Box. The caller's modifier sizes and
 * places the Box, and the alignment parameter positions the text within it.
 */
package com.privoza.delta.explore.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.privoza.delta.dcgdelta.R
import com.google.accompanist.appcompattheme.AppCompatTheme

@Composable
fun FoxCollapsingTitle(modifier: Modifier, alignment: Alignment) {
    Box(modifier = modifier, contentAlignment = alignment) {
        // The text is taken from the search_screen_title string resource and centred within its
        // own bounds, with line height equal to the 18sp font size. When the Box constrains it,
        // overflowing text is truncated with an ellipsis.
        Text(
            text = stringResource(R.string.search_screen_title),
            modifier = Modifier,
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight(500),
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
        )
    }
}


@Composable
@Preview
fun FoxCollapsingTitlePreview() {
    AppCompatTheme {
    }
}
