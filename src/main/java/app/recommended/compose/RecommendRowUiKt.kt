/*
 * Shows a recommendation section (spacing, a faint divider, a title and a horizontal row of cards)
 * chosen by the recommendation state. The public composable passes its content to handleUiState,
 * which draws the section only for the Content state. Row height comes from the window size class.
 * addCards then fills the row with clipped, fixed-ratio cards that report their source when
 * clicked.
 */
package app.recommended.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.locals.LocalWindowSize
import app.recommended.ui.RecommendCard
import app.recommended.ui.RecommendLoading
import app.recommended.ui.RecommendSource
import app.recommended.ui.RecommendState
import app.window.WindowSize
import app.window.WindowSizeClass

@Composable
fun RecommendRowUi(
    modifier: Modifier = Modifier,
    recommendState: RecommendState,
    onClick: (RecommendSource) -> Unit,
) {
    // This block runs only for Content; Loading shows RecommendLoading, and Empty or any other
    // state draws nothing.
    recommendState.handleUiState { state ->
        Column(modifier = modifier) {
            Spacer(Modifier.height(30.dp))
            Divider(
                modifier = Modifier.padding(horizontal = 10.dp),
                color = Color(0x33FFFFFF)
            )
            Spacer(Modifier.height(30.dp))

            RecommendedTitleWithSpace(state.title)

            val size = cardWidth(LocalWindowSize.current)

            LazyRow(modifier = Modifier.fillMaxWidth().height(size)) {
                addCards(state.sources, onClick)
            }
        }
    }
}

@Composable
private fun RecommendState.handleUiState(content: @Composable (RecommendState.Content) -> Unit) {
    when {
        // Loading and Empty are matched by equality, Content by type, so Content instances can
        // carry their own title and sources.
        this == RecommendState.Loading -> RecommendLoading()
        this is RecommendState.Content -> content(this)
        this == RecommendState.Empty -> {}
        else -> {}
    }
}

/**
 * The name says width, but the result is used as the row height: 140dp on compact windows, 151dp
 * otherwise.
 */
private fun cardWidth(windowSize: WindowSize): Dp = if (windowSize.sizeClass == WindowSizeClass.COMPACT) {
    140.dp
} else {
    151.dp
}

private fun LazyListScope.addCards(
    list: List<RecommendSource>,
    onClick: (RecommendSource) -> Unit,
) {
    // Items are indexed without keys, and each card's click lambda captures the source at its
    // index.
    items(list.size) { index ->
        val source = list[index]

        RecommendCard(
            modifier = Modifier
                .padding(horizontal = 5.dp)
                .clip(RoundedCornerShape(5.dp))
                .aspectRatio(108f / 144f)
                .clickable { onClick(source) },
            source = source
        )
    }
}
