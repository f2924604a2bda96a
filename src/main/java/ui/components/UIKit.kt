/*
 * Provides a thin watched-progress bar and a pull-to-refresh box that draws its indicator over the
 * content. Also provides a screen-width tablet check that uses a wider threshold in landscape.
 */
package ui.components

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun PercentageWatchedUI(
    modifier: Modifier = Modifier,
    percentage: Int,
) {
    Box(
        modifier = modifier
            .height(3.dp)
            .fillMaxWidth()
            .background(color = Color(0xFF4E4E4E)),
        contentAlignment = Alignment.TopStart
    ) {
        // The fill takes percentage/100 of the grey track's width, so 45 gives a fraction of 0.45.
        // Converting to float first avoids integer division rounding this down to 0.
        Box(
            modifier = Modifier
                .background(color = Color.White)
                .fillMaxHeight()
                .fillMaxWidth(percentage.toFloat() / 100f)
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PullToRefreshUI(
    modifier: Modifier = Modifier,
    refreshing: Boolean,
    enabled: Boolean = false,
    state: PullRefreshState,
    backgroundColor: Color = MaterialTheme.colors.surface,
    content: @Composable BoxScope.() -> Unit,
) {
    // When enabled is true, the box gets its own vertical scroll, so drags on content that cannot
    // scroll still reach the pullRefresh nested-scroll handler.
    val pullRefreshModifier = Modifier
        .pullRefresh(state)
        .run { if (enabled) this.then(Modifier.verticalScroll(rememberScrollState())) else this }

    Box(
        modifier = modifier.then(pullRefreshModifier),
        contentAlignment = Alignment.TopStart
    ) {
        content()

        // Drawn after the content so it sits on top, centred at the top edge.
        PullRefreshIndicator(
            refreshing = refreshing,
            state = state,
            Modifier.align(Alignment.TopCenter),
            backgroundColor = backgroundColor,
            scale = false
        )
    }
}

/**
 * Uses 600 dp in portrait and 840 dp in landscape, so a 700 dp-wide screen counts as a tablet only
 * in portrait. Exactly 600 dp does not count.
 */
fun isTablet(configuration: Configuration): Boolean {
    return if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        configuration.screenWidthDp > 840
    } else {
        configuration.screenWidthDp > 600
    }
}
