/*
 * Backs an overlay for an upcoming program by exposing fields of one ItemViewData and deciding
 * whether its button is enabled. On creation it fetches category details for the detail URL. If
 * the first item of the first panel is a ShowItem, its id becomes the notification tag and a
 * FavoritesViewModel is published through a BehaviorSubject. cancelNotification relies on that
 * tag, so it does nothing until the fetch has succeeded. The nested factory's obtain scopes the
 * instance to the activity.
 */
package com.privoza.delta.home.upcomingprogramdetailsoverlay

import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.network.model.shared.item.ShowItem
import app.content2.ContentService
import app.coroutine.RxSchedulerProvider
import app.favorites.FavoriteStateResolver
import app.favorites.FavoritesViewModel
import logging.Logger
import app.network3.ProfileManager
import app.videodetail.ItemViewData

class UpcomingProgramDetailsViewModel(private val details: ItemViewData, private val profileManager: ProfileManager, private val notificationManager: NotificationManagerCompat, private val contentService: ContentService) : ViewModel() {

    // Placeholder tag kept until a show id has been resolved
    private val defaultNotificationTag = "noShowForItem"
    /**
     * Stays equal to the placeholder when the detail URL is empty, when the fetch fails or when
     * the first item is not a ShowItem; cancelNotification checks for that case.
     */
    var notificationTag = defaultNotificationTag
    private var disposable: io.reactivex.disposables.Disposable? = null
    /**
     * A BehaviorSubject replays the latest FavoritesViewModel, so a view that subscribes after the
     * fetch still receives it; it never emits if no show is found.
     */
    private val itemSubject: io.reactivex.subjects.Subject<FavoritesViewModel> = io.reactivex.subjects.BehaviorSubject.create()
    private var favoritesService: FavoritesViewModel? = null

    init {
        loadShowItem()
    }

    private fun loadShowItem() {
        val detailUrl = details.detailUrl
        if (detailUrl.isNullOrEmpty()) return
        // Drops any earlier fetch so that only one callback can update the tag.
        disposable?.dispose()
        disposable = contentService.fetchCategoryDetails(detailUrl)
            .subscribeOn(RxSchedulerProvider.backgroundScheduler())
            .observeOn(RxSchedulerProvider.mainScheduler())
            .subscribe({ screen ->
                val item = screen.panels?.members?.takeIf { it.isNotEmpty() }?.get(0)?.items?.members?.takeIf { it.isNotEmpty() }?.firstOrNull()
                if (item is ShowItem) {
                    notificationTag = item.id
                    publishFavoritesService(item)
                }
                // Logs the placeholder when no show was found.
                Logger.logger.debug("ShowItemId $notificationTag")
            }, { e ->
                Logger.logger.error(e, "Unable to obtain the show id.")
            })
    }

    private fun publishFavoritesService(item: ShowItem) {
        val favoriteState = FavoriteStateResolver().buildFavoriteStateFromItems(profileManager, profileManager.favoriteItems, item.favoritableItems, RxSchedulerProvider)
        favoritesService = favoriteState.create(FavoritesViewModel::class.java)
        favoritesService?.let { itemSubject.onNext(it) }
    }

    fun getIsStandalone() = details.isStandalone

    fun getTitle() = details.description.orEmpty()

    fun getDataArg() = details.detailUrl.orEmpty()

    fun getFavoritesObservable(): io.reactivex.Observable<FavoritesViewModel> = itemSubject

    fun getSubtitle() = details.ctaLabel.orEmpty()

    fun getDescription() = details.imageUrl.orEmpty()

    fun getBadge(): CharSequence = details.metadata ?: ""

    fun getButtonState(): OverlayState {
        return when {
            // Example: isVodAvailable true with a null detailUrl gives an empty data arg, so the
            // result is Disabled. When both hold, buildNavigationArgs is non-null in this branch.
            getIsEnabled() && getHasDataArg() ->
                OverlayState.Enabled(getSubtitle(), buildNavigationArgs())
            else ->
                OverlayState.Disabled
        }
    }

    fun getImageUrl(): String = details.networkLogo.orEmpty()

    fun buildNavigationArgs(): Bundle? {
        return if (getHasDataArg()) {
            bundleOf("season_number" to details.seasonNumber, "collection_title" to details.title, "collection_type" to details.collectionType, "series type" to details.seriesType, "ARG_DATA" to details.detailUrl, "ref_id" to details.refId)
        } else null
    }

    fun getCollectionId() = details.subtitle

    fun getSeriesType() = details.airDate.orEmpty()

    fun getCollectionTitle() = details.title

    fun getHasDataArg() = !getDataArg().isEmpty()

    fun getIsEnabled() = details.isVodAvailable

    sealed class OverlayState {
        data class Enabled(val buttonLabel: String, val navigationArgs: Bundle?) : OverlayState()
        object Disabled : OverlayState()
    }

    fun cancelNotification() {
        // Both checks must pass: with notifications off, or with the tag still the placeholder,
        // nothing is cancelled.
        if (notificationManager.areNotificationsEnabled() && defaultNotificationTag != notificationTag) {
            profileManager.cancelNotification(notificationTag)
        }
    }

    override fun onCleared() {
        // Stops a pending fetch so its callbacks do not run after the ViewModel is cleared.
        disposable?.dispose()
    }

    class UpcomingProgramDetailsViewModelFactory(private val details: ItemViewData, private val profileManager: ProfileManager, private val notificationManager: NotificationManagerCompat, private val contentService: ContentService) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is ignored and this always builds UpcomingProgramDetailsViewModel, so the
         * unchecked cast holds only when that class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return UpcomingProgramDetailsViewModel(details, profileManager, notificationManager, contentService) as T
        }

        companion object {
            fun obtain(activity: FragmentActivity, details: ItemViewData, profileManager: ProfileManager, contentService: ContentService): UpcomingProgramDetailsViewModel {
                val notificationManager = NotificationManagerCompat.from(activity)
                // ViewModelProvider uses the factory only when the activity holds no instance yet.
                // Later calls return the existing one, and the details passed to them are not
                // applied.
                return ViewModelProvider(activity, UpcomingProgramDetailsViewModelFactory(details, profileManager, notificationManager, contentService)).get(UpcomingProgramDetailsViewModel::class.java)
            }
        }
    }

}
