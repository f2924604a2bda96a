/*
 * Holds the watch screen's state as LiveData. loadVideo fetches a video item through the player
 * repository, and a non-null result goes to updateVideoInfo, which publishes video info first and
 * then the background image URL. browseWhileWatchingTemplate switches to a new template source
 * each time video info changes. loadTvProviderLogo separately publishes a logo configuration. Each
 * Rx request subscribes on the io scheduler and delivers on the ui scheduler, and is kept in one
 * CompositeDisposable that onCleared clears.
 */
package com.privoza.delta.watch.ui.app.watch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.authentication.decorator.AuthManagerDecorator
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseTemplateType
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseWhileWatchingTemplate
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseWhileWatchingTemplateAdapter
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.adaptAsLiveData
import com.privoza.delta.common.navigation.NavigationOrigin
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.mvpd.MvpdLogoConfiguration
import com.privoza.delta.datamanager.PlayerRepository
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.item.VideoItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class WatchViewModel(
    private val playerRepository: PlayerRepository,
    private val schedulerProvider: SchedulerProvider,
    private val browseWhileWatchingTemplateAdapter: BrowseWhileWatchingTemplateAdapter,
    private val authManager: AuthManagerDecorator
) : ViewModel() {

    companion object {
        /**
         * shouldShowProviderLogo treats a logo URL equal to this value as not authenticated.
         */
        private const val NOT_AUTHED = "not_authenticated"
    }

    /**
     * Always builds a WatchViewModel from the four dependencies, whatever modelClass is requested.
     */
    class Factory(
        private val playerRepository: PlayerRepository,
        private val schedulerProvider: SchedulerProvider,
        private val browseWhileWatchingTemplateAdapter: BrowseWhileWatchingTemplateAdapter,
        private val authManager: AuthManagerDecorator
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Unchecked cast, so it succeeds only when T is WatchViewModel or a supertype of it.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            WatchViewModel(playerRepository, schedulerProvider, browseWhileWatchingTemplateAdapter, authManager) as T
    }

    /**
     * Collects the subscriptions from loadVideo and loadTvProviderLogo so that onCleared can
     * dispose of them together.
     */
    private val compositeDisposable = CompositeDisposable()

    private val mutableVideoInfo = MutableLiveData<VideoInfo>()

    private val mutableTvProviderLogo = MutableLiveData<MvpdLogoConfiguration>()

    /**
     * switchMap stops observing the previous template source whenever a new VideoInfo arrives, so
     * only the template for the latest playback type is emitted.
     */
    val browseWhileWatchingTemplate: LiveData<BrowseWhileWatchingTemplate> = mutableVideoInfo.switchMap {
        val playbackType = BrowseTemplateType.fromPlaybackType(it?.playbackType)
        browseWhileWatchingTemplateAdapter.adaptAsLiveData(playbackType, schedulerProvider)
    }

    /**
     * Holds the item's still image, falling back to the series still and then to an empty string.
     */
    private val mutableBackgroundImageUrl = MutableLiveData<String>()

    private val mutableIsBrowseEnabled = MutableLiveData<Boolean>()
    val isBrowseEnabled: LiveData<Boolean>
        get() = mutableIsBrowseEnabled

    /**
     * A plain field rather than LiveData, so nothing is notified when it changes.
     */
    private var isAudioOnlyEnabled = false

    /**
     * Remembered so that callers of updateVideoInfo who omit the origin get the one from the most
     * recent loadVideo.
     */
    private val latestNavigationOrigin = MutableLiveData<NavigationOrigin>()

    fun enableBrowse(enable: Boolean) {
        mutableIsBrowseEnabled.value = enable
    }

    /**
     * The origin is recorded before the request starts. A failed load is only logged and leaves
     * video info unchanged.
     */
    fun loadVideo(playbackType: PlaybackTypeWithData, navigationOrigin: NavigationOrigin) {
        latestNavigationOrigin.value = navigationOrigin
        compositeDisposable.add(
            playerRepository.getVideoItemFromPlayerScreenUrl(playbackType)
                .toObservable()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onVideoLoaded(it, playbackType, navigationOrigin) },
                    { Timber.e(it, "Error loading video") }
                )
        )
    }

    /**
     * A null item is dropped, so observers see no update.
     */
    private fun onVideoLoaded(videoItem: VideoItem?, playbackType: PlaybackTypeWithData, navigationOrigin: NavigationOrigin) {
        videoItem?.let { updateVideoInfo(videoItem, playbackType, navigationOrigin) }
    }

    /**
     * If loadVideo has never been called, the default origin is NavigationOrigin.UNKNOWN.
     */
    fun updateVideoInfo(videoItem: VideoItem, playbackType: PlaybackTypeWithData, navigationOrigin: NavigationOrigin = latestNavigationOrigin.value ?: NavigationOrigin.UNKNOWN) {
        mutableVideoInfo.value = VideoInfo(playbackType, videoItem, navigationOrigin)
        // Runs after video info is set, so the background URL always matches the item just
        // published.
        updateBackgroundImageUrl(videoItem)
    }

    val videoInfo = mutableVideoInfo as LiveData<VideoInfo>

    private fun updateBackgroundImageUrl(videoItem: VideoItem) {
        val images = videoItem.getItemImages()
        val backgroundImage = images.still ?: ""
        val seriesBackgroundImage = images.seriesStill
        // Examples: a still of "a.jpg" gives "a.jpg"; a null or blank still such as "  " gives the
        // series still; if both are missing, the result is "".
        mutableBackgroundImageUrl.value = if (!backgroundImage.isBlank()) backgroundImage else seriesBackgroundImage ?: ""
    }

    val backgroundImageUrl = mutableBackgroundImageUrl as LiveData<String>

    /**
     * Each call adds another subscription. On error, it still publishes an empty URL with the flag
     * false, so observers always get a value.
     */
    fun loadTvProviderLogo() {
        compositeDisposable.add(
            authManager.getProviderLogoUrl()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { url ->
                        val isAuthenticated = shouldShowProviderLogo(url)
                        // The URL is published even when the flag is false; only the flag reflects
                        // authentication.
                        mutableTvProviderLogo.value = MvpdLogoConfiguration(url, isAuthenticated)
                    },
                    {
                        Timber.w("Unable to get the auth provider logo url.")
                        mutableTvProviderLogo.value = MvpdLogoConfiguration("", false)
                    }
                )
        )
    }

    /**
     * True only when authentication has not expired and the URL is not the sentinel.
     */
    private fun shouldShowProviderLogo(url: String): Boolean {
        return !authManager.hasAuthExpired() && url != NOT_AUTHED
    }

    val tvProviderLogo = mutableTvProviderLogo as LiveData<MvpdLogoConfiguration>

    /**
     * Read directly from the adapter each time, not through LiveData.
     */
    fun getUserFacingTitle(): String? = browseWhileWatchingTemplateAdapter.userFacingTitle

    fun setAudioOnlyIsEnabled(isEnabled: Boolean) {
        isAudioOnlyEnabled = isEnabled
    }

    fun isAudioOnlyEnabled() = isAudioOnlyEnabled

    private val mutableIsEndCardEnabled = MutableLiveData<Boolean>()
    val isEndCardEnabled: LiveData<Boolean>
        get() = mutableIsEndCardEnabled

    fun enableEndCard(enable: Boolean) {
        mutableIsEndCardEnabled.value = enable
    }

    override fun onCleared() {
        // Disposes every pending subscription so that no result is delivered after the ViewModel
        // is cleared.
        compositeDisposable.clear()
    }
}
