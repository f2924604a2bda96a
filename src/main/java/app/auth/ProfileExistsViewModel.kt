/*
 * Checks whether a profile exists for an email through the repository's Rx call. It reports
 * Loading, then Success with the response or Error with the throwable, through one LiveData. Only
 * one request is live at a time, because each new check and onCleared dispose the previous
 * subscription. Email validation comes from the inherited helper.
 */
package app.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.content2.D2CScreenRepository
import com.privoza.delta.common.scheduler.SchedulerProvider
import logging.Logger
import app.profile.ProfileExistsResponse
import app.result.RequestStatus

class ProfileExistsViewModel(
        private val d2cScreenRepository: D2CScreenRepository,
        private val scheduler: SchedulerProvider
) : EmailValidatingViewModel() {

    private val liveData = MutableLiveData<RequestStatus>()

    private var disposable: io.reactivex.disposables.Disposable? = null

    val result: LiveData<RequestStatus>
        get() {
            return liveData
        }

    fun checkProfileExists(email: String) {
        // Disposing first keeps a slower earlier request from overwriting the newer result.
        disposable?.dispose()
        liveData.value = RequestStatus.Loading
        // Observed on the ui scheduler, so the publish methods can set liveData.value directly.
        disposable = d2cScreenRepository.profileExists(email)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(::publishProfileExists, ::publishError)
    }

    override fun onCleared() {
        disposable?.dispose()

        super.onCleared()
    }

    private fun publishProfileExists(response: ProfileExistsResponse) {
        liveData.value = RequestStatus.Success(response)
    }

    private fun publishError(throwable: Throwable) {
        Logger.e("error getting checking profile exists $throwable")
        liveData.value = RequestStatus.Error(throwable)
    }

    class Factory(
            private val d2cScreenRepository: D2CScreenRepository,
            private val scheduler: SchedulerProvider
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass and always returns a ProfileExistsViewModel, whatever type was
         * requested.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ProfileExistsViewModel(d2cScreenRepository, scheduler) as T
        }
    }
}
