/*
 * Shows an empty-search message as two centred lines of text stacked in a column, a larger one
 * above a smaller grey one. The caller's modifier sets the column's size and placement, and the
 * strings and grey come from app resources.
 */
package app.injection.data

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import app.resources8.ColorResources
import app.resources8.StringResources

@Composable
fun NoResultUI(modifier: Modifier = Modifier) {
    // Centred vertical arrangement only has a visible effect when the caller's modifier gives the
    // column more height than its two texts need.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        // No text color is set here, so Material falls back to the current content color over the
        // onSurface background.
        Text(
            text = stringResource(StringResources.no_searchresult_msg_one),
            modifier = Modifier
                .background(MaterialTheme.colors.onSurface)
                .wrapContentHeight(),
            fontSize = 20.sp,
            textAlign = TextAlign.Center
        )

        // Padding comes before background in the chain, so the 10dp vertical gap stays outside the
        // coloured area.
        Text(
            text = stringResource(StringResources.no_searchresult_msg_two),
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 10.dp)
                .background(MaterialTheme.colors.onSurface)
                .wrapContentHeight(),
            color = colorResource(id = ColorResources.search_no_results_grey),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )

    }
}
