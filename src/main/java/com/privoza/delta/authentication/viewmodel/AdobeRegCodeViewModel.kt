/*
 * Asks AuthManager for the MVPD provider form of an MVPD id and publishes each stage of that
 * request (loading, result or error) as an AdobeRegCodeStatus through LiveData. Factory builds the
 * view model with its dependencies, getRegCode starts the request on the io scheduler and delivers
 * it on the ui scheduler, and onCleared disposes the latest request.
 */
package com.privoza.delta.authentication.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.acdcauth.authentication.AdobeRegCodeStatus
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.scheduler.SchedulerProvider
import io.reactivex.disposables.Disposable

class AdobeRegCodeViewModel(
        private val authManager: AuthManager,
        private val scheduler: SchedulerProvider,
        private val isTveEnabled: Boolean
) : ViewModel() {

    class Factory(
            private val authManager: AuthManager,
            private val scheduler: SchedulerProvider,
            private val isTveEnabled: Boolean
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always returns a new AdobeRegCodeViewModel cast to T.
            return AdobeRegCodeViewModel(authManager, scheduler, isTveEnabled) as T
        }
    }

    /**
     * Only this class writes the status, and observers get the read-only regCodeStatus view.
     */
    private val _regCodeStatus = MutableLiveData<AdobeRegCodeStatus>()
    val regCodeStatus: LiveData<AdobeRegCodeStatus>
        get() = _regCodeStatus

    private var regCodeDisposable: Disposable? = null

    override fun onCleared() {
        regCodeDisposable?.dispose()
        super.onCleared()
    }

    fun getRegCode(mvpdId: String) {

        // With TVE disabled, this posts an Error with 0 at once and starts no request, so Loading
        // never appears.
        if(!isTveEnabled) {
            _regCodeStatus.value = AdobeRegCodeStatus.Error(IllegalStateException(TVE_DISABLED_MESSAGE), 0)
            return
        }

        // Each call disposes the earlier request before storing the new one, so onCleared
        // only disposes the latest request.
        regCodeDisposable?.dispose()
        regCodeDisposable = authManager.getMvpdProviderForm(
                mvpdId = mvpdId
        )
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .doOnSubscribe { _regCodeStatus.value = AdobeRegCodeStatus.Loading }
                .doOnError{ _regCodeStatus.value = AdobeRegCodeStatus.Error(it) }
                .subscribe(
                        { _regCodeStatus.value = it },
                        { _regCodeStatus.value = AdobeRegCodeStatus.Error(it) })
    }
}
