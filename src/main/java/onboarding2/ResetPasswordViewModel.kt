/*
 * Turns a password-reset request into one of three UI events. requestPasswordReset passes the
 * email to the auth service's login call, delivers the outcome on the UI scheduler, and maps
 * success to successEvent and failures through handleError to resetLimitEvent or
 * unknownErrorEvent. The public events are read-only LiveData views of private SingleLiveEvent
 * fields, and the Factory supplies the constructor arguments that ViewModelProvider cannot.
 */
package onboarding2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.AuthService
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.livedata.SingleLiveEvent
import retrofit2.HttpException

class ResetPasswordViewModel(
        private val profileRepository: AuthService,
        private val schedulers: SchedulerProvider) : ViewModel() {

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val successLiveData = SingleLiveEvent<Unit>()
    private val unknownErrorLiveData = SingleLiveEvent<Unit>()
    private val resetLimitLiveData = SingleLiveEvent<Unit>()

    val unknownErrorEvent: LiveData<Unit>
        get() = unknownErrorLiveData

    val resetLimitEvent: LiveData<Unit>
        get() = resetLimitLiveData

    val successEvent: LiveData<Unit>
        get() = successLiveData

    fun requestPasswordReset(email: String) {
        disposables.add(profileRepository
                .login(email)
                .observeOn(schedulers.ui())
                .subscribe(
                        { successLiveData.call() },
                        { throwable -> handleError(throwable) }))
    }

    /**
     * HTTP 400 maps to the reset-limit event; any other status, such as 500, and any non-HTTP
     * failure, such as a network error, map to the unknown-error event.
     */
    private fun handleError(throwable: Throwable) {
        if (throwable is HttpException) {
            if (throwable.code() == 400) {
                resetLimitLiveData.call()
            } else {
                unknownErrorLiveData.call()
            }
        } else {
            unknownErrorLiveData.call()
        }
    }

    /**
     * Clearing the subscriptions stops a running request from firing events after the view model
     * is cleared.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    class Factory(
            private val profileRepository: AuthService,
            private val schedulers: SchedulerProvider) : ViewModelProvider.NewInstanceFactory() {

        /**
         * The cast is unchecked: it returns a ResetPasswordViewModel for whatever class is
         * requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ResetPasswordViewModel(profileRepository, schedulers) as T
        }
    }
}
