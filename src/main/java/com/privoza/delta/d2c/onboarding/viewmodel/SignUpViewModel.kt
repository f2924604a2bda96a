/*
 * Checks whether an email already has a profile and exposes the outcome as a Status that moves
 * from Loading to Success or Error. The repository call runs on the io scheduler and results are
 * posted on the ui scheduler, with only one check live at a time.
 */
package com.privoza.delta.d2c.onboarding.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.profile.login.ProfileStatus
import io.reactivex.disposables.Disposable
import timber.log.Timber

internal class SignUpViewModel(
    private val d2cScreenRepository: D2CScreenRepository,
    private val scheduler: SchedulerProvider
) : EmailViewModel() {

    private val emailExists = MutableLiveData<Status<ProfileStatus>>()
    private var profileDisposable: Disposable? = null

    val emailStatusExist: LiveData<Status<ProfileStatus>> get() = emailExists

    fun checkEmailExists(email: String) {
        // Disposing the previous check keeps a slower earlier request from overwriting the result
        // for the newest email.
        profileDisposable?.dispose()
        emailExists.value = Status.Loading
        profileDisposable = d2cScreenRepository.checkProfileExists(email)
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribe({ emailExistsStatus ->
                emailExists.value = Status.Success(emailExistsStatus)
            }, { error ->
                Timber.d("error getting checking profile exists $error")
                // Failures are logged at debug level and reported as Status.Error rather than
                // thrown.
                emailExists.value = Status.Error(error)
            })
    }

    override fun onCleared() {
        // Disposing here stops a pending check from writing to LiveData after the view model is
        // cleared.
        profileDisposable?.dispose()
        super.onCleared()
    }

    class Factory(
        private val d2cScreenRepository: D2CScreenRepository,
        private val scheduler: SchedulerProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SignUpViewModel(d2cScreenRepository, scheduler) as T
    }
}
