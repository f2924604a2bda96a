/*
 * Drives the onboarding favorites screen. It loads an onboarding feed, turns its first panel into
 * favoriteable items and records the user's favorite toggles. Network work runs on the io
 * scheduler, and results are published on the main thread through three subjects: a feed subject,
 * a page subject and a saved-state subject. toggleFavorite updates the repository and collects
 * per-id metrics and series types. refreshFavorites then emits a FavoritesState and hands those
 * collections to the event handler. Every subscription goes into one CompositeDisposable, which is
 * disposed in onCleared.
 */
package onboarding.favorites2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.AnalyticsHelper
import app.env.EnvironmentFlavor
import app.metrics.FavoriteMetric
import app.network3.Network
import com.privoza.delta.network.ProfileManager
import app.result.Status
import app.util6.CollectionUtils
import app.util6.disposeAll
import auth.NotLoggedInException
import com.privoza.delta.eventhandler.OnboardingFavoritesScreenEventHandler
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteItemAdapter
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteableItemAdapter
import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableCategoryItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableSeriesItem
import com.privoza.delta.modeladaptation.shared.pagination.adapter.PaginationPageInfoAdapter
import com.privoza.delta.network.model.onboarding.OnboardingScreen
import errors.ResponseException
import app.util5.a
import logging.Logger
import io.reactivex.Observable
import io.reactivex.Single
import mapping.FavoritesMapper
import io.reactivex.subjects.Subject
import paging.PageFetcher
import results.FavoriteItemsResult

/**
 * networkManagerSingle is subscribed on each fetchPage and getOnboardingFeed call, and pageSize is
 * passed to the mapper for every page it maps.
 */
class OnboardingFavoritesViewModel(
    private val favoritesRepository: FavoritesRepository,
    private val networkManagerSingle: Single<Network>,
    private val profileManager: ProfileManager,
    private val pageSize: Int,
    private val onboardingFavoritesScreenEventHandler: OnboardingFavoritesScreenEventHandler,
    private val buildFlavor: EnvironmentFlavor
) : ViewModel(), PageFetcher {
    /**
     * Compared with buildFlavor.value by exact, case-sensitive equality.
     */
    private val amazonFlavorName = "amazon"
    private val prodFlavorName = "prod"

    /**
     * A BehaviorSubject replays the last feed status, so a screen that subscribes after
     * getOnboardingFeed has finished still receives the result.
     */
    private val feedSubject: Subject<Status<FavoriteItemsResult>> = io.reactivex.subjects.BehaviorSubject.create()

    /**
     * A PublishSubject, so a state emitted by refreshFavorites before anyone subscribes is lost.
     */
    private val resultSubject: Subject<FavoritesState> = io.reactivex.subjects.PublishSubject.create()
    /**
     * Every fetchPage call returns this same subject, so the results of all page requests arrive
     * interleaved on one stream.
     */
    private val eventSubject: Subject<Status<FavoriteItemsResult>> = io.reactivex.subjects.PublishSubject.create()
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Series types of the items toggled during onboarding, handed to the event handler.
     */
    private val selectedSeriesTypes = arrayListOf<CharSequence>()

    /**
     * Keyed by item id, and every item with a null id shares the key "". The first toggle of an id
     * adds an entry and the next toggle removes it. Example: toggling item "a" twice leaves no
     * entry for "a".
     */
    val selectedItems = hashMapOf<String, FavoriteMetric>()

    private val favoriteItemAdapter = FavoriteItemAdapter()
    private val favoriteableItemAdapter = FavoriteableItemAdapter()
    private val favoritesMapper = FavoritesMapper()
    private val paginationPageInfoAdapter = PaginationPageInfoAdapter()

    /**
     * Only category and series items are checked. If any of an item's entitlements is among the
     * current favorites, the item is removed from the repository. Other item types, and a null
     * list, change nothing.
     */
    private fun unfavoriteMatching(items: List<FavoriteableItem>?, favorites: Set<FavoriteItem>) {
        if (items == null) return
        items.forEach { item ->
            var prodEnts: List<FavoriteItem>? = null
            if (item is FavoriteableCategoryItem || item is FavoriteableSeriesItem) {
                prodEnts = item.getFavoriteableEntitlements()
            }

            if (prodEnts != null) {
                prodEnts.firstOrNull { entitlement ->
                    favorites.contains(entitlement)
                }?.let {
                    favoritesRepository.removeItem(item)
                }
            }
        }
    }

    /**
     * Returns the same instance it was given, so the caller can recognise the fallback by
     * comparing against it.
     */
    private fun emptyScreenOnError(emptyOnboardingScreen: OnboardingScreen, error: Throwable): OnboardingScreen {
        Logger.error(error, "There was an error loading the onboarding data")
        return emptyOnboardingScreen
    }

    /**
     * Idle means there were no pending changes. Success carries the repository's favorites and
     * unfavorites. Error is emitted when changes are pending but the profile is not logged in.
     */
    sealed class FavoritesState {
        object Idle : FavoritesState()
        data class Success(val favorites: Map<String, Any>, val unfavorites: Map<String, Any>) : FavoritesState()
        data class Error(val error: Throwable) : FavoritesState()
    }

    class ViewModelFactory(
        private val favoritesRepository: FavoritesRepository,
        private val networkManagerSingle: Single<Network>,
        private val profileManager: ProfileManager,
        private val pageSize: Int,
        private val onboardingFavoritesScreenEventHandler: OnboardingFavoritesScreenEventHandler,
        private val buildFlavor: EnvironmentFlavor
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is ignored and this view model is always built. The cast is unchecked, so it
         * only works when this class is the one requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return OnboardingFavoritesViewModel(
                favoritesRepository,
                networkManagerSingle,
                profileManager,
                pageSize,
                onboardingFavoritesScreenEventHandler,
                buildFlavor
            ) as T
        }
    }

    /**
     * Read through to the repository on every access, so it is never cached here.
     */
    val unfavorites get() = favoritesRepository.getUnfavorites()

    fun isAmazonBuild() = buildFlavor.value == amazonFlavorName

    val isProdBuild get() = buildFlavor.value == prodFlavorName

    /**
     * Which branch runs depends on the repository's current state, not on selectedItems. In both
     * branches a non-empty series type is appended, and duplicates are kept. Example: toggling one
     * series item twice adds its type twice but leaves no selectedItems entry for it.
     */
    fun toggleFavorite(context: Context, favoriteableItem: FavoriteableItem) {
        val seriesItem = favoriteableItem as? FavoriteableSeriesItem
        val isFavorite = favoritesRepository.isFavorite(favoriteableItem)
        val id = favoriteableItem.id ?: ""
        val seriesType: CharSequence = seriesItem?.seriesType ?: ""
        val name = favoriteableItem.name ?: ""
        if (isFavorite) {
            favoritesRepository.unfavorite(favoriteableItem)
            if (seriesType.isNotEmpty()) {
                selectedSeriesTypes += seriesType
            }

            if (selectedItems.containsKey(id)) {
                selectedItems.remove(id)
            } else {
                selectedItems[id] = FavoriteMetric(favoriteableItem, "onboarding", FavoriteMetric.Choice.NO)
            }
            // The count is read after unfavorite, so it is the new total. Favoriting sends no
            // analytics event.
            AnalyticsHelper.trackUserFavoritedRemoved(name, favoritesRepository.getFavoriteCount())
        } else {
            favoritesRepository.favorite(favoriteableItem)
            if (seriesType.isNotEmpty()) {
                selectedSeriesTypes += seriesType
            }

            if (selectedItems.containsKey(id)) {
                selectedItems.remove(id)
            } else {
                FavoriteMetric(favoriteableItem, "onboarding", FavoriteMetric.Choice.YES)
                    .run { selectedItems[id] = this }
            }
        }
    }

    /**
     * Whichever state is emitted, the event handler is always called afterwards with the collected
     * metrics and series types and the pending flag.
     */
    fun refreshFavorites() {
        val hasPendingChanges = favoritesRepository.hasPendingChanges()
        if (hasPendingChanges) {
            if (profileManager.isLoggedIn) {
                resultSubject.onNext(
                    FavoritesState.Success(favoritesRepository.getFavorites(), favoritesRepository.getUnfavorites())
                )
            } else {
                Logger.info("ProfileManger, not logged in")
                resultSubject.onNext(FavoritesState.Error(NotLoggedInException()))
            }
        } else {
            resultSubject.onNext(FavoritesState.Idle)
        }
        onboardingFavoritesScreenEventHandler.onFavoritesSaved(
            profileManager.favoriteItems,
            selectedItems,
            favoritesRepository,
            selectedSeriesTypes,
            hasPendingChanges
        )
    }

    /**
     * A null query returns an immediate empty success and does not touch eventSubject. Otherwise
     * the request runs asynchronously and its outcome is pushed to eventSubject later, so the
     * caller must be subscribed to the returned subject before the response arrives.
     */
    override fun fetchPage(query: String?): Observable<Status<FavoriteItemsResult>> {
        if (query == null) return Observable.just(Status.SuccessStatus(FavoriteItemsResult.empty()))

        networkManagerSingle.flatMap { networkManager ->
            networkManager.fetchItems(query)
        }.flatMapObservable { items ->
            val favoriteableItems = favoriteableItemAdapter.adapt(items)
            val mappedItems = favoritesMapper.mapPage(favoritesRepository, favoriteableItems, pageSize)
            val paginationPageInfo = paginationPageInfoAdapter.adapt(items.paginationView)
            Observable.just(FavoriteItemsResult(mappedItems, paginationPageInfo))
        }.subscribeOn(
            io.reactivex.schedulers.Schedulers.io()
        ).observeOn(
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        ).subscribe({ favoriteItemsResult ->
            if (CollectionUtils.isEmpty(favoriteItemsResult.items)) {
                // An empty page is reported as an error status rather than as an empty success.
                val error = ResponseException("Unable to retrieve next page of data.", 6)
                Logger.error(error, error.message)
                eventSubject.onNext(Status.ErrorStatus(error))
            } else {
                eventSubject.onNext(Status.SuccessStatus(favoriteItemsResult))
            }
        }, { throwable ->
            Logger.error(throwable, "Unable to retrieve next page of data.")
            // Failures are emitted as a Status value instead of terminating eventSubject, so later
            // pages can still be delivered on it.
            eventSubject.onNext(Status.ErrorStatus(throwable))
        }).also {
            compositeDisposable.add(it)
        }

        return eventSubject
    }

    /**
     * Exposed read-only so that callers cannot push values into the subject.
     */
    val feedObservable: Observable<Status<FavoriteItemsResult>>
        get() = feedSubject

    val favoritesStateObservable: Observable<FavoritesState>
        get() = resultSubject

    val selectedFavorites: Map<String, Any>
        get() = favoritesRepository.getFavorites()

    val favoriteCount: Int
        get() = favoritesRepository.getFavoriteCount()

    /**
     * Only the first emission of the feed is taken. Any upstream failure is turned into the empty
     * screen by onErrorReturn, so network errors reach the fallback branch of the success handler
     * rather than the error consumer.
     */
    fun getOnboardingFeed() {
        val emptyOnboardingScreen = OnboardingScreen()

        networkManagerSingle.flatMap {
            it.onboardingFeed().firstOrError()
        }.onErrorReturn {
            emptyScreenOnError(emptyOnboardingScreen, it)
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
            // The check uses equals, so a fetched screen equal to the fallback instance is handled
            // the same way as a failure.
            if (it != emptyOnboardingScreen) {
                // A null adaptation becomes an empty set, in which case nothing is unfavorited.
                val favorites = favoriteItemAdapter.adaptFavoriteItemsToSet(profileManager.favoriteItems)
                    ?: HashSet<FavoriteItem>()
                // Only the first panel member is used. With no members this is null, and it is
                // passed on as null.
                val items = it.panels.members.firstOrNull()
                val favoriteableItems = favoriteableItemAdapter.adapt(items)
                // Runs before mapPage, so the repository already holds these removals when the
                // mapper receives it.
                unfavoriteMatching(favoriteableItems, favorites)
                val mappedItems = favoritesMapper.mapPage(favoritesRepository, favoriteableItems, pageSize)
                val paginationPageInfo = paginationPageInfoAdapter.adapt(items?.items?.paginationView)
                feedSubject.onNext(Status.SuccessStatus(FavoriteItemsResult(mappedItems, paginationPageInfo)))
            } else {
                // The prod flavor is checked first, then amazon, and any other flavor gets the
                // generic config message.
                if (isProdBuild) {
                    feedSubject.onNext(
                        Status.ErrorStatus(Throwable("The onboarding feed was not available for this prod build"))
                    )
                } else if (isAmazonBuild()) {
                    feedSubject.onNext(
                        Status.ErrorStatus(Throwable("The onboarding feed was not available for this amazon build."))
                    )
                } else {
                    feedSubject.onNext(
                        Status.ErrorStatus(
                            Throwable(
                                "There was an error loading the onboarding data.  " +
                                        "Check the config."
                            )
                        )
                    )
                }
            }
        }, {
            // The error is logged, and then a generic network message replaces the original
            // throwable in the emitted status.
            Logger.error(it, "There was an error in an Rx stream")
            feedSubject.onNext(
                Status.ErrorStatus(
                    Throwable(
                        "There was an error initializing the app.  " +
                                "Check your network connection."
                    )
                )
            )
        }).a(compositeDisposable)
    }

    /**
     * Disposing first stops pending responses from reaching the subjects once the view model is
     * cleared.
     */
    override fun onCleared() {
        disposeAll(compositeDisposable)
        super.onCleared()
    }
}
