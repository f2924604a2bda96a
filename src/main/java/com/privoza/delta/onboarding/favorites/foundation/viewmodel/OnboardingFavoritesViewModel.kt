/*
 * Runs the onboarding favorites screen: it loads the onboarding feed through the NetworkManager
 * delivered by a Single, adapts the first panel into favoriteable items, and publishes a Status on
 * a subject the screen observes. Before publishing, items whose entitlements match the profile's
 * saved favorites are marked as pre-selected in FavoritesRepository. Taps toggle items in that
 * repository and record the net per-item change and the touched series types, which
 * onClickSaveFavorites hands to the screen event handler. Next pages come through getPageOfData on
 * a separate subject, and every network subscription is collected so onCleared can dispose it.
 */
package com.privoza.delta.onboarding.favorites.foundation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.model.FavoriteEvent
import com.privoza.delta.common.error.InvalidResponseException
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.util.dispose
import com.privoza.delta.common.util.isEmpty
import com.privoza.delta.eventhandler.OnboardingFavoritesScreenEventHandler
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteItemAdapter
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteableItemAdapter
import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableCategoryItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableSeriesItem
import com.privoza.delta.modeladaptation.shared.pagination.adapter.PaginationPageInfoAdapter
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.model.onboarding.OnboardingScreen
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.onboarding.favorites.foundation.adapter.FavoriteableViewModelAdapter
import com.privoza.delta.onboarding.favorites.foundation.view.uimodel.FavoriteableItemsResult
import com.privoza.delta.pagination.viewmodel.PaginationViewModel
import com.privoza.delta.profile.error.UserProfileNotLoggedInException

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import timber.log.Timber

/**
 * FavoritesRepository holds the selection state shared by every method here, and
 * favoriteableImageTargetWidthInPixels is passed on each time items are adapted into view models.
 */
class OnboardingFavoritesViewModel(
    private val favoritesRepository: FavoritesRepository,
    private val networkManagerSingle: Single<NetworkManager>,
    private val profileManager: ProfileManager,
    private val favoriteableImageTargetWidthInPixels: Int,
    private val onboardingFavoritesScreenEventHandler: OnboardingFavoritesScreenEventHandler,
    private val buildFlavor: BuildFlavor
) : ViewModel(), PaginationViewModel<FavoriteableItemsResult> {

    /**
     * AMAZON and PROD are compared, case-sensitively, against buildFlavor.gradleName to pick the
     * error message when the feed is unavailable.
     */
    private val AMAZON = "amazon"
    private val PROD = "prod"

    /**
     * The outcome of a save tap. Success carries the repository's favorite and unfavorite maps,
     * Error is used when no profile is logged in, and NoItemsSelected is used when the repository
     * reports no favorites.
     */
    sealed class SaveFavoritesResult {
        data class Success(val favorites: Map<String, FavoriteableItem>, val unfavorites: Map<String, FavoriteableItem>) : SaveFavoritesResult()
        data class Error(val error: Throwable) : SaveFavoritesResult()
        object NoItemsSelected : SaveFavoritesResult()
    }

    /**
     * A BehaviorSubject replays the latest feed status, so a screen that subscribes after the load
     * has finished still gets the result.
     */
    private val onboardingFeedSubject: Subject<Status<FavoriteableItemsResult>> = BehaviorSubject.create()
    /**
     * A PublishSubject delivers only to current subscribers, so a result emitted before the screen
     * subscribes is lost.
     */
    private val savedFavoritesSubject: Subject<SaveFavoritesResult> = PublishSubject.create()
    /**
     * One subject serves every page request, so a subscriber also receives the results of page
     * requests made later.
     */
    private val loadNextPageSubject: Subject<Status<FavoriteableItemsResult>> = PublishSubject.create()
    private var compositeDisposable = CompositeDisposable()
    /**
     * A series type is appended on every toggle and never removed, so turning the same series on
     * and then off adds its type twice.
     */
    private val favoritingTypesDelta: ArrayList<String> = ArrayList()
    /**
     * Keyed by item id, this holds only the net change since the screen opened: adding an item
     * stores a YES event, and removing it again deletes the entry instead of storing NO.
     */
    val favoritingUserChanges = HashMap<String, FavoriteEvent>()

    private val favoriteItemAdapter = FavoriteItemAdapter()
    private val favoriteableItemAdapter = FavoriteableItemAdapter()
    private val favoriteableViewModelAdapter = FavoriteableViewModelAdapter()
    private val paginationPageInfoAdapter = PaginationPageInfoAdapter()

    /**
     * Each call starts a new request and adds its subscription to compositeDisposable.
     */
    fun getOnboardingFeed() {
        // Stands in for the feed when loading fails, so the subscriber can report it
        val empty = OnboardingScreen()

        // firstOrError takes only the first emitted screen. Any error from the Single or the feed
        // is turned into the empty sentinel, so failures reach the success branch below.
        networkManagerSingle.flatMap { networkManager ->
            networkManager.getOnboardingFeed().firstOrError()
        }.onErrorReturn {
            Timber.e(it, "There was an error loading the onboarding data")
            empty
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onboardingScreen ->
                if (onboardingScreen != empty) {
                    // A null result from the adapter becomes an empty set, which means nothing is
                    // pre-selected.
                    val savedFavorites: Set<FavoriteItem> = favoriteItemAdapter.adaptFavoriteItemsToSet(profileManager.getFavoritesList()) ?: HashSet()

                    // Only the first panel is used. With no panel, null is passed to both
                    // adapters.
                    val panel = onboardingScreen.panels.members.firstOrNull()
                    val favoriteableItems: List<FavoriteableItem>? = favoriteableItemAdapter.adapt(panel)
                    // This runs before the view models are built, so the repository handed to the
                    // adapter already holds the pre-selected items.
                    onReceiveOnboardingFeed(favoriteableItems, savedFavorites)
                    val favoriteableItemsResult =
                        FavoriteableItemsResult(
                            favoriteableViewModelAdapter.adapt(
                                favoritesRepository,
                                favoriteableItems,
                                favoriteableImageTargetWidthInPixels
                            ),
                            paginationPageInfoAdapter.adapt(panel?.items?.paginationView)
                        )

                    // A Success status always carries a value built from the feed.
                    onboardingFeedSubject.onNext(Status.Success(favoriteableItemsResult))
                } else if (isProdBuild()) {
                    onboardingFeedSubject.onNext(Status.Error(Throwable("The onboarding feed was not available for this prod build")))
                } else if (isAmazonBuild()) {
                    onboardingFeedSubject.onNext(Status.Error(Throwable("The onboarding feed was not available for this amazon build.")))
                } else {
                    onboardingFeedSubject.onNext(Status.Error(Throwable("There was an error loading the onboarding data.  Check the config.")))
                }
            }, { throwable ->
                Timber.e(throwable, "There was an error in an Rx stream")
                // The screen always sees this network-oriented message here, whatever the
                // underlying throwable was.
                onboardingFeedSubject.onNext(Status.Error(Throwable("There was an error initializing the app.  Check your network connection.")))
            }).addTo(compositeDisposable)
    }

    /**
     * Exposes the BehaviorSubject as an Observable, so a subscriber immediately receives the
     * latest status if there is one.
     */
    fun getFavoriteableItemsResult(): Observable<Status<FavoriteableItemsResult>> {
        return onboardingFeedSubject
    }

    /**
     * For series and category items, the first entitlement found in savedFavorites causes the item
     * to be added once as pre-selected. Items of any other type, or with null entitlements, are
     * skipped, and a null list does nothing. Matching relies on the set's contains and therefore
     * on the entries' equality.
     */
    private fun onReceiveOnboardingFeed(favoriteableItems: List<FavoriteableItem>?, savedFavorites: Set<FavoriteItem>) {
        if (favoriteableItems == null) {
            return
        }

        favoriteableItems.forEach { favoriteableItem ->
            when (favoriteableItem) {
                is FavoriteableSeriesItem -> favoriteableItem.favoriteableEntitlements
                is FavoriteableCategoryItem -> favoriteableItem.favoriteableEntitlements
                else -> null
            }?.firstOrNull { favoriteableEntitlement ->
                savedFavorites.contains(favoriteableEntitlement)
            }?.also {
                favoritesRepository.addPreSelectedFavoriteItem(favoriteableItem)
            }
        }
    }

    /**
     * The check is true only when the flavor name is exactly "amazon".
     */
    fun isAmazonBuild(): Boolean = AMAZON == buildFlavor.gradleName

    fun isProdBuild(): Boolean = PROD == buildFlavor.gradleName

    fun getNumberOfFavoritedItems(): Int = favoritesRepository.getNumberOfFavorites()

    /**
     * A null url means there is no next page. It returns an immediate empty Success directly,
     * without touching the shared subject.
     */
    override fun getPageOfData(url: String?): Observable<Status<FavoriteableItemsResult>> {
        return if (url == null) {
            Observable.just(Status.Success(FavoriteableItemsResult.empty()))
        } else {
            // The request runs on the io scheduler, and its result is posted to
            // loadNextPageSubject on the main thread. The returned subject therefore emits only
            // after this method returns, so a caller that subscribes right away still receives
            // this page.
            networkManagerSingle.flatMap { networkManager ->
                networkManager.getItemsList(url)
            }.flatMapObservable { items: Items ->
                val favoriteableItems = favoriteableItemAdapter.adapt(items)

                Observable.just(
                    FavoriteableItemsResult(
                        favoriteableViewModelAdapter.adapt(
                            favoritesRepository,
                            favoriteableItems,
                            favoriteableImageTargetWidthInPixels
                        ),
                        paginationPageInfoAdapter.adapt(items.paginationView)
                    )
                )
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ favoriteItemsResult ->
                    if (isEmpty(favoriteItemsResult.items)) {
                        // A page that adapts to zero items, for example a url that answers with an
                        // empty list, is reported as an error rather than as an empty success.
                        val error = InvalidResponseException("Unable to retrieve next page of data.")
                        Timber.e(error, error.message)
                        loadNextPageSubject.onNext(Status.Error(error))
                    } else {
                        loadNextPageSubject.onNext(Status.Success(favoriteItemsResult))
                    }
                }, { throwable ->
                    Timber.e(throwable, "Unable to retrieve next page of data.")
                    loadNextPageSubject.onNext(Status.Error(throwable))
                }).also {
                    // Adding the subscription here lets onCleared cancel an in-flight page load.
                    compositeDisposable.add(it)
                }

            loadNextPageSubject
        }
    }

    fun onClickSaveFavorites() {
        // This is read once, so both the emitted result and the event handler below see the same
        // value.
        val hasFavorited = favoritesRepository.hasFavorites
        when {
            // Three outcomes: favorites while logged in give Success, favorites while logged out
            // give Error, and no favorites give NoItemsSelected.
            hasFavorited -> when {
                profileManager.isLoggedIn() -> {
                    savedFavoritesSubject.onNext(
                        SaveFavoritesResult.Success(
                            favoritesRepository.getFavorites(),
                            favoritesRepository.getUnfavorites()
                        )
                    )
                }
                else -> {
                    val profileNotLoggedInException = UserProfileNotLoggedInException()
                    Timber.e("ProfileManger, not logged in")
                    savedFavoritesSubject.onNext(SaveFavoritesResult.Error(profileNotLoggedInException))
                }
            }
            else -> savedFavoritesSubject.onNext(SaveFavoritesResult.NoItemsSelected)
        }

        // The handler is called after the result is emitted, whichever branch ran.
        // favoritingUserChanges and favoritingTypesDelta are passed as they are and are not
        // cleared.
        onboardingFavoritesScreenEventHandler.onClickSaveFavorites(
            profileManager.getFavoritesList(),
            favoritingUserChanges,
            favoritesRepository,
            favoritingTypesDelta,
            hasFavorited
        )
    }

    /**
     * Because this is a PublishSubject, the screen must subscribe before the save tap.
     */
    fun getSaveFavoritesResult(): Observable<SaveFavoritesResult> {
        return savedFavoritesSubject
    }

    /**
     * Toggles the tapped item. If it is currently favorited it is removed, otherwise it is added,
     * and the change is recorded for analytics and for the save handler.
     */
    fun onClickFavoriteableItem(favoriteableItem: FavoriteableItem) {
        val favoriteableSeriesItem: FavoriteableSeriesItem? =
            if (favoriteableItem is FavoriteableSeriesItem) favoriteableItem else null

        // The direction of the toggle is decided by the repository state before the change.
        val isFavorited = favoritesRepository.isFavorited(favoriteableItem)
        // Items without an id all share the "" key, so their changes overwrite or cancel each
        // other in favoritingUserChanges.
        val id = favoriteableItem.id ?: ""
        // Only series items have a type. For other items the empty string makes both type checks
        // skip recording.
        val type = favoriteableSeriesItem?.seriesType ?: ""
        val title = favoriteableItem.name ?: ""

        if (isFavorited) {
            //remove
            favoritesRepository.removeFavorite(favoriteableItem)

            if (type.isNotEmpty()) {
                favoritingTypesDelta.add(type)
            }

            when {
                // Example: item A was pre-selected and has no entry. Removing it stores NO, and
                // adding it back deletes the entry, leaving no net change.
                favoritingUserChanges.containsKey(id) -> {
                    favoritingUserChanges.remove(id)
                }
                else -> {
                    favoritingUserChanges[id] = FavoriteEvent(
                        favoriteableItem,
                        "onboarding",
                        FavoriteEvent.FavoriteEventState.NO
                    )
                }
            }

            // The count is read after the removal, so it reflects the new total.
            AnalyticsHelper.trackUserFavoritedRemoved(title, favoritesRepository.getNumberOfFavorites())
        } else {
            //add
            favoritesRepository.addFavorite(favoriteableItem)

            if (type.isNotEmpty()) {
                favoritingTypesDelta.add(type)
            }

            when {
                favoritingUserChanges.containsKey(id) -> {
                    favoritingUserChanges.remove(id)
                }
                else -> {
                    favoritingUserChanges[id] = FavoriteEvent(
                        favoriteableItem,
                        "onboarding",
                        FavoriteEvent.FavoriteEventState.YES
                    )
                }
            }

            // The count is read after the addition. For example, with two favorites, adding one
            // reports 3.
            AnalyticsHelper.trackUserFavoritedAdded(title, favoritesRepository.getNumberOfFavorites())
        }
    }

    override fun onCleared() {
        // Once disposed, compositeDisposable also disposes any subscription added later, so
        // requests started after clearing are cancelled at once.
        compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * Reads straight from the repository, so the map reflects all toggles made so far.
     */
    fun getUnfavoritedItems(): Map<String, FavoriteableItem> {
        return favoritesRepository.getUnfavorites()
    }

    fun getFavoritedItems(): Map<String, FavoriteableItem> {
        return favoritesRepository.getFavorites()
    }

    /**
     * Holds the dependencies so the ViewModelProvider can build the view model with constructor
     * arguments.
     */
    class Factory(
        private val favoritesRepository: FavoritesRepository,
        private val networkManagerSingle: Single<NetworkManager>,
        private val profileManager: ProfileManager,
        private val favoriteableImageTargetWidthInPixels: Int,
        private val onboardingFavoritesScreenEventHandler: OnboardingFavoritesScreenEventHandler,
        private val buildFlavor: BuildFlavor
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Returns this view model whatever modelClass asks for. The unchecked cast makes a request
         * for any other class fail where the result is used.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return OnboardingFavoritesViewModel(
                favoritesRepository,
                networkManagerSingle,
                profileManager,
                favoriteableImageTargetWidthInPixels,
                onboardingFavoritesScreenEventHandler,
                buildFlavor
            ) as T
        }
    }
}
