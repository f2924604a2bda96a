/*
 * Builds a recommendation column whose empty-state slot shows a centered heading, a short message
 * and a browse button. EmptyContinueWatchUi hands recommendState and the recommendation callback
 * to RecommendedColumnUi. It fills the emptyContent slot with EmptyScreenBackground wrapping
 * EmptyScreenContent. No state is held here, and all data and callbacks arrive through parameters.
 */
package app.continuewatching.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.privoza.delta.commonuilib.erroraware.modules.error.ui.watchListBackgroundColor
import localization.localizedStringResource
import app.recommended.ui.RecommendState
import app.recommended.compose.RecommendedColumnUi
import app.resources11.StringIds
import app.ui.theme.ThemeDimensions

/**
 * The padding and full width are appended after the caller's modifier, because then() puts its
 * argument after the receiver.
 */
@Composable
fun EmptyContinueWatchUi(
    modifier: Modifier = Modifier,
    onBrowseShowClick: () -> Unit,
    onRecommendClick: (recommendedTile: RecommendedTile) -> Unit,
    recommendState: RecommendState,
) {
    RecommendedColumnUi(
        modifier = modifier.then(
            Modifier
                .padding(start = 15.dp, end = 15.dp)
                .fillMaxWidth()
        ),
        emptyContent = {
            Column {
                // The medium margin above and bottomSpacing below separate the empty-state block
                // from the content around it.
                Spacer(modifier = Modifier.height(ThemeDimensions.marginMedium))
                // The caller's modifier is applied to the empty-state background as well
                EmptyScreenBackground(modifier) {
                    EmptyScreenContent(onBrowseShowClick = onBrowseShowClick)
                }
                Spacer(modifier = Modifier.height(ThemeDimensions.bottomSpacing))
            }
        },
        headingIcon = EmptyContinueWatchingComposableSingletons.instance.`getLambda$-1712902335`(),
        recommendState = recommendState,
        onRecommendClick = onRecommendClick,
    )
}

/**
 * Stacks its content from the top, centered horizontally, at full width on
 * watchListBackgroundColor. The caller's modifier comes first, so any padding in it lies outside
 * the background fill.
 */
@Composable
private fun EmptyScreenBackground(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier.then(
            Modifier
                .fillMaxWidth()
                .background(watchListBackgroundColor)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        content()
    }
}

@Composable
private fun EmptyScreenContent(onBrowseShowClick: () -> Unit) {
    // The heading takes the theme's onBackground color, so it follows theme changes, while the
    // message below uses a fixed color inside its TextStyle.
    Text(
        text = localizedStringResource(StringIds.cw_start_watching),
        modifier = Modifier
            .fillMaxWidth(),
        color = MaterialTheme.colors.onBackground,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp
    )
    // The 20dp side padding makes the centered message narrower than the heading, and the 15sp
    // line height keeps its 14sp lines close together.
    Text(
        text = localizedStringResource(StringIds.cw_empty_message),
        modifier = Modifier
            .padding(start = 20.dp, top = 10.dp, end = 20.dp)
            .fillMaxWidth(),
        style = TextStyle(
            color = Color(0xFFBABABA),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 15.sp
        )
    )
    // The button comes last and receives the same callback EmptyContinueWatchUi was given, so a
    // tap reaches the screen's caller unchanged.
    BrowseShowButton(onClick = onBrowseShowClick)
}
