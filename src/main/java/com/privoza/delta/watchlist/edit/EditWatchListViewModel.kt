/*
 * Loads the favorite series when the owner's lifecycle reaches ON_CREATE and exposes them as
 * LiveData, along with a loading flag and selectedItems, which is true when the list is empty.
 * Removing an item saves it as unfavorited through the repository and drops it from the local list
 * only after the save succeeds. All LiveData values are set on the UI scheduler. The load
 * subscription is held in sessionDisposable and disposed on the next load or in onCleared.
 */
package com.privoza.delta.watchlist.edit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.favorites.edit.EditFavoritesViewModel
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteItemAdapter
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import com.privoza.delta.common.scheduler.SchedulerProvider

class EditWatchListViewModel(
    private val profileRepository: ProfileRepository,
    private val favoriteItemAdapter: FavoriteItemAdapter,
    private val schedulerProvider: SchedulerProvider,
) : EditFavoritesViewModel() {

    private val _loadingLiveData = MutableLiveData<Boolean>()
    override val loadingLiveData: LiveData<Boolean> = _loadingLiveData

    private val _selectedFavorites = MutableLiveData<Boolean>()
    override val selectedItems: LiveData<Boolean> = _selectedFavorites

    private val _favoritedItems = MutableLiveData<List<FavoriteableItem>>()
    override val favorites: LiveData<List<FavoriteableItem>> = _favoritedItems

    /**
     * Starts as an already-disposed instance so the first dispose() in onCreate does nothing.
     */
    private var sessionDisposable: Disposable = Disposables.disposed()

    /**
     * Returns the same LiveData as favorites.
     */
    override fun favoriteItems(): LiveData<List<FavoriteableItem>> = favorites

    /**
     * Removal and the onItemFavorited callback share one path: both save the item as unfavorited.
     */
    override fun removeFavoriteItem(item: FavoriteableItem) = onItemFavorited(item)

    private fun updateFavoriteItems(favorites: List<FavoriteableItem>) {
        // The flag is set before the list, so an empty list sets selectedItems to true and its
        // observers see that before the list changes.
        _selectedFavorites.value = favorites.isEmpty()
        _favoritedItems.value = favorites
    }

    override fun onItemFavorited(item: FavoriteableItem) {
        item.favoriteableEntitlements?.let {
            val watchlist = favoriteItemAdapter.adaptFavoriteItems(it)
            // Saved as unfavorited (null for the favorited list). The result is subscribed without
            // a disposable; on error the item stays in the list.
            profileRepository.saveFavoritesItems(null, watchlist)
                    .observeOn(schedulerProvider.ui())
                    .subscribe({
                        // The item is removed locally once the server accepts the save; items
                        // without entitlements are left untouched.
                        updateFavoriteItems(_favoritedItems.value?.filter { it.id != item.id }.orEmpty())
                    }, { })
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Disposing the previous subscription keeps a repeated ON_CREATE from running two loads at
        // once.
        sessionDisposable.dispose()
        // Forced false so the empty message stays hidden while the load runs.
        _loadingLiveData.value = true
        _selectedFavorites.value = false
        // Errors become an empty list, so a failed load still clears the spinner and shows the
        // empty state. The work runs on the io scheduler and results arrive on ui, where LiveData
        // values are set.
        sessionDisposable = profileRepository.getFavoriteSeries()
            .onErrorReturnItem(emptyList())
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe { t: List<FavoriteableItem> ->
                _loadingLiveData.value = false
                updateFavoriteItems(t)
            }
    }

    /**
     * Stops a load still in progress so its result is not delivered after the view model is
     * cleared.
     */
    override fun onCleared() {
        sessionDisposable.dispose()
    }
}
