/*
 * Holds the watch list screen's callbacks and trackers and routes UI events to them. Selection,
 * edit-mode and delete events forward directly to the injected lambdas. Item clicks map the
 * clicked element to a DetailScreenItemContract through RecommendMapper, and screen tracking runs
 * as a coroutine in the supplied scope on its default dispatcher.
 */
package app.watchlist

import app.analytics6.ActivityTracker
import app.analytics6.AnalyticsTracker
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import app.di5.Supplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.mylist.DetailScreenItemContract
import app.mylist.RecommendMapper
import app.mylist.WatchListUiItem
import app.recommended.ui.RecommendSource
import watchlist.tracking.WatchListTracking

class WatchListState(
    private val selectAllClick: () -> Unit,
    private val deSelectAllClick: () -> Unit,
    private val deleteSelectedClick: () -> Unit,
    val onDeleteFailedDismissClick: () -> Unit,
    private val enableEditModeClick: (Boolean) -> Unit,
    private val itemClick: (DetailScreenItemContract) -> Unit,
    private val onSelectClickInEditMode: (WatchListUiItem) -> Unit,
    private val foxScreenTracker: Supplier<ActivityTracker>,
    private val foxEventTracker: Supplier<AnalyticsTracker>,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatchers
) {

    /**
     * Launched rather than called inline, so the click returns before tracking finishes.
     */
    fun onButtonLinkClick(text: String) {
        scope.launch(dispatcher.defaultDispatcher()) {
            WatchListTracking.trackScreen(foxScreenTracker, text, "button_link_selected")
        }
    }

    fun selectAll() {
        selectAllClick()
    }

    fun deSelectAll() {
        deSelectAllClick()
    }

    fun deleteSelected() {
        deleteSelectedClick()
    }

    /**
     * Calls the same deleteSelectedClick as deleteSelected, so both entry points trigger one
     * action.
     */
    fun confirmDeleteSelected() {
        deleteSelectedClick()
    }

    fun setEditMode(enable: Boolean) {
        enableEditModeClick(enable)
    }

    /**
     * The analytics event is sent synchronously, with the source's trackingLabel, before itemClick
     * runs.
     */
    fun onRecommendItemClick(recommendUiItem: RecommendSource) {
        WatchListTracking.trackPlaylistButtonAction(foxEventTracker, recommendUiItem.trackingLabel)
        itemClick(RecommendMapper.toRecommendItemFromSource(recommendUiItem))
    }

    /**
     * In edit mode the item goes to onSelectClickInEditMode instead of opening its details.
     */
    fun onWatchListItemClick(watchListUiItem: WatchListUiItem, isEditMode: Boolean) {
        when {
            isEditMode -> onSelectClickInEditMode(watchListUiItem)
            else -> itemClick(RecommendMapper.toRecommendItemFromWatchList(watchListUiItem))
        }
    }
}
