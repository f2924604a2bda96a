/*
 * Requests a password reset for an email through ProfileRepository and turns the outcome into one
 * of three LiveData events: success, reset-limit error or generic error. Results are observed on
 * the UI scheduler, and every request's subscription is kept until onCleared clears them. The
 * nested Factory builds the view model from a repository and a scheduler provider.
 */
package com.privoza.delta.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.livedata.SingleLiveEvent
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException

class ResetPasswordRedesignViewModel(private val profileRepository: ProfileRepository, private val schedulers: SchedulerProvider) : ViewModel() {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * live events
     */
    private val onSuccessfulResetPasswordEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    fun getOnSuccessfulResetPasswordEvent(): LiveData<Any> = onSuccessfulResetPasswordEvent

    private val onGenericErrorEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    fun getOnGenericErrorEvent(): LiveData<Any> = onGenericErrorEvent

    private val onResetPasswordLimitError: SingleLiveEvent<Any> = SingleLiveEvent()
    val onRequestPasswordLimitErrorEvent: LiveData<Any>
        get() = onResetPasswordLimitError

    fun requestResetPassword(email: String) {
        // Each call adds a new subscription; earlier requests are not cancelled.
        val resetDisposable = profileRepository.resetPassword(email)
            .observeOn(schedulers.ui())
            .subscribe({
                onSuccessfulResetPasswordEvent.call()

            }, {
                handleResetPasswordError(it)
            })

        compositeDisposable.add(resetDisposable)
    }

    private fun handleResetPasswordError(error: Throwable) {
        // A failure that is not an HttpException, such as a network IOException, fires the generic
        // event; HTTP 400 fires the limit event, and any other code, such as 500, fires the
        // generic event.
        val httpException = error as? HttpException ?: return onGenericErrorEvent.call()
        if (httpException.code() == 400) {
            onResetPasswordLimitError.call()
        } else {
            onGenericErrorEvent.call()
        }
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    class Factory(
        private val profileRepository: ProfileRepository,
        private val schedulers: SchedulerProvider
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Returns this view model for any requested class, so the cast to T is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ResetPasswordRedesignViewModel(profileRepository, schedulers) as T
        }
    }
}
