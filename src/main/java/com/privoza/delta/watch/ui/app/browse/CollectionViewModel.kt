/*
 * Builds the list of browse items for a collection shown while watching, and reports the user's
 * swipes and selections to analytics. An up-next panel pushed in through setUpNextPanel is zipped
 * with the browse template LiveData. Each combined value is turned into BrowseItem rows by
 * BrowseItemAdapter, using the authentication state and the template's logo flag. Swipe and
 * selection calls only forward to the metrics objects and never touch the list. The nested factory
 * passes its arguments through so ViewModelProvider can build this class.
 */
package com.privoza.delta.watch.ui.app.browse

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.model.PageActionType
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.analytics.reporter.navigation.PlaybackRequestedMetricsData
import com.privoza.delta.analytics.reporter.navigation.PlaylistItemSelectedData
import com.privoza.delta.analytics.reporter.swiping.SwipeAnalyticsManager
import com.privoza.delta.authentication.AuthManagerImpl
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseItem
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseItemAdapter
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseVideoItem
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseWhileWatchingTemplate
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.DefaultVideoBookmarkManager
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.commonuilib.extension.zip
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.modeladaptation.home.model.CollectionItemMetadata
import com.privoza.delta.network.model.upnext.UpNextPanel

/**
 * Callers must supply only dateFormatter and browseWhileWatchingTemplate. The isMvpdAuthenticated
 * default is evaluated once, when the object is built, so a later change in sign-in state does not
 * reach this instance.
 */
class CollectionViewModel(
    dateFormatter: DateFormatter,
    stringProvider: StringProvider = CommonStringsProvider,
    videoBookmarkManager: VideoBookmarkManager = DefaultVideoBookmarkManager,
    private val isMvpdAuthenticated: Boolean = AuthManagerImpl.isAuthenticated(),
    private val browseWhileWatchingTemplate: LiveData<BrowseWhileWatchingTemplate>,
    private val swipeAnalyticsManager: SwipeAnalyticsManager = SwipeAnalyticsManager("Playlist Swipe"),
    private val navigationMetricsFacade: NavigationMetricsFacade = NavigationMetricsFacade()
) : ViewModel() {

    private val browseItemAdapter = BrowseItemAdapter(dateFormatter, stringProvider, videoBookmarkManager = videoBookmarkManager)
    /**
     * Only setUpNextPanel and onCleared write this, so it is the one input callers can push into
     * the list.
     */
    private val upNextPanel = MutableLiveData<UpNextPanel>()

    /**
     * Recomputed on each emission of the zipped source. A null pair gives an empty list rather
     * than null, so observers always receive a list.
     */
    val items: LiveData<List<BrowseItem>> = upNextPanel.zip(browseWhileWatchingTemplate).map { pair ->
        pair?.let { (upNextPanel, template) -> adaptUpNextPanel(upNextPanel, template) }.orEmpty()
    }

    private fun adaptUpNextPanel(upNextPanel: UpNextPanel?, template: BrowseWhileWatchingTemplate?): List<BrowseItem> {
        // A missing template or a null flag means logos stay off, because only an exact true
        // passes the comparison.
        return browseItemAdapter.adapt(upNextPanel, isMvpdAuthenticated, template?.enableLogosOnThumbnails == true)
    }

    fun setUpNextPanel(upNextPanel: UpNextPanel?) {
        // Assigning value goes through MutableLiveData.setValue, which must run on the main
        // thread.
        this.upNextPanel.value = upNextPanel
    }

    fun userSwiped(title: String?) {
        swipeAnalyticsManager.onSwipeVertical(title)
    }

    fun resetSwipeTracking() {
        swipeAnalyticsManager.resetSwipeTracking()
    }

    /**
     * Sends two events in this order: item selected, then playback requested. The subtitle is
     * reported as the media item type and the page index is fixed at 1. Slide index, tray index
     * and tray count come from collectionItemMetadata.
     */
    fun userSelectedItem(videoItem: BrowseVideoItem, collectionItemMetadata: CollectionItemMetadata, collectionTitle: String?) {
        navigationMetricsFacade.trackPlaylistItemSelected(PlaylistItemSelectedData(
                actionType = PageActionType.WATCH,
                collectionName = collectionTitle,
                mediaItemTitle = videoItem.title,
                mediaItemType = videoItem.subTitle,
                locationOfSelection = PlaylistItemSelectedData.Location.PLAYLIST,
                uiElementUsedToSelect = PlaylistItemSelectedData.UIElementUsed.THUMBNAIL,
                playlistIndexNumberOfSlide = collectionItemMetadata.collectionItemIndex,
                playlistIndexOfSlideTray = collectionItemMetadata.collectionIndex,
                numberOfTraysOnPlaylistPage = collectionItemMetadata.collectionSize,
                pageIndexNumberOfThisPagePlaylist = 1))

        navigationMetricsFacade.trackPlaybackRequested(PlaybackRequestedMetricsData.Generic(
                videoFeedId = videoItem.id,
                title = videoItem.title,
                mediaItemType = videoItem.subTitle
        ))
    }

    class Factory(
        private val stringProvider: StringProvider = CommonStringsProvider,
        private val dateFormatter: DateFormatter,
        private val videoBookmarkManager: VideoBookmarkManager = DefaultVideoBookmarkManager,
        private val isMvpdAuthenticated: Boolean = AuthManagerImpl.isAuthenticated(),
        private val browseWhileWatchingTemplate: LiveData<BrowseWhileWatchingTemplate>,
        private val swipeAnalyticsManager: SwipeAnalyticsManager = SwipeAnalyticsManager("Playlist Swipe"),
        private val navigationMetricsFacade: NavigationMetricsFacade = NavigationMetricsFacade()
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always returns a CollectionViewModel. Arguments are passed in
         * constructor order, even though this class lists stringProvider before dateFormatter.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CollectionViewModel(
                dateFormatter,
                stringProvider,
                videoBookmarkManager,
                isMvpdAuthenticated,
                browseWhileWatchingTemplate,
                swipeAnalyticsManager,
                navigationMetricsFacade) as T
        }
    }

    override fun onCleared() {
        // Drops the held panel when the view model is cleared.
        upNextPanel.value = null
    }
}
