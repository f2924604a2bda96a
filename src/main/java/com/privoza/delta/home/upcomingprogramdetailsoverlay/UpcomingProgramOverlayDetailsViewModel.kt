/*
 * Backs an overlay about an upcoming program by exposing the program's details to the view and
 * loading its detail screen in the background as soon as the view model is created. Most getters
 * read the model and turn null into an empty string. The background load looks for the show behind
 * the program, stores its id in showItemId and builds a favorites view model from it.
 * remindUserOfUpcomingProgram reads that id, and getFavoritingState hands the favorites view model
 * to subscribers. Instances are meant to come from Factory.getViewModel, so that one instance is
 * kept per activity.
 */
package com.privoza.delta.home.upcomingprogramdetailsoverlay

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.datamanager.ContentService
import com.privoza.delta.favorites.FavoritesFactory
import com.privoza.delta.favorites.FavoritesViewModel
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.ShowItem
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class UpcomingProgramOverlayDetailsViewModel(private val item: UpcomingProgramDetailsModel, private val profileManager: ProfileManager, private val notificationManager: NotificationManagerCompat, private val contentService: ContentService) : ViewModel() {
    /**
     * Holds the detail-screen request; getShowId disposes it before starting a new one, and
     * onCleared disposes it.
     */
    private var configDisposable: Disposable? = null

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE) val noShowForItem = "noShowForItem"
    /**
     * Starts equal to noShowForItem and changes only when the load finds a ShowItem, so comparing
     * the two tells whether a show id is known yet.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE) var showItemId = "noShowForItem"
    private var favoriteViewModel: FavoritesViewModel? = null

    /**
     * A BehaviorSubject replays the latest view model to subscribers that arrive after the load
     * finishes; it emits nothing if the load fails or finds no ShowItem.
     */
    private val favoritesBehaviorSubject: Subject<FavoritesViewModel> = BehaviorSubject.create()

    sealed class ShowNavigationState {
        object Disabled : ShowNavigationState()
        data class Enabled(val buttonLabel: String, val navigationArgs: Bundle?) : ShowNavigationState()
    }

    /**
     * These getters map a missing value to "", so views never receive null.
     */
    val networkLogoUrl: String
        get() = item.networkLogoUrl ?: ""

    fun getKeyArtImageUrl(): String {
        return item.keyArtImageUrl ?: ""
    }

    fun getTitle(): String {
        return item.title
    }

    fun getSubtitle(): String {
        return item.subTitle
    }

    fun getMetaData(): CharSequence {
        return item.metaData ?: ""
    }

    fun getTime(): String {
        return item.startTime ?: ""
    }

    fun getDescription(): String {
        return item.description ?: ""
    }

    fun getGotoShowButtonLabel(): String {
        return item.gotoShowLabel ?: ""
    }

    /**
     * An empty URL counts the same as a missing one, so "" gives false.
     */
    fun hasDetailsPage(): Boolean {
        return !item.detailScreenUrl.isNullOrEmpty()
    }

    fun getDetailScreenUrl(): String {
        return item.detailScreenUrl ?: ""
    }

    fun canSetReminder(): Boolean {
        return item.supportsReminders
    }

    fun isVodAvailable(): Boolean {
        return item.isVodAvailable
    }

    fun getFavoritingState(): Observable<FavoritesViewModel> {
        return favoritesBehaviorSubject
    }

    fun remindUserOfUpcomingProgram() {
        // Does nothing when notifications are off or before the show id has loaded; a call made
        // too early is not retried later.
        if(notificationManager.areNotificationsEnabled() && noShowForItem != showItemId) {
            profileManager.addReminder(showItemId)
        }
    }

    /**
     * Example: with isVodAvailable true and detailScreenUrl "", hasDetailsPage is false, so the
     * result is Disabled. Both must be true to get Enabled.
     */
    fun getNavigationState(): ShowNavigationState {
        return if (isVodAvailable() && hasDetailsPage()) {
            ShowNavigationState.Enabled(getGotoShowButtonLabel(), getShowNavigationArgsBundle())
        } else {
            ShowNavigationState.Disabled
        }
    }

    fun getShowNavigationArgsBundle(): Bundle? {
        // Enabled is only built after hasDetailsPage passed, so there this always returns a
        // bundle; null reaches only direct callers.
        if(hasDetailsPage()) {
            return bundleOf(
                    "season_number" to item.seasonNumber,
                    "collection_title" to item.title,
                    "collection_type" to item.collectionType,
                    "series type" to item.seriesType,
                    "ARG_DATA" to item.detailScreenUrl,
                    "ref_id" to item.refId
            )
        }
        return null
    }

    // Loads the detail screen and takes the show id from the first item of the first panel.
    private fun getShowId() {
        if (!item.detailScreenUrl.isNullOrEmpty()) {
            configDisposable?.dispose()
            configDisposable = contentService.getDetailScreen(item.detailScreenUrl)
                    .subscribeOn(AppSchedulerProvider.io())
                    .observeOn(AppSchedulerProvider.ui())
                    .subscribe({ categoryDetailsScreen: CategoryDetailsScreen ->
                        val firstItem: AbstractItem? = categoryDetailsScreen.panels?.members
                                ?.takeIf { it.isNotEmpty() }
                                ?.get(0)
                                ?.items?.members
                                ?.takeIf { it.isNotEmpty() }
                                ?.get(0)

                        // Only a ShowItem sets the id and favorites; any other first item is
                        // logged with the sentinel id.
                        when (firstItem) {
                            is ShowItem -> {
                                showItemId = firstItem.id
                                setUpFavoritesViewModel(firstItem)
                            }
                        }

                        Timber.i("ShowItemId $showItemId")
                    },
                            { throwable: Throwable ->
                                Timber.e(throwable, "Unable to obtain the show id.")
                            }
                    )
        }
    }

    private fun setUpFavoritesViewModel(show: ShowItem) {
        val favoritesFactory = FavoritesFactory()
        // Builds the favorites view model from the show's favoritable items and the profile's
        // current favorites list.
        favoriteViewModel = favoritesFactory.produceFavoritesViewModelFromFavoritableItem(
                profileManager, profileManager.getFavoritesList(), show.favoritableItems, AppSchedulerProvider).create(FavoritesViewModel::class.java)

        favoriteViewModel?.also { favoritesBehaviorSubject.onNext(it) }
    }

    /**
     * Keeps the constructor arguments because ViewModelProvider, not the caller, constructs the
     * view model.
     */
    class Factory(
            private val details: UpcomingProgramDetailsModel,
            private val profileManager: ProfileManager,
            private val notificationManager: NotificationManagerCompat,
            private val contentService: ContentService
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = UpcomingProgramOverlayDetailsViewModel(details, profileManager, notificationManager, contentService) as T

        companion object {
            @JvmStatic
            fun getViewModel(activity: FragmentActivity,
                             details: UpcomingProgramDetailsModel,
                             profileManager: ProfileManager,
                             contentService: ContentService): UpcomingProgramOverlayDetailsViewModel {
                val notificationManager  = NotificationManagerCompat.from(activity)
                val factory = Factory(details, profileManager, notificationManager, contentService)
                // Scoped to the activity, so a later call returns the existing instance; details
                // passed on that call are ignored and the load does not run again.
                return ViewModelProvider(activity, factory).get(UpcomingProgramOverlayDetailsViewModel::class.java)
            }
        }
    }

    override fun onCleared() {
        // Stops a pending load from calling back into a cleared view model.
        configDisposable?.dispose()
    }

    /**
     * Placed after all property initialisers, which Kotlin runs in order, so every field exists
     * before the load starts.
     */
    init {
        getShowId()
    }
}
