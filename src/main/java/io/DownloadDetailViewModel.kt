/*
 * Builds the episode list shown for one downloadable title and publishes it to observers as
 * Status2 values. loadDetail picks a path from the model's id: series read season entries from the
 * second panel, while movies and specials read entries from the first panel. The first entry's url
 * is then fetched through loadPanelItems on the io scheduler. Results arrive on the ui scheduler
 * in addEpisodeItems or addEpisodeItem, which append tiles to the shared displayItems list, swap
 * its trailing UrlTile marker and post the whole list. seasonEntries is only appended to, and
 * disposables keeps every request until onCleared.
 */
package io

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailScreenModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.GenericDetailsModel
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.SeasonItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import logging.AppLogger
import app.offlinevideo.DownloadItemMapper
import app.download.model.OfflineManager
import app.resources15.StringResources
import io.reactivex.Single
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.result.Status2
import ui.tiles.BaseTile
import ui.tiles.TitledUrlTile
import ui.tiles.UrlTile
import com.privoza.delta.datamanager.DataManagerImpl
import com.privoza.delta.offlinevideo.ui.utils.DownloadSizeFormatter

class DownloadDetailViewModel(
        application: Application,
        private val offlineVideoRepo: OfflineManager,
        private val networkManager: Single<NetworkManager>,
        private val schedulerProvider: SchedulerProvider,
        private val stringProvider: StringProvider,
        private val videoBookmarkManager: VideoBookmarkManager) : AndroidViewModel(application) {

    companion object {}

    /**
     * Set by loadDetail to the model's id, or to an empty string when the model is not a
     * GenericDetailsModel; that value selects the loading path.
     */
    lateinit var id: String

    /**
     * Season header tiles in panel order; any entry not yet in displayItems is a season still to
     * be appended once paging of the current one ends.
     */
    private val seasonEntries: MutableList<TitledUrlTile> = ArrayList()
    /**
     * The list handed to the UI: a season header, its episode tiles, and so on, with at most one
     * UrlTile marker at the end holding the url to load next.
     */
    private val displayItems: MutableList<BaseTile> = ArrayList()
    /**
     * Carries Loading, Success with the whole displayItems list, or Error; it is assigned directly
     * on the main thread and posted only by publishItems.
     */
    private val resultLiveData: MutableLiveData<Status2> = MutableLiveData()
    /**
     * Posted whenever a path fails without a throwable of its own, such as an unknown id, no
     * seasons or an empty url.
     */
    private val defaultError: Exception = Exception("An error occurred while updating episodes")
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val helper = DownloadSizeFormatter()

    /**
     * Appends a single video; the movie and special callers always pass a null nextUrl, so the
     * next unlisted season entry, if any, follows it with its own marker.
     */
    private fun addEpisodeItem(item: VideoItem,
                               nextUrl: String?) {
        val downloadItemMapper = DownloadItemMapper(videoBookmarkManager)
        val downloadableAsset = offlineVideoRepo.getAsset(item.id)
        // Prefers a tile built from the stored offline asset; if there is no asset or that mapping
        // returns null, the tile is built from the network item alone.
        val watchedItem = (if (downloadableAsset != null) downloadItemMapper.toDownloadItem(downloadableAsset, item) else null)
                ?: downloadItemMapper.toDownloadItem(videoItem = item)
        displayItems.add(watchedItem)
        // Replace the paging marker with the next page, or with the next season once paging is done
        displayItems.firstOrNull { it is UrlTile }?.let { displayItems.remove(it) }
        // With no next page, the first season entry not yet in the list (checked with contains) is
        // appended with a marker for its url; if every season is listed, the list ends with no
        // marker.
        if (nextUrl == null) {
            seasonEntries.firstOrNull() { !displayItems.contains(it) }
                    ?.let {
                        displayItems.add(it)
                        displayItems.add(UrlTile(it.url))
                    }
        } else {
            displayItems.add(UrlTile(nextUrl))
        }
        // LiveData value assignment requires the main thread; callers reach this method through
        // observeOn(schedulerProvider.ui()) in loadPanelItems.
        resultLiveData.value = Status2.SuccessStatus(displayItems)
    }

    /**
     * Page handler for series: appends a tile for each VideoItem on the page and skips other item
     * types, then updates the trailing marker.
     */
    private fun addEpisodeItems(items: List<AbstractItem>,
                                nextUrl: String?) {
        // An empty page returns before the marker swap, so the old UrlTile stays and no new
        // Success is posted.
        if (items.isEmpty())
            return
        val downloadItemMapper = DownloadItemMapper(videoBookmarkManager)
        for (it in items) {
            if (it is VideoItem) {
                val downloadableAsset = offlineVideoRepo.getAsset(it.id)
                val watchedItem = (if (downloadableAsset != null) downloadItemMapper.toDownloadItem(downloadableAsset, it) else null)
                        ?: downloadItemMapper.toDownloadItem(videoItem = it)
                displayItems.add(watchedItem)
            }
        }
        displayItems.firstOrNull { it is UrlTile }?.let { displayItems.remove(it) }
        // Example: [Season 1, ep1, UrlTile(page 2)] plus a last page with ep2 becomes [Season 1,
        // ep1, ep2, Season 2, UrlTile(Season 2 url)].
        if (nextUrl == null) {
            seasonEntries.firstOrNull() { !displayItems.contains(it) }
                    ?.let {
                        displayItems.add(it)
                        displayItems.add(UrlTile(it.url))
                    }
        } else {
            displayItems.add(UrlTile(nextUrl))
        }
        resultLiveData.value = Status2.SuccessStatus(displayItems)
    }

    /**
     * Series seasons come from the second panel, and only SeasonItem members are used; a season
     * without an episodes reference gets an empty url, which loadPanelItems rejects with an error.
     */
    private fun loadSeriesDetail(id: String, model: DetailScreenModel) {
        model.panels?.members?.getOrNull(1)?.items?.members?.filterIsInstance<SeasonItem>()?.forEach {
            val title = seasonTitle(it.headline, it.getSeasonNumber())
            val refId = it.episodes?.refId ?: ""
            seasonEntries += TitledUrlTile(title, refId)
        }
        // The first season is shown as a header and its episodes are fetched at once; with no
        // seasons, the default error is posted.
        val seasonItem = seasonEntries.firstOrNull()
        if (seasonItem != null) {
            displayItems.add(seasonItem)
            loadPanelItems(id, seasonItem.url)
        } else {
            postError(null)
        }
    }

    /**
     * Movies and specials read every member of the first panel; members that are not ShowItem get
     * an empty title, and each member's refId becomes the url to fetch.
     */
    private fun loadShowPanel(id: String, model: DetailScreenModel) {
        model.panels?.members?.getOrNull(0)?.items?.members?.forEach {
            val title = (it as? ShowItem)?.name ?: ""
            val refId = it.refId
            seasonEntries += TitledUrlTile(title, refId)
        }
        val seasonItem = seasonEntries.firstOrNull()
        if (seasonItem != null) {
            // An empty first url is rejected here, before any request, by posting the default
            // error.
            if (seasonItem.url.isNotEmpty()) {
                displayItems.add(seasonItem)
                loadPanelItems(id, seasonItem.url)
            } else {
                postError(null)
            }
        } else {
            postError(null)
        }
    }

    /**
     * Uses the formatted season string with the number when the headline is null or blank;
     * otherwise the headline is used as it is.
     */
    private fun seasonTitle(title: String?,
                            number: Int): String {
        if (title.isNullOrBlank()) {
            return stringProvider.getString(StringResources.detail_title_season_fmt, number)
        } else {
            return title
        }
    }

    /**
     * A null error is replaced by defaultError, so observers always receive a throwable.
     */
    private fun postError(error: Throwable?) {
        val errorToPost = error ?: defaultError
        resultLiveData.value = Status2.ErrorStatus(errorToPost)
    }

    /**
     * Uses postValue, so it may be called from any thread; it republishes the current list without
     * changing it.
     */
    fun publishItems() = resultLiveData.postValue(Status2.SuccessStatus(displayItems))

    fun getItemsLiveData(): LiveData<Status2> = resultLiveData

    /**
     * Share of used plus available space, in thousandths. For example, 2 used and 6 available
     * gives 2 / 8 * 1000 = 250; toInt truncates any fraction.
     */
    fun getProgressPermille(): Int {
        val used = offlineVideoRepo.getStorageUsed().toFloat()
        val available = offlineVideoRepo.getAvailableSpace().toFloat()

        return (used / (available + used) * 1000).toInt()
    }

    /**
     * The second value in the text is the available space, not used plus available; both values go
     * through the same formatter.
     */
    fun getStorageText(): String {
        val used = helper.getFormattedDownloadSize(stringProvider, offlineVideoRepo.getStorageUsed().toFloat())
        val total = helper.getFormattedDownloadSize(stringProvider, offlineVideoRepo.getAvailableSpace().toFloat())
        return stringProvider.getString(StringResources.download_overlay_space_fmt, used, total)
    }

    /**
     * Posts Loading first, then dispatches on the id; any other id, including the empty string
     * from a non-GenericDetailsModel, ends in the default error.
     */
    fun loadDetail(detailScreen: DetailScreenModel) {
        resultLiveData.value = Status2.LoadingStatus
        id = (detailScreen as? GenericDetailsModel)?.id ?: ""
        when (id) {
            "series-detail" -> loadSeriesDetail(id, detailScreen)
            "movie-detail",
            "special-detail" -> loadShowPanel(id, detailScreen)
            else -> {
                postError(null)
            }
        }
    }

    /**
     * Resolves the NetworkManager and fetches one item. The transformer is applied to an
     * Observable, hence toObservable before compose, and singleOrError turns the result back into
     * a Single that fails unless exactly one value arrives.
     */
    fun fetchMovieItems(url: String): Single<AbstractItem> =
            networkManager
                    .flatMap { networkManager -> networkManager.getItem(url)}
                    .toObservable()
                    .compose(DataManagerImpl.updateVideoCustomFieldsForAbstractItems())
                    .singleOrError()

    /**
     * Same chain as fetchMovieItems but for a page of items, whose members and paginationView.next
     * drive addEpisodeItems.
     */
    fun fetchSeriesItems(url: String) : Single<Items> =
            networkManager
                    .flatMap { networkManager -> networkManager.getItemsList(url)}
                    .toObservable()
                    .compose(DataManagerImpl.updateVideoCustomFieldsForItems())
                    .singleOrError()


    /**
     * Loads one url for the given id and feeds the result to the list builders; errors are posted
     * and logged, and each subscription is kept in disposables.
     */
    fun loadPanelItems(id: String?,
                       url: String) {
        // An empty url, as from a season with no episodes reference, posts the default error and
        // starts no request.
        if (url.isEmpty()) {
            postError(null)
            return
        }
        when (id) {
            "series-detail" -> {
                disposables.add(fetchSeriesItems(url)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(Consumer { it ->
                            val items = it.members
                            val nextUrl = it.paginationView?.next
                            addEpisodeItems(items, nextUrl)
                        }, Consumer { it ->
                            postError(it)
                            AppLogger.error(it, "An error occurred while updating episodes")
                        }))
            }
            "movie-detail" -> {
                disposables.add(fetchMovieItems(url)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(Consumer { it ->
                            if (it is ShowItem)
                                // Only a ShowItem with a latest video adds a tile; any other item,
                                // or a null latest, posts nothing, so the last status stays as it
                                // was.
                                it.latest?.let {
                                    addEpisodeItem(it, null)
                                }
                        }, Consumer { it ->
                            postError(it)
                            AppLogger.error(it, "An error occurred while updating movie")
                        }))
            }
            "special-detail"  -> {
                // Handled the same way as movie-detail; only the logged message differs.
                disposables.add(fetchMovieItems(url)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(Consumer { it ->
                            if (it is ShowItem)
                                it.latest?.let {
                                    addEpisodeItem(it, null)
                                }
                        }, Consumer { it ->
                            postError(it)
                            AppLogger.error(it, "An error occurred while updating episodes")
                        }))
            }
            else -> postError(null)
        }
    }

    /**
     * Disposing stops pending callbacks from touching displayItems and the LiveData after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
