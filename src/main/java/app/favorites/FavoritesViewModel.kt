/*
 * Holds the favorite and reminder state of a fixed set of items and sends save or remove requests
 * through ProfileManager. Both states live in lazily created MutableLiveData, and each query falls
 * back to a constructor value or a default until a value arrives. A new request starts only when
 * the stored Disposable is null or disposed, so at most one runs at a time, and onCleared disposes
 * it. Results are delivered on the ui scheduler and post a Boolean that becomes the favorite
 * state.
 */
package app.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.privoza.delta.network.ProfileManager
import logging.Logger2
import io.reactivex.disposables.Disposable

class FavoritesViewModel(
        private val favoritesManager: ProfileManager,
        private val initiallyFavorited: Boolean,
        private val favoriteItems: List<FavoriteItemDto>,
        private val schedulerProvider: SchedulerProvider
):ViewModel() {
    val favoriteStateLiveData by lazy(FavoriteStateLiveDataProvider)
    private val reminderStateLiveData by lazy(ReminderStateLiveDataProvider)
    /**
     * Subscription of the current request; while it is non-null and not disposed, new requests are
     * ignored.
     */
    private var disposable: Disposable? = null
    private var loading: Boolean = false

    /**
     * Posts into favoriteStateLiveData, which isFavorite also reads, so request results become the
     * favorite state.
     */
    private fun setLoading(loading: Boolean) = favoriteStateLiveData.postValue(loading)
    /**
     * When isFavorite is true, this calls addFavorites, which removes the items; otherwise it
     * calls removeFavorites, which saves them.
     */
    fun toggleFavorites() = if (isFavorite()) addFavorites() else removeFavorites()

    fun hasFavorites() = !favoriteItems.isEmpty()
    /**
     * Falls back to initiallyFavorited until a value has been set or posted.
     */
    fun isFavorite() = favoriteStateLiveData.getValue() as? Boolean ?: initiallyFavorited
    /**
     * Reads as true until setReminderEnabled is first called.
     */
    fun isReminderEnabled() = reminderStateLiveData.getValue() as? Boolean ?:true
    fun isLoading() = loading

    fun addFavorites(){
        disposable.apply {
            if (this == null || this.isDisposed) {
                if (isFavorite()) {
                    // Sends the items through A subscribed on the io scheduler, delivers the result on the
                    // ui scheduler, and on success stores false as the favorite state.
                    disposable = favoritesManager.removeFavorites(favoriteItems)
                            .observeOn(schedulerProvider.ui())
                            .subscribeOn(schedulerProvider.io())
                            .subscribe({ onFavoritesRemoved() }, RemoveFavoritesErrorLogger)
                }
            }
        }
    }
    fun removeFavorites(loading: Boolean = false){
        // Stored before the in-flight check, so the flag changes even when no request starts.
        this.loading = loading
        disposable.apply {
            if (this == null || this.isDisposed) {
                if (!isFavorite()) {
                    disposable = favoritesManager.saveFavorites(favoriteItems)
                            .observeOn(schedulerProvider.ui())
                            .subscribeOn(schedulerProvider.io())
                            .subscribe({ onFavoritesAdded() }, SaveFavoritesErrorLogger)
                }
            }
        }
    }
    fun setReminderEnabled(enabled: Boolean) = reminderStateLiveData.setValue(enabled)

    /**
     * After a successful remove, false is posted, so isFavorite reads false once the value is
     * delivered.
     */
    private fun onFavoritesRemoved() = setLoading(false)

    /**
     * After a successful save, true is posted as the favorite state.
     */
    private fun onFavoritesAdded() = setLoading(true)

    override fun onCleared() {
        disposable?.dispose()
    }

    class Factory(
            private val favoritesManager: ProfileManager,
            private val initiallyFavorited: Boolean = false,
            private val favoriteItems: List<FavoriteItemDto> = emptyList(),
            private val schedulerProvider: SchedulerProvider
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is ignored; every call builds a new FavoritesViewModel from the stored
         * arguments and casts it to T.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FavoritesViewModel(favoritesManager, initiallyFavorited, favoriteItems, schedulerProvider) as T
        }
    }

    private object FavoriteStateLiveDataProvider : () -> MutableLiveData<Boolean> {
        override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
    }

    private object ReminderStateLiveDataProvider : () -> MutableLiveData<Boolean> {
        override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
    }

    private object SaveFavoritesErrorLogger : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            Logger2.error(throwable, "Saving favorites was not successful")
        }
    }

    private object RemoveFavoritesErrorLogger : (Throwable) -> Unit{
        override fun invoke(throwable: Throwable){
            Logger2.error(throwable, "Removing favorites was not successful")
        }
    }
}
