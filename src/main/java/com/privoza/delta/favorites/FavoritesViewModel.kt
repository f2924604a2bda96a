/*
 * Holds and toggles the favorite state of one fixed list of items for a screen. It saves or
 * removes that list through ProfileManager. At most one request runs at a time. The outcome is
 * published through isFavoriteData only after a request succeeds. Until then the state comes from
 * the default given to the nested Factory, which is the class that creates the model.
 */
package com.privoza.delta.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.profile.inject.FavoriteItemDto

import io.reactivex.disposables.Disposable

import timber.log.Timber

class FavoritesViewModel(private val favoritesManager: ProfileManager,
                         private val defaultIsFavorite: Boolean = false,
                         private val favoriteItems: List<FavoriteItemDto> = emptyList(),
                         private val schedulerProvider: SchedulerProvider) : ViewModel() {
    /**
     * this expresses if the action triggered because of the intent deeplink
     */
    var isFavoritedFromDeeplink: Boolean = false
        private set
    val isFavoriteData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * Reads as true until setIsWatchList is called.
     */
    private val isFavoriteWatchlist: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * Holds the request in flight. Save and remove both check it so that they never overlap.
     */
    private var repositoryDisposable: Disposable? = null

    fun saveFavorite(isFavoritedFromDeeplink: Boolean) {
        this.isFavoritedFromDeeplink = isFavoritedFromDeeplink
        // The deeplink flag is recorded even when a running request makes this call return without
        // doing anything.
        if (repositoryDisposable?.isDisposed == false) return
        if (!isFavoriteValue()) {
            // The whole favoriteItems list is sent in one call. On error, only a log line is
            // written and the favorite state stays as it was.
            repositoryDisposable = favoritesManager.saveFavorites(favoriteItems)
                    .observeOn(schedulerProvider.ui())
                    .subscribeOn(schedulerProvider.io())
                    .subscribe({
                        changeIsFavoriteValue(isFavorite = true)
                    }, { Timber.e(it, "Saving favorites was not successful") })
        }
    }

    /**
     * Acts as a toggle. For example, if the state is currently true, this removes the items, and
     * only a successful removal flips the state to false.
     */
    fun handleFavoritesSelected() {
        if (isFavoriteValue()) {
            removeFavorite()
        } else {
            saveFavorite(false)
        }
    }

    fun removeFavorite() {
        if (repositoryDisposable?.isDisposed == false) return
        if (isFavoriteValue()) {
            repositoryDisposable = favoritesManager.removeFavorites(favoriteItems)
                    .observeOn(schedulerProvider.ui())
                    .subscribeOn(schedulerProvider.io())
                    .subscribe({
                        changeIsFavoriteValue(isFavorite = false)
                    }, { Timber.e(it, "Removing favorites was not successful") })
        }
    }

    private fun changeIsFavoriteValue(isFavorite: Boolean) {
        // postValue applies the value later on the main thread, so calling isFavoriteValue right
        // after this may still return the old state.
        isFavoriteData.postValue(isFavorite)
    }

    override fun onCleared() {
        // Disposing here keeps a late result from posting to a cleared model.
        repositoryDisposable?.dispose()
    }

    /**
     * Falls back to defaultIsFavorite until the first successful save or removal sets a value.
     */
    fun isFavoriteValue() = isFavoriteData.value ?: defaultIsFavorite

    fun setIsWatchList(isWatchlist: Boolean) {
        isFavoriteWatchlist.value = isWatchlist
    }

    fun isFavoriteWatchlistValue() = isFavoriteWatchlist.value ?: true

    /**
     * This is false when the factory received a null list, an empty list or no convertible items.
     */
    fun isFavoritable() = favoriteItems.isNotEmpty()

    class Factory(private val favoritesManager: ProfileManager,
                  private val defaultIsFavorite: Boolean = false,
                  private val favoriteItems: List<FavoriteItemDto> = emptyList(),
                  private val schedulerProvider: SchedulerProvider) : ViewModelProvider.Factory {
        // create ignores modelClass and always builds a FavoritesViewModel, so the cast to T is
        // unchecked.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FavoritesViewModel(
                    favoritesManager = favoritesManager,
                    defaultIsFavorite = defaultIsFavorite,
                    favoriteItems = favoriteItems,
                    schedulerProvider = schedulerProvider
            ) as T
        }
    }
}
