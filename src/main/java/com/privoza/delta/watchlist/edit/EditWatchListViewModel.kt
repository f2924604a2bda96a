/*
 * Supports the edit-watchlist screen. On ON_CREATE it loads favorites from AuthService session
 * state and publishes the loading flag, the list, and whether the list is empty through LiveData.
 * When an item is un-favorited, it sends the updated subscriptions to AuthService and removes the
 * item from the local list. sessionDisposable holds the one load subscription; it is disposed
 * before each new load and in onCleared.
 */
package com.privoza.delta.watchlist.edit

import app.account.AuthService
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.privoza.delta.favorites.edit.EditFavoritesViewModel
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteItemAdapter
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import com.privoza.delta.common.scheduler.SchedulerProvider

class EditWatchListViewModel(
    private val profileRepository: AuthService,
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
     * Starts out already disposed, so the first dispose call in onCreate has no effect.
     */
    private var sessionDisposable: Disposable = Disposables.disposed()

    private fun updateFavoriteItems(favorites: List<FavoriteableItem>) {
        // True means there are no favorites; for example, removing the last item leaves an empty
        // list and sets this to true.
        _selectedFavorites.value = favorites.isEmpty()
        _favoritedItems.value = favorites
    }

    override fun onItemFavorited(item: FavoriteableItem) {
        // An item with no entitlements is ignored completely: no remote update is sent and it
        // stays in the list.
        item.favoriteableEntitlements?.let {
            val watchlist = favoriteItemAdapter.adaptFavoriteItems(it)
            // Only completion matters, and the subscription is not kept, so the local removal
            // below does not wait for this update.
            profileRepository.updateSubscriptions(null, watchlist)
                    .ignoreElements()
                    .subscribe()
            // Removes every item with the same id; if no list has been loaded yet, the result is
            // an empty list.
            updateFavoriteItems(_favoritedItems.value?.filter { it.id != item.id }.orEmpty())
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Ends any earlier load so that only one subscription delivers results.
        sessionDisposable.dispose()
        _loadingLiveData.value = true
        _selectedFavorites.value = false
        // Errors are turned into an empty list, so a failed load ends in the empty state instead
        // of an error.
        sessionDisposable = profileRepository.getSessionState()
            .onErrorReturnItem(emptyList())
            .subscribeOn(schedulerProvider.io())
            .subscribe { t: List<FavoriteableItem> ->
                _loadingLiveData.value = false
                updateFavoriteItems(t)
            }
    }

    override fun onCleared() {
        // Stops a load that is still pending once the view model is cleared.
        sessionDisposable.dispose()
    }
}
