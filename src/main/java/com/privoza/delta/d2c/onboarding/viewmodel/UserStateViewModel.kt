/*
 * Publishes the user's onboarding state to observers as Loading, Success or Error, and runs a
 * login chain started from a deep link. processUserState fetches the state and posts it.
 * loginWithDeepLink continues only for an anonymous user: validateAccountRegCode checks the code,
 * then updateJwtWithAccountRegCode uses it and calls processUserState again to publish the new
 * state. Every subscription goes into one CompositeDisposable, which is cleared on each refresh
 * and when the ViewModel is cleared.
 */
package com.privoza.delta.d2c.onboarding.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.d2c.auth.UserStateInteractor
import com.privoza.delta.datamanager.repository.onboarding.model.UserState
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.profile.status.RegcodeValidationStatus

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class UserStateViewModel(
    private val userStateInteractor: UserStateInteractor,
    private val profileAccountInteractor: ProfileAccountInteractor,
    private val schedulers: SchedulerProvider
) : ViewModel() {

    private var userStateLiveData: MutableLiveData<Status<UserState>> = MutableLiveData()
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    val userState: LiveData<Status<UserState>>
        get() = userStateLiveData


    /**
     * The flag is negated before the call, so the default processUserState() passes true to
     * getUserState.
     */
    fun processUserState(isOffline: Boolean = false) {
        // Disposes every pending subscription, including any deep-link steps still running, so an
        // older result cannot overwrite a newer one. Without subscribeOn, the Loading value is set
        // on the calling thread, which must be the main thread.
        compositeDisposable.clear()
        compositeDisposable.add(
            userStateInteractor.getUserState(!isOffline)
                .doOnSubscribe { userStateLiveData.value = Status.Loading }
                .observeOn(schedulers.ui())
                .subscribe(
                    { userState -> userStateLiveData.value = Status.Success(userState) },
                    { throwable -> userStateLiveData.value = handleUserStateError(throwable) }
                ))
    }

    /**
     * Wraps any throwable in Status.Error unchanged, with no filtering by type.
     */
    @VisibleForTesting
    fun handleUserStateError(throwable: Throwable): Status.Error {
        return Status.Error(throwable)
    }

    fun loginWithDeepLink(accountRegCode: String) {
        compositeDisposable.add(
            userStateInteractor.getUserState()
                .subscribeOn(schedulers.io())
                .subscribe({ userState ->
                                        if (userState is UserState.AnonymousUser) {
                        // Any state other than AnonymousUser ends the chain without logging or
                        // posting anything.
                        validateAccountRegCode(accountRegCode)
                    }
                }, { throwable ->
                    Timber.e("Failed to get user state for deeplink login: ${throwable.message}")
                })
        )
    }

    @VisibleForTesting
    fun validateAccountRegCode(accountRegCode: String) {
        compositeDisposable.add(
            profileAccountInteractor.validateRegcode(accountRegCode, "")
                .subscribeOn(schedulers.io())
                .map {
                    // A Success passes through unchanged and an Error is replaced by its error
                    // field, so only a Success value passes the check below.
                    when (it) {
                        is RegcodeValidationStatus.Success -> it
                        is RegcodeValidationStatus.Error -> it.error
                    }
                }
                .subscribe({
                    if(it is RegcodeValidationStatus.Success) {
                        val deviceId: String? = it.firstScreenDeviceId
                        // A null device id is sent as an empty string.
                        updateJwtWithAccountRegCode(deviceId ?: "", accountRegCode)
                    }
                }, { throwable ->
                    Timber.e("Failed to login user with deeplink: ${throwable.message}")
                })
        )
    }

    @VisibleForTesting
    fun updateJwtWithAccountRegCode(firstScreenDeviceId: String, accountRegCode: String) {
        compositeDisposable.add(
            profileAccountInteractor.updateJwtWithAccountRegCode(firstScreenDeviceId, accountRegCode)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ profileAccount ->
                    Timber.d("Successfully updated jwt with account ${profileAccount.email}")
                    // This runs on the UI scheduler because processUserState sets LiveData values
                    // directly.
                    processUserState()
                }, { throwable ->
                    Timber.e("Unable to update jwt with account regcode: ${throwable.message}")
                })
        )
    }

    override fun onCleared() {
        // Disposing the subscriptions stops callbacks from writing to the LiveData after the
        // ViewModel is gone.
        compositeDisposable.clear()
    }

    class LaunchScreenModelFactory(
        private val userStateInteractor: UserStateInteractor,
        private val profileAccountInteractor: ProfileAccountInteractor,
        private val schedulers: SchedulerProvider
    ) :
        ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This returns a UserStateViewModel whatever modelClass is requested.
            return UserStateViewModel(userStateInteractor, profileAccountInteractor, schedulers) as T
        }
    }
}
