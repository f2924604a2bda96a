/*
 * Renders a watch-list screen as a scrolling grid of watch-list items followed by a recommended
 * row, with back handling that depends on edit mode. WatchListSuccessUi sends item clicks and
 * recommended clicks to WatchListState and marks items as selected by looking up their id in
 * selectedWatchList. The recommended block is added through addRecommendedScreen, which hands off
 * to a private builder.
 */
package mylist.ui.watchlist

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.mylist.RecommendResult
import app.paging.ui.addBlockItem
import app.recommended.compose.RecommendRow
import app.recommended.ui.RecommendState
import app.ui.theme.ThemeDimensions
import app.watchlist.WatchListState
import app.watchlist.ui.WatchListWithEditMode
import mylist.recommended.RecommendUiItem

@Composable
fun WatchListSuccessUi(
  modifier: Modifier = Modifier,
  watchListUiState: RecommendResult.Success,
  recommendState: RecommendState,
  watchListState: WatchListState,
  selectedWatchList: MutableSet<Id>,
  editMode: Boolean,
  onBackPress: () -> Unit
) {
  // Back leaves edit mode first. Only when editMode is false does onBackPress run, so one press
  // ends editing and a second press leaves the screen.
  BackHandler {
    if (editMode) {
      watchListState.setEditMode(false)
    } else {
      onBackPress()
    }
  }
  Column(modifier = modifier) {
    // Adaptive fits as many columns of at least 105dp as the width allows. For example, 340dp
    // minus 20dp of padding leaves 320dp, which gives 3 columns.
    LazyVerticalGrid(
      columns = GridCells.Adaptive(105.dp),
      modifier = Modifier.fillMaxSize(),
      contentPadding = PaddingValues(horizontal = 10.dp)
    ) {
      // Item ids must be unique, because a lazy grid throws on duplicate keys.
      items(
        items = watchListUiState.list,
        key = { item -> item.id }
      ) { watchList ->
        WatchListWithEditMode(
          modifier = Modifier,
          item = watchList,
          editMode = editMode,
          selected = selectedWatchList.contains(watchList.id),
          onClick = {
            watchListState.onWatchListItemClick(watchList, editMode)
          }
        )
      }
      // The recommendations sit in the same grid, after the watch-list items, so both scroll
      // together.
      addRecommendedScreen(
        onRecommendedClick = watchListState::onRecommendedClick,
        recommendState = recommendState
      )
    }
  }
}

fun LazyGridScope.addRecommendedScreen(
  onRecommendedClick: (RecommendUiItem) -> Unit,
  recommendState: RecommendState
) {
  recommendedScreen(onRecommendedClick, recommendState)
}

private fun LazyGridScope.recommendedScreen(
  onRecommendedClick: (RecommendUiItem) -> Unit,
  recommendState: RecommendState
) {
  // The row and its spacer go in as one grid item, so the gap below the row always stays with it.
  addBlockItem(
    content = {
      Column(modifier = Modifier) {
        RecommendRow(
          modifier = Modifier,
          recommendState = recommendState,
          onRecommendedClick = onRecommendedClick
        )
        Spacer(
          modifier = Modifier.height(ThemeDimensions.heightLarge)
        )
      }
    }
  )
}
