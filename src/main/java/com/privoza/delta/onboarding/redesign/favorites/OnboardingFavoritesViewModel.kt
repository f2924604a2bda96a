/*
 * Backs an onboarding screen where the user picks favorites from a paged list and saves both picks
 * and removals to the profile. The paged list is built lazily, once, and loads pages on its own
 * five-thread executor, which onCleared shuts down. initPreselectedProfileFavorites fills
 * profilePreselectedFavorites, and refreshFavoritedStatusOf reads that map to mark loaded items,
 * so it should run after that Completable completes. onFavoritedStatusChanged records user toggles
 * in favoritedItems and unfavoritedItems, and saveSelectedFavorites sends the entitlements held in
 * both maps to the profile repository.
 */
package com.privoza.delta.onboarding.redesign.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.privoza.delta.common.livedata.SingleLiveEvent
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteItemAdapter
import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import io.reactivex.Completable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class OnboardingFavoritesViewModel(private val favoritesRepository: FavoritesRepository,
                                   private val profileRepository: ProfileRepository,
                                   private val schedulers: SchedulerProvider) :
        ViewModel() {

    private lateinit var favoritesLiveData: LiveData<PagedList<FavoriteableRecyclerViewItem>>
    /**
     * Stays null until getFavoritesLiveData first runs, so onCleared has nothing to shut down if
     * the list was never requested.
     */
    private var fetchExecutor: ExecutorService? = null

    private val _onFavoritesLoadingStatusChangedEvent = SingleLiveEvent<Status<Any>>()
    val onFavoritesLoadingStatusChangedEvent: LiveData<Status<Any>>
        get() = _onFavoritesLoadingStatusChangedEvent

    private val _onSelectedFavoritesCountChangedEvent = SingleLiveEvent<Int>()
    val onSelectedFavoritesCountChangedEvent: LiveData<Int>
        get() = _onSelectedFavoritesCountChangedEvent

    /**
     * Both maps are keyed by item id. An id can be in at most one of them: each toggle removes the
     * id from the other map, and refreshFavoritedStatusOf skips ids that are already in either
     * map.
     */
    val favoritedItems: MutableMap<String, FavoriteableItem> = linkedMapOf()
    val unfavoritedItems: MutableMap<String, FavoriteableItem> = linkedMapOf()

    /**
     * Keyed by profile favorite id; refreshFavoritedStatusOf matches these keys against item
     * entitlement ids, not item ids.
     */
    var profilePreselectedFavorites: MutableMap<String, FavoriteItem> = linkedMapOf()

    fun getFavoritesLiveData(): LiveData<PagedList<FavoriteableRecyclerViewItem>> {
        // Built only on the first call, so every later call returns the same LiveData and reuses
        // the same executor.
        if (!::favoritesLiveData.isInitialized) {
            val executor = Executors.newFixedThreadPool(5)
            fetchExecutor = executor
            favoritesLiveData = LivePagedListBuilder(
                    FavoritesPagingDataSource.FavoritesDataSourceFactory(favoritesRepository, _onFavoritesLoadingStatusChangedEvent).map {
                        // Every item starts out unfavorited; refreshFavoritedStatusOf applies the
                        // real state once a page list arrives.
                        FavoriteableRecyclerViewItem(it, isFavorited = false)
                    },
                    FavoritesPagingDataSource.FavoritesDataSourceFactory.providePagingConfig()
            ).setFetchExecutor(executor)
                    .build()
        }
        return favoritesLiveData
    }

    fun initPreselectedProfileFavorites(): Completable {
        return profileRepository.getFavoriteItems()
                .subscribeOn(schedulers.io())
                .flatMapCompletable { profileFavorites ->
                    profileFavorites.forEach { favoriteItem ->
                        favoriteItem.id?.takeIf { it.isNotBlank() }?.let {
                            profilePreselectedFavorites[it] = favoriteItem
                        }
                    }
                    return@flatMapCompletable Completable.complete()
                }
                .onErrorComplete()
    }

    fun refreshFavoritedStatusOf(itemList: PagedList<FavoriteableRecyclerViewItem>?) {
        itemList?.forEach {
            var isRedesignFavorited:Boolean = favoritedItems.containsKey(it.getId())
            // Items the user has already decided on keep that decision. For example, an item whose
            // entitlement "e1" is in the profile map is added to favoritedItems only if its id is
            // in neither record, so an earlier unfavorite is never undone by a refresh.
            if (isRedesignFavorited || unfavoritedItems.containsKey(it.getId())) {
                // already in redesign's records, ignore
            } else {
                // search in profile favorites
                val isProfileFavorited = it.favoriteableItem.favoriteableEntitlements?.find { favoritableEntitlement ->
                    profilePreselectedFavorites.containsKey(favoritableEntitlement.id)
                } != null
                if (isProfileFavorited) {
                    // An item with a null id stays unfavorited even when it matches a profile
                    // favorite, because the flag is set only inside this block.
                    it.getId()?.let { itemId ->
                        favoritedItems[itemId] = it.favoriteableItem
                        isRedesignFavorited = true
                    }
                }
            }
            it.isFavorited = isRedesignFavorited
        }
        // Posts the total across every page seen so far, not only this list.
        _onSelectedFavoritesCountChangedEvent.value = favoritedItems.count()
    }

    fun onFavoritedStatusChanged(item: FavoriteableRecyclerViewItem) {
        // A null or blank id changes no map, but the count is still posted below.
        item.getId()?.takeIf { it.isNotBlank() }?.let {
            if (item.isFavorited) {
                favoritedItems[it] = item.favoriteableItem
                unfavoritedItems.remove(it)
            } else {
                favoritedItems.remove(it)
                // An unfavorite is recorded only for profile favorites (by id or, as in
                // refreshFavoritedStatusOf, by entitlement id), so the save sends removals only
                // for items the profile already had.
                if (profilePreselectedFavorites.containsKey(it) ||
                        item.favoriteableItem.favoriteableEntitlements?.any { entitlement ->
                            profilePreselectedFavorites.containsKey(entitlement.id)
                        } == true) {
                    unfavoritedItems[it] = item.favoriteableItem
                }
            }
        }
        _onSelectedFavoritesCountChangedEvent.value = favoritedItems.count()
    }

    fun saveSelectedFavorites(): Completable {
        val favoriteItemAdapter = FavoriteItemAdapter()
        // Collecting into a set drops duplicate entitlements that several items share; a null
        // adapter result becomes an empty set.
        val adaptedFavorites = favoriteItemAdapter.adaptFavoriteItemsToNetworkFavoriteItems(favoritedItems.flatMap { it.value.favoriteableEntitlements ?: listOf() }.toMutableSet())
                ?: emptySet()
        val adaptedUnfavorites = favoriteItemAdapter.adaptFavoriteItemsToNetworkFavoriteItems(unfavoritedItems.flatMap { it.value.favoriteableEntitlements ?: listOf() }.toMutableSet())
                ?: emptySet()
        // Nothing is sent until the caller subscribes to the returned Completable.
        return profileRepository.saveFavoritesItems(adaptedFavorites.toList(), adaptedUnfavorites.toList())
    }

    fun hasShownNotificationsSettingsDialog() = favoritesRepository.hasShownNotificationsSettingsDialog()

    fun setHasShownNotificationsSettingsDialog() = favoritesRepository.setHasShownNotificationsSettingsDialog()

    override fun onCleared() {
        // shutdown lets queued page fetches finish but accepts no new ones.
        fetchExecutor?.shutdown()
        super.onCleared()
    }

    class Factory(private val favoritesRepository: FavoritesRepository, private val profileRepository: ProfileRepository, private val schedulers: SchedulerProvider) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Always builds this view model from the three stored dependencies, whatever modelClass is
         * passed.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = OnboardingFavoritesViewModel(favoritesRepository, profileRepository, schedulers) as T
    }
}
