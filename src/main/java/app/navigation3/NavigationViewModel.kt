/*
 * Gives the navigation UI access to favorites toggling and screen selection tracking. It also
 * republishes UI events and view status as LiveData. Both collaborators are held as Suppliers and
 * fetched with get() inside each method rather than at construction. Events go out through a
 * public MutableLiveData, while status goes out read-only through a getter backed by a
 * SingleLiveEvent.
 */
package app.navigation3

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.di5.Supplier
import app.onboarding4.FavoritesRepository
import livedata.Event
import com.privoza.delta.common.livedata.SingleLiveEvent
import tracking.ScreenLoadTracker

class NavigationViewModel(
    private val favoritesRepository: Supplier<FavoritesRepository>,
    private val screenLoadTracker: Supplier<ScreenLoadTracker>
) : ViewModel() {
    /**
     * Not written by postStatus and not exposed; observers of status read the other field.
     */
    private val statusUpdates = SingleLiveEvent<ViewStatus>()
    /**
     * This is the field that postStatus writes and that status exposes.
     */
    private val statusLiveData = SingleLiveEvent<ViewStatus>()

    val events = MutableLiveData<Event>()

    /**
     * Exposing the field as LiveData keeps callers from setting status directly, so postStatus is
     * the only writer.
     */
    val status: LiveData<ViewStatus> get() = statusLiveData

    /**
     * The repository is looked up through the Supplier on every call, so no instance is cached in
     * this view model.
     */
    fun isFavorite(): Boolean = favoritesRepository.get().isFavorite()

    fun selectScreen(selectedScreen: ScreenLoadTracker.ScreenType, isSelected: Boolean) =
        screenLoadTracker.get().trackScreenSelected(selectedScreen, isSelected)

    fun deselectScreen(selectedScreen: ScreenLoadTracker.ScreenType, notSelected: Boolean) =
        screenLoadTracker.get().trackScreenDeselected(selectedScreen, notSelected)

    fun postEvent(event: Event) {
        // LiveData.setValue must be called on the main thread, so posting from a background thread
        // here throws.
        events.setValue(event)
    }

    fun toggleFavorite() {
        favoritesRepository.get().toggleFavorite()
    }

    fun postStatus(newStatus: ViewStatus) {
        // This has the same main-thread requirement as postEvent, because it also uses setValue
        // rather than postValue.
        statusLiveData.setValue(newStatus)
    }
}
