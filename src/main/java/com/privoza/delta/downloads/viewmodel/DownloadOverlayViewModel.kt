/*
 * Builds the rows of a download overlay for a series or special detail screen: season entries come
 * from the detail model, and the videos for a season URL are fetched through the detail repository
 * and paired with any stored offline asset. All rows collect in one mutable list, which is posted
 * as a Status through currentItems. Paging and moving to the next season are shown as a load-more
 * row carrying the URL to pass back into loadVideos. getInitialData must run first, because it
 * sets id and fills seasons. The storage getters report used and remaining offline space.
 */
package com.privoza.delta.downloads.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.repository.DetailScreenRepository
import com.privoza.delta.downloads.adapter.DownloadEpisodeAdapter
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailScreenModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.GenericDetailsModel
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.SeasonItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadOverlayLoadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadOverlaySeasonItem
import com.privoza.delta.offlinevideo.ui.utils.DownloadSizeFormatter
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * The `when` and `if` checks below compare id against the same literal text, so these values pick
 * the series or special load path.
 */
const val SERIES_DETAIL = "series-detail"
const val SPECIAL_DETAIL = "special-detail"

class DownloadOverlayViewModel(
    application: Application,
    private val offlineVideoRepo: OfflineVideoRepository,
    private val detailScreenRepository: DetailScreenRepository,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val videoBookmarkManager: VideoBookmarkManager
) : AndroidViewModel(application) {

    companion object {
        /**
         * Full scale of deviceSpaceUsedProgress: 250 used and 750 remaining gives 1000 * 0.25 =
         * 250.
         */
        const val SPACE_PROGRESS_MAX = 1000
    }

    /**
     * Set by getInitialData, and "" when the model is not a GenericDetailsModel; reading it
     * earlier throws because it is lateinit.
     */
    lateinit var id: String

    /**
     * Season rows in panel order. The first is loaded at start, and each later one is appended
     * once the season before it has no next page.
     */
    private val seasons: MutableList<DownloadOverlaySeasonItem> =  arrayListOf()

    private val currentItemsList: MutableList<DownloadItem> = arrayListOf()
    private val currentItemsData = MutableLiveData<Status<List<DownloadItem>>>()
    /**
     * Used as the error when no throwable is given, and its message is also the log text.
     */
    private val defaultDownloadException = Exception("An error occurred while updating episodes")
    private val compositeDisposable = CompositeDisposable()
    private val downloadSizeFormatter = DownloadSizeFormatter()

    val currentItems: LiveData<Status<List<DownloadItem>>>
        get() = currentItemsData

    /**
     * Posts Loading before any work, so observers see a spinner even when the id leads straight to
     * an error.
     */
    fun getInitialData(detailScreen: DetailScreenModel) {
        currentItemsData.postValue(Status.Loading)

        id = (detailScreen as? GenericDetailsModel)?.id ?: ""

        when(id) {
            "series-detail" -> downloadSeries(id, detailScreen)
            "special-detail" -> downloadSpecial(id, detailScreen)
            else -> onLoadError()
        }
    }

    private fun downloadSpecial(id: String, detailScreen: DetailScreenModel) {
        // A special takes the items of the first panel; each becomes a season row titled with its
        // ShowItem name, or "", with its refId as the URL.
        val items = detailScreen.panels?.members?.getOrNull(0)?.items?.members
        if(!items.isNullOrEmpty()) {
            items.forEach {
                seasons.add(DownloadOverlaySeasonItem((it as? ShowItem)?.name ?: "", it.refId))
            }
        }

        val season = seasons.firstOrNull()

        if(season != null) {
            // An empty URL is rejected here before the season row is added, so no header appears
            // for a season that cannot load.
            if(season.url.length > 0) {
                currentItemsList.add(season)
                loadVideos(id, season.url)
            } else {
                onLoadError()
            }
        } else {
            onLoadError()
        }
    }

    private fun downloadSeries(id: String, detailScreen: DetailScreenModel) {
        // A series takes only the SeasonItem entries of the second panel. A missing episodes refId
        // gives "", which loadVideos turns into an error.
        detailScreen.panels?.members?.getOrNull(1)?.items?.members?.filterIsInstance<SeasonItem>()?.forEach {
            seasons.add(
                DownloadOverlaySeasonItem(
                    getSeasonTitleFromHeadline(it.headline, it.getSeasonNumber()),
                    it.episodes?.refId ?: ""
                )
            )
        }

        val season = seasons.firstOrNull()

        if(season != null){
            // The season row is added before its videos, so its header comes before its episodes
            // in the list.
            currentItemsList.add(season)
            loadVideos(id, season.url)
        } else {
            onLoadError()
        }
    }

    private fun getSeasonTitleFromHeadline(headline: String?, seasonNumber: Int): String {
        // A null or blank headline falls back to the formatted season title built from
        // seasonNumber.
        return if(headline == null || headline.isBlank()) stringProvider.getString(R.string.detail_title_season_fmt, seasonNumber) else headline
    }

    /**
     * Public so a load-more row can request its URL. The id chooses between one item (special) and
     * a paged list (series).
     */
    fun loadVideos(id: String?, url: String) {
        if(url.isEmpty()) {
            onLoadError()
            return
        }

        if(id == "special-detail") {
            compositeDisposable.add(
                detailScreenRepository.getItem(url)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({
                        // Only the latest video of a ShowItem is added; a result of any other type
                        // posts nothing.
                        if(it is ShowItem) {
                            it.latest?.let { item ->
                                updateItem(item, null)
                            }
                        }
                    }, { throwable ->
                        onLoadError(throwable)
                        Timber.e(throwable, defaultDownloadException.message)
                    })
            )
        } else if (id == "series-detail"){
            compositeDisposable.add(
                detailScreenRepository.getItems(url)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({
                        val items = it.members
                        // A null next link means this season has no more pages, which lets
                        // updateItems move on to the next season.
                        val nextUrl = it.paginationView?.next
                        updateItems(items, nextUrl)
                    }, { throwable ->
                        onLoadError(throwable)
                        Timber.e(throwable, defaultDownloadException.message)
                    })
            )
        } else {
            onLoadError()
        }
    }

    /**
     * postValue lets this be called off the main thread.
     */
    private fun onLoadError(throwable: Throwable? = null) {
        currentItemsData.postValue(Status.Error(throwable ?: defaultDownloadException))
    }

    private fun updateItem(item: VideoItem, nextPageUrl: String?) {
        val adapter = DownloadEpisodeAdapter(videoBookmarkManager)
        // A video with no stored asset is still adapted, with null as the asset.
        val downloadItem = offlineVideoRepo.getByAssetId(item.id)?.let {
            adapter.adaptAssetToDownloadOverlayEpisodeItem(it, item)
        } ?: adapter.adaptAssetToDownloadOverlayEpisodeItem(null, item)

        currentItemsList.add(downloadItem)
        // Each update adds one load-more row at the end, then new rows go after it. So [S1, e1,
        // Load(p2)] plus e2 becomes [S1, e1, Load, e2]; removing Load and adding Load(p3) keeps a
        // single trailing load-more row.
        val loadMore = currentItemsList.firstOrNull { it is DownloadOverlayLoadItem }

        if(loadMore != null) {
            currentItemsList.remove(loadMore)
        }
        if(nextPageUrl == null) {
            // The next season is the first one not yet in the list. When every season is present,
            // no load-more row is added and the list ends.
            val season = seasons.firstOrNull{!currentItemsList.contains(it)}
            if(season != null) {
                currentItemsList.add(season)
                currentItemsList.add(DownloadOverlayLoadItem(season.url))
            }
        } else {
            currentItemsList.add(DownloadOverlayLoadItem(nextPageUrl))
        }

        currentItemsData.postValue(Status.Success(currentItemsList))
    }

    private fun updateItems(items: List<AbstractItem>, nextPageUrl: String?) {
        val adapter = DownloadEpisodeAdapter(videoBookmarkManager)
        items.forEach {
            if (it is VideoItem) {
                // Same pairing as updateItem, applied only to the VideoItem members of the page;
                // other item types are dropped.
                val downloadItem = offlineVideoRepo.getByAssetId(it.id)?.let {asset ->
                        adapter.adaptAssetToDownloadOverlayEpisodeItem(asset, it)
                } ?: adapter.adaptAssetToDownloadOverlayEpisodeItem(null, it)

                currentItemsList.add(downloadItem)
            }
        }

        // Same load-more rotation as updateItem: the old row is removed and a new one is appended
        // after the page's videos.
        val loadMore = currentItemsList.firstOrNull { it is DownloadOverlayLoadItem }

        if (loadMore != null) {
            currentItemsList.remove(loadMore)
        }

        if (nextPageUrl == null) {
            val season = seasons.firstOrNull { !currentItemsList.contains(it) }
            if (season != null) {
                currentItemsList.add(season)
                currentItemsList.add(DownloadOverlayLoadItem(season.url))
            }
        } else {
            currentItemsList.add(DownloadOverlayLoadItem(nextPageUrl))
        }

        currentItemsData.postValue(Status.Success(currentItemsList))
    }

    override fun onCleared() {
        // Disposing pending requests stops their callbacks from posting after the ViewModel is
        // gone.
        compositeDisposable.clear()
    }

    fun refreshItems() {
        // Sets the value synchronously, which LiveData allows only on the main thread. It
        // republishes the current rows without loading.
        currentItemsData.value = Status.Success(currentItemsList)
    }

    val infoHeaderText: String
        get() {
            // Both sizes go through the same formatter, so the header shows them in matching
            // units.
            val storageUsed =
                downloadSizeFormatter.getFormattedDownloadSize(stringProvider, offlineVideoRepo.getStorageUsed().toFloat())
            val storageRemaining =
                downloadSizeFormatter.getFormattedDownloadSize(
                    stringProvider,
                    offlineVideoRepo.getAllowableStorageRemaining().toFloat()
                )
            return stringProvider.getString(R.string.download_overlay_space_fmt, storageUsed, storageRemaining)
        }

    val deviceSpaceUsedProgress: Int
        get() {
            val used = offlineVideoRepo.getStorageUsed().toFloat()
            val deviceRemaining = offlineVideoRepo.getAllowableStorageRemaining()
            val deviceTotal = used + deviceRemaining
            // For example, 300 used and 700 remaining gives 300. With nothing used and nothing
            // remaining, 0/0 is NaN and toInt() yields 0.
            return (SPACE_PROGRESS_MAX * (used / deviceTotal)).toInt()
        }
}
