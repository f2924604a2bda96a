/*
 * Runs the password step of onboarding. It checks the password length and sends registration or
 * login through the repository on the io scheduler, then publishes each result on the ui scheduler
 * into LiveData that the screen observes. Each call first posts Loading, then posts either the
 * outcome or an Error built from the failure. A login failure with HTTP 401 becomes an Error
 * carrying the localized incorrect-password text.
 */
package com.privoza.delta.d2c.onboarding.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.d2c.R
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.ProfileLoginStatus
import com.privoza.delta.datamanager.RegisterProfileStatus
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException

const val MINIMUM_PASSWORD_LENGTH = 6

class PasswordViewModel(
    private val d2cScreenRepository: D2CScreenRepository,
    private val stringProvider: StringProvider,
    private val scheduler: SchedulerProvider
) : ViewModel() {

    /**
     * Holds the subscriptions from registerUser and loginUser until onCleared disposes them.
     */
    private val compositeDisposable = CompositeDisposable()
    private val _registerProfileStatus = MutableLiveData<RegisterProfileStatus>()
    val registerProfileStatus: LiveData<RegisterProfileStatus> get() = _registerProfileStatus
    private val _loginStatus = MutableLiveData<ProfileLoginStatus>()
    val loginStatus: LiveData<ProfileLoginStatus> get() = _loginStatus

    /**
     * Disposes pending register and login calls so their callbacks stop writing LiveData, then
     * tears down the repository.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        d2cScreenRepository.tearDown()
        super.onCleared()
    }

    fun isPasswordValid(input: CharSequence): Boolean {
        // A five-character input such as "abc12" is rejected, while "abc123" passes.
        return input.isNotEmpty() && input.length >= MINIMUM_PASSWORD_LENGTH
    }

    fun registerUser(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        newsLetter: Boolean,
        migrateFavBookmarkToProfile: String?
    ) {
        // Loading is posted when the subscription starts, before the repository result arrives.
        compositeDisposable.add(
            d2cScreenRepository.registerUser(email, password, firstName, lastName, newsLetter, migrateFavBookmarkToProfile)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .doOnSubscribe { _registerProfileStatus.value = RegisterProfileStatus.Loading }
                .subscribe({
                    _registerProfileStatus.value = it
                }, {
                    // Registration failures always carry code 0, with the throwable's message or
                    // an empty string when it has none.
                    _registerProfileStatus.value = RegisterProfileStatus.Error(0, it.message ?: "")
                })
        )
    }

    fun loginUser(email: String, password: String) {
        compositeDisposable.add(
            d2cScreenRepository.loginUser(email, password)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .doOnSubscribe { _loginStatus.value = ProfileLoginStatus.Loading }
                .subscribe(
                    {
                        // An Error caused by a 401 is reposted with the incorrect-password text by
                        // handleBadPasswordError. Other Errors and Success pass through unchanged,
                        // and any other status type is dropped.
                        if(it is ProfileLoginStatus.Error && !handleBadPasswordError(it.error)) {
                            _loginStatus.value = it
                        } else if (it is ProfileLoginStatus.Success) {
                            _loginStatus.value = it
                        }
                    }, {
                        // Stream failures get the same 401 check. Otherwise the throwable and its
                        // message are wrapped in an Error.
                        if(!handleBadPasswordError(it)) {
                            _loginStatus.value = ProfileLoginStatus.Error(it, it.message ?: "")
                        }
                    }
                )
            )
    }

    /**
     * Returns true only after posting the Error itself, so callers must not post again. False
     * leaves _loginStatus untouched.
     */
    private fun handleBadPasswordError(error : Throwable) : Boolean {
        return if (error is HttpException && error.code() == 401) {
            val errorReason = stringProvider.getString(R.string.iap_passwordEntry_incorrectPassword)
            _loginStatus.value = ProfileLoginStatus.Error(error, errorReason)
            true
        } else {
            false
        }
    }

    class Factory(
        private val d2cScreenRepository: D2CScreenRepository,
        private val stringProvider: StringProvider,
        private val scheduler: SchedulerProvider
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Whatever modelClass is requested, a PasswordViewModel is returned, hence the
            // unchecked cast.
            return PasswordViewModel(d2cScreenRepository, stringProvider, scheduler) as T
        }

    }

}
