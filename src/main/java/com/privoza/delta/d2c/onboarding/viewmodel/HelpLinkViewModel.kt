/*
 * Loads help link state from the repository as soon as the model is created and exposes it as
 * LiveData. The request runs on the io scheduler and delivers on the ui scheduler. It publishes
 * Loading on subscribe, then the emitted state or an Error. onCleared disposes the request, then
 * tears down the repository.
 */
package com.privoza.delta.d2c.onboarding.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.HelpLinkState
import io.reactivex.disposables.Disposable

class HelpLinkViewModel(
    private val d2cScreenRepository: D2CScreenRepository,
    private val scheduler: SchedulerProvider
) : ViewModel() {

    private val _helpLinkStatus = MutableLiveData<HelpLinkState>()
    val helpLinkStatus: LiveData<HelpLinkState>
        get() = _helpLinkStatus

    private var helpLinkDisposable: Disposable? = null

    init {
        // The load starts from the constructor, so each new instance issues its own request and
        // there is no separate trigger.
        getHelpLinks()
    }

    override fun onCleared() {
        // Disposing first stops further emissions before the repository is torn down.
        helpLinkDisposable?.dispose()
        d2cScreenRepository.tearDown()
        super.onCleared()
    }

    private fun getHelpLinks() {
        helpLinkDisposable = d2cScreenRepository.getHelpLink()
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .doOnSubscribe { _helpLinkStatus.value = HelpLinkState.Loading }
            .doOnError { error -> _helpLinkStatus.value = HelpLinkState.Error(error) }
            .subscribe(
                { state -> _helpLinkStatus.postValue(state) },
                { error -> _helpLinkStatus.postValue(HelpLinkState.Error(error)) }
            )
    }

    class Factory(
        private val d2cScreenRepository: D2CScreenRepository,
        private val scheduler: SchedulerProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // As in the other factories, modelClass is ignored.
            @Suppress("UNCHECKED_CAST")
            return HelpLinkViewModel(d2cScreenRepository, scheduler) as T
        }
    }
}
