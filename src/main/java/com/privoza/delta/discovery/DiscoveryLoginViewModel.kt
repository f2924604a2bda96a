/*
 * Turns each emission of the discovery login success stream into a completion event for the
 * screen, delivered on the UI scheduler. The subscription starts when the view model is built and
 * lasts until onCleared disposes it. The nested factory passes the injected dependencies in,
 * because the view model's own constructor carries no @Inject.
 */
package com.privoza.delta.discovery

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor
import com.privoza.delta.common.livedata.SingleLiveEvent
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.profile.ProfileAccountInteractor
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class DiscoveryLoginViewModel constructor(
    private val schedulerProvider: SchedulerProvider,
    private val profileAccountInteractor: ProfileAccountInteractor,
    private val discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor
) : ViewModel() {

    private val disposable = CompositeDisposable()


    /**
     * Kept private and exposed only as read-only LiveData, so only the init subscription can fire
     * it.
     */
    private val discoveryLoginCompleteEvent = SingleLiveEvent<Any>()

    fun onDiscoveryLoginCompleteEvent(): LiveData<Any> = discoveryLoginCompleteEvent

    init {
        // observeOn moves the call onto the UI scheduler before the event is touched.
        disposable.add(discoveryLoginStatusInteractor.discoveryOnSuccess
            .observeOn(schedulerProvider.ui())
            .subscribe { discoveryLoginCompleteEvent.call() })
    }

    class Factory @Inject constructor(
        private val schedulerProvider: SchedulerProvider,
        private val profileAccountInteractor: ProfileAccountInteractor,
        private val discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DiscoveryLoginViewModel(
                schedulerProvider,
                profileAccountInteractor,
                discoveryLoginStatusInteractor
            ) as T
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Disposing ends the success subscription, so the interactor's stream no longer calls into
        // this cleared view model.
        disposable.dispose()
    }

}
