/*
 * Renders a paged grid of continue-watching show cards with pull-to-refresh, a pagination loader
 * and a recommendation row at the end. ContinueWatchingGrid passes each non-null paged item to
 * ContinueWatchingContent. That composable builds a card from ContinueWatchingContentUI, which
 * puts a title and subtitle under a slot, and ContinueWatchingImageUI, which draws a thumbnail
 * with overlays. Inside the grid, isRefreshing is shared state. A pull calls refresh on the paging
 * items, while the loading-state callback turns the flag on and off, and that flag also sets the
 * background colour.
 */
package app.continuewatching.ui

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import app.mylist.ContinueWatchingUiItem
import app.paging.grid.itemsIndexed
import app.paging.ui.LoadState
import app.paging.ui.gridRow
import app.paging.ui.loadingStateHandler
import app.recommended.compose.RecommendRow
import app.recommended.ui.RecommendState
import app.resources.R as SearchRes
import app.ui.theme.ThemeDimensions
import coil.compose.AsyncImage
import coil.request.ImageRequest
import pagination.loader.PaginationLoadingView
import ui.components.PercentageWatchedUI
import ui.components.PullToRefreshUI
import ui.components.isTablet

/**
 * The caller's modifier comes first, then 26dp top padding, then the clip, then the size. Because
 * the padding is applied before the clip, it stays outside the rounded 215x44dp surface, so the
 * button takes up 70dp of height in total. The background is white at 25% alpha.
 */
@Composable
fun BrowseShowButtonUI(
  modifier: Modifier = Modifier,
  onBrowseShowClick: () -> Unit,
) {
  Button(
    onClick = onBrowseShowClick,
    modifier = modifier
      .padding(top = 26.dp)
      .clip(RoundedCornerShape(22.dp))
      .width(215.dp)
      .height(44.dp),
    colors = ButtonDefaults.buttonColors(backgroundColor = Color.White.copy(alpha = 0.25f)),
  ) {
    Text(text = "Browse Shows")
  }
}

/**
 * The clickable modifier wraps the whole column, so a tap on the image or on either text line
 * reports the same item to onItemClick.
 */
@Composable
fun ContinueWatchingContent(
  modifier: Modifier = Modifier,
  onItemClick: (ContinueWatchingUiItem) -> Unit,
  item: ContinueWatchingUiItem
) {
  ContinueWatchingContentUI(
    modifier = modifier.clickable { onItemClick(item) },
    showName = item.title(),
    subtitle = item.subtitle()
  ) {
    ContinueWatchingImageUI(item.imageUrl(), item.percentage())
  }
}

/**
 * The slot content is drawn first, followed by two single-line texts that end in an ellipsis when
 * too long: a bold white title and a grey subtitle below it.
 */
@Composable
fun ContinueWatchingContentUI(
  modifier: Modifier = Modifier,
  showName: String,
  subtitle: String,
  content: @Composable () -> Unit
) {
  Column(
    modifier = modifier
  ) {
    content()
    Text(
      text = showName,
      modifier = Modifier.padding(top = 5.dp),
      color = Color.White,
      fontSize = 13.sp,
      fontWeight = FontWeight.Bold,
      letterSpacing = (-0.04).sp,
      lineHeight = 15.sp,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
    )
    Text(
      text = subtitle,
      modifier = Modifier.padding(top = 3.dp),
      color = Color(0xFFD8D8D8),
      fontSize = 13.sp,
      letterSpacing = (-0.02).sp,
      lineHeight = 14.sp,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
    )
  }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ContinueWatchingGrid(
  modifier: Modifier = Modifier,
  result: LazyPagingItems<ContinueWatchingUiItem>,
  onItemClick: (ContinueWatchingUiItem) -> Unit,
  recommendState: RecommendState,
  onRecommendClick: (RecommendState) -> Unit,
  configuration: Configuration = LocalConfiguration.current,
) {
  // This remember has no keys, so the column count (3 on tablets, 2 otherwise) is fixed by the
  // configuration seen at the first composition. It does not follow later configuration changes
  // while the composable stays composed.
  val columns = remember {
    GridCells.Fixed(if (isTablet(configuration)) 3 else 2)
  }
  // A pull never sets this flag. Only the loading-state callback below writes it, and the pull
  // only asks the paging items to refresh.
  var isRefreshing by remember { mutableStateOf(false) }
  // The key is a constant, so the derived state is created once. It then recomputes whenever
  // isRefreshing changes: black while refreshing, transparent otherwise.
  val backgroundColor by remember(Color.Transparent) {
    derivedStateOf {
      if (isRefreshing) Color.Black else Color.Transparent
    }
  }
  val pullRefreshState = rememberPullRefreshState(
    refreshing = isRefreshing,
    onRefresh = {
      result.refresh()
    },
  )
  PullToRefreshUI(
    modifier,
    isRefreshing,
    false,
    pullRefreshState,
    backgroundColor,
  ) {
    Column {
      LazyVerticalGrid(
        columns = columns,
        modifier = Modifier.padding(top = 15.dp),
        contentPadding = PaddingValues(horizontal = 15.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalArrangement = Arrangement.spacedBy(15.dp),
      ) {
        // Null items, such as placeholders that have not loaded yet, get no card.
        itemsIndexed(result) { _, item ->
          if (item != null) {
            ContinueWatchingContent(onItemClick = onItemClick, item = item)
          }
        }
        // Loading sets isRefreshing to true, and both NotLoading and Error set it to false. This
        // stops the refresh indicator even when a load fails.
        loadingStateHandler(
          result,
          { loadingState ->
            when (loadingState) {
              LoadState.NotLoading -> isRefreshing = false
              LoadState.Error -> isRefreshing = false
              LoadState.Loading -> isRefreshing = true
            }
          },
        ) {
          // Show the pagination loader only once a full page is present
          if (result.itemSnapshotList.size >= 10) {
            // For example, with 9 items in the snapshot no loader is shown, and with 10 or more it
            // is.
            PaginationLoadingView()
          }
        }
        // The recommendation row is declared after the paged items and the loader, so it always
        // sits at the end of the grid.
        recommendedScreen(onRecommendClick, recommendState)
      }
    }
  }
}

@Composable
fun ContinueWatchingImageUI(imageUrl: String, percentage: Int) {
  // Clipping the outer box rounds the image, the gradient and both overlays together.
  Box(modifier = Modifier.clip(RoundedCornerShape(5.dp))) {
    // At an aspect ratio of 1.7, an image 170dp wide is 100dp tall. The placeholder drawable shows
    // until the URL loads, and Crop fills that box without distorting the image.
    AsyncImage(
      model = ImageRequest.Builder(LocalContext.current)
        .crossfade(true)
        .data(imageUrl)
        .build(),
      contentDescription = "Image",
      placeholder = painterResource(SearchRes.drawable.search_item_placeholder),
      contentScale = ContentScale.Crop,
      modifier = Modifier.aspectRatio(1.7f),
    )
    // matchParentSize gives the gradient the image's size without changing how the Box is
    // measured. It fades from transparent at the top to black at the bottom, at 80% alpha, behind
    // the play icon and the progress view.
    Box(
      modifier = Modifier
        .matchParentSize()
        .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black)))
        .alpha(0.8f)
    )
    Image(
      painterResource(SearchRes.drawable.ic_cw_play),
      contentDescription = "Play",
      modifier = Modifier
        .align(Alignment.BottomStart)
        .padding(start = 8.dp, bottom = 11.dp)
    )
    PercentageWatchedUI(Modifier.align(Alignment.BottomCenter), percentage)
  }
}

/**
 * gridRow wraps the recommendation row, and a marginMedium spacer is placed after it inside the
 * same cell.
 */
private fun LazyGridScope.recommendedScreen(
  onRecommendClick: (RecommendState) -> Unit,
  recommendState: RecommendState,
) {
  gridRow {
    Column {
      RecommendRow(
        Modifier,
        recommendState = recommendState,
        onRecommendClick = onRecommendClick,
      )
      Spacer(Modifier.size(ThemeDimensions.marginMedium))
    }
  }
}
