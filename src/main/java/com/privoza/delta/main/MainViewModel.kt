/*
 * Holds main-screen state shared between views: keyboard and search-focus signals, EPG playback
 * requests and launch status. Setters push values into LiveData holders, and observers read them
 * through getter methods that expose only the read-only LiveData type. Notification-dialog flags
 * go straight to the favorites repository, and screen-load tracking calls forward their arguments
 * unchanged to the tracker.
 */
package com.privoza.delta.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.livedata.Event
import com.privoza.delta.common.livedata.SingleLiveEvent
import com.privoza.delta.epg.viewmodel.EpgVideoPlaybackRequest
import com.privoza.delta.eventhandler.screenload.ScreenLoadTracker
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository
import io.reactivex.Single
import javax.inject.Inject

class MainViewModel(
    private val favoritesRepository: FavoritesRepository,
    private val appLaunchInteractor: AppLaunchInteractor,
    private val screenLoadTracker: ScreenLoadTracker
) : ViewModel() {

    /**
     * Kept private so only setKeyboardStatus can change it, while getKeyboardEvent hands out a
     * read-only view.
     */
    private val softKeyboardEvent = SingleLiveEvent<KeyboardEvent>()
    private val searchViewFocusableEvent = SingleLiveEvent<Boolean>()
    /**
     * Public and mutable, so callers may observe it or write it directly as well as through
     * setEpgVideoPlayback.
     */
    val epgVideoPlayback = MutableLiveData<Event<EpgVideoPlaybackRequest>>()

    /**
     * Assigning value rather than posting means this must be called on the main thread, as
     * LiveData requires.
     */
    fun setEpgVideoPlayback(event: Event<EpgVideoPlaybackRequest>) {
        epgVideoPlayback.value = event
    }

    /**
     * Returns the interactor's Single as is, leaving subscription and threading to the caller.
     */
    fun onAppLaunchComplete(): Single<LaunchState> = appLaunchInteractor.onLaunchComplete()

    fun setKeyboardStatus(status: KeyboardEvent) {
        softKeyboardEvent.value = status
    }

    fun setSearchViewFocusableEvent(status: Boolean) {
        searchViewFocusableEvent.value = status
    }

    fun getKeyboardEvent(): LiveData<KeyboardEvent> = softKeyboardEvent

    fun getSearchViewFocusableEvent(): LiveData<Boolean> = searchViewFocusableEvent

    fun hasShownNotificationsSettingsDialog(): Boolean =
        favoritesRepository.hasShownNotificationsSettingsDialog()

    fun setHasShownNotificationsSettingsDialog() =
        favoritesRepository.setHasShownNotificationsSettingsDialog()

    /**
     * Both flags default to false, so a bare call reports the screen as not user-selected and not
     * multi-channel.
     */
    fun trackSelectedScreen(
        selectedScreen: ScreenLoadTracker.SelectedScreen,
        isUserSelected: Boolean = false,
        isMultiChannel: Boolean = false
    ) {
        screenLoadTracker.onScreenSelected(
            selectedScreen = selectedScreen,
            isUserSelected = isUserSelected,
            isMultiChannel = isMultiChannel
        )
    }

    fun onTrackedScreenComplete(
        selectedScreen: ScreenLoadTracker.SelectedScreen,
        isScreenCached: Boolean = false,
    ) {
        screenLoadTracker.onScreenLoadComplete(
            selectedScreen = selectedScreen,
            isScreenCached = isScreenCached
        )
    }

    fun onTrackedScreenFailure(
        selectedScreen: ScreenLoadTracker.SelectedScreen,
        isScreenCached: Boolean = false,
    ) {
        screenLoadTracker.onScreenLoadFailure(
            selectedScreen = selectedScreen,
            isScreenCached = isScreenCached
        )
    }

    class Factory @Inject constructor(
        private val favoritesRepository: FavoritesRepository,
        private val appLaunchInteractor: AppLaunchInteractor,
        private val screenLoadTracker: ScreenLoadTracker
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * create ignores modelClass and always builds a MainViewModel from the injected
         * dependencies, so the cast to T is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MainViewModel(
                favoritesRepository,
                appLaunchInteractor,
                screenLoadTracker,
            ) as T
        }
    }
}
