/*
 * Shows a two-line offline notice centered within the bounds the caller's modifier gives: a bold
 * white headline and, below it, smaller half-transparent body text, both read from string
 * resources. Its colors are fixed and do not come from the theme.
 */
package app.offline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources7.Strings
import androidx.compose.ui.res.stringResource

/**
 * Centered offline headline with an explanatory body text below it.
 */
@Composable
fun NoInternetTextUi(
    modifier: Modifier = Modifier,
) = Box(
    modifier = modifier,
    contentAlignment = Alignment.Center,
) {
    // Filling the width lets CenterHorizontally center each text line across the whole box instead
    // of within a column only as wide as its widest child.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(Strings.offline_gate_headline),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )

        // Alpha byte 0x80 makes this white about half transparent, so the body reads as secondary
        // to the headline.
        Text(
            modifier = Modifier.padding(top = 15.dp),
            text = stringResource(Strings.offlineGate_body_without_downloads),
            fontSize = 14.sp,
            color = Color(0x80FFFFFF)
        )
    }
}
