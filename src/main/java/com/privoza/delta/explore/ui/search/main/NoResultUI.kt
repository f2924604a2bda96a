/*
 * A composable shown when a search finds nothing. It stacks two centered messages in a column: a
 * 20sp headline and a 14sp grey hint beneath it. The default modifier lets it render under
 * @Preview with no arguments.
 */
package com.privoza.delta.explore.ui.search.main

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.privoza.delta.dcgdelta.R

@Preview
@Composable
fun NoResultUI(modifier: Modifier = Modifier) {

    // The caller's modifier goes only to the Column. Vertical centering therefore has an effect
    // only when that modifier gives the column more height than its text needs.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The surface background covers just this text's own bounds, not the whole column.
        Text(
            modifier = Modifier
                .background(MaterialTheme.colors.surface)
                .wrapContentHeight(),
            text = stringResource(id = R.string.no_searchresult_msg_one),
            fontSize = 20.sp,
            textAlign = TextAlign.Center
        )

        // Padding comes before background, so the 10dp vertical gap lies outside the coloured area
        // and separates it from the headline.
        Text(
            modifier = Modifier
                .padding(vertical = 10.dp, horizontal = 0.dp)
                .background(MaterialTheme.colors.surface)
                .wrapContentHeight(),
            text = stringResource(id = R.string.no_searchresult_msg_two),
            color = colorResource(id = R.color.search_no_results_grey),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )

    }

}
