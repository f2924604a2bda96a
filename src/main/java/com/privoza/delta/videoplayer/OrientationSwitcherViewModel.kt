package com.privoza.delta.videoplayer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.livedata.Event
import java.util.concurrent.TimeUnit

/**
 * Holds the adapter across configuration changes and stops the sensor when the model is cleared.
 */
internal class OrientationSwitcherViewModel(
        application: Application,
        private val orientationSwitcher: OrientationAngleEventAdapter = OrientationAngleEventAdapter(application),
        orientationUnlockRequestDelayMs: Long = DEFAULT_ORIENTATION_UNLOCK_REQUEST_DELAY
) : AndroidViewModel(application) {

    /**
     * Builds this class whatever modelClass is asked for, so the unchecked cast only holds when it
     * is requested for OrientationSwitcherViewModel.
     */
    class Factory(private val application: Application) : ViewModelProvider.AndroidViewModelFactory(application) {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return OrientationSwitcherViewModel(application) as T
        }
    }

    // LiveData that wraps the events pipeline from the event adapter
    val orientationUnlockRequests: LiveData<Event<Int>> = orientationSwitcher.orientationUnlockRequests
            .delay(orientationUnlockRequestDelayMs, TimeUnit.MILLISECONDS)
            .doOnSubscribe {
                // Start listening to the sensor once the pipeline is subscribed
                orientationSwitcher.enableIfPossible()
            }
            .map { Event(it) }
            .let { it.toLiveData() }

    /**
     * Pass the orientation the activity just locked to, so an unlock is only emitted once the
     * device reaches that orientation.
     */
    fun onOrientationRequested(orientation: DeviceOrientation) {
        orientationSwitcher.onOrientationRequested(orientation)
    }

    /**
     * Stops sensor callbacks that would otherwise outlive the model.
     */
    override fun onCleared() {
        orientationSwitcher.disable()
        super.onCleared()
    }
}

/**
 * Delay between the detected orientation unlock and its delivery to the clients of this class
 */
internal const val DEFAULT_ORIENTATION_UNLOCK_REQUEST_DELAY = 1000L
