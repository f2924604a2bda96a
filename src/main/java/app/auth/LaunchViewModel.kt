/*
 * Holds a launch screen's user state as LiveData of Status and drives an optional deeplink login
 * that ends in a jwt update. checkUserStateForRegCode starts loginWithDeeplink only for a
 * logged-out user. A successful login calls updateJwtWithAccount, and that reloads state through
 * processUserState. All subscriptions share one CompositeDisposable. The loginInProgress flag
 * stops processUserState from clearing that container while the login chain is still running.
 */
package app.auth

import account.state.UserState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.profile.ProfileAccountInteractor
import app.result.Status
import app.result.Status.ErrorStatus
import app.result.Status.LoadingStatus
import app.result.Status.SuccessStatus
import deeplink.DeeplinkResult
import logging.Logger2
import io.reactivex.disposables.CompositeDisposable
import subscription2.SubscriptionStatusProvider
import timing.TaskRunnerFactory

class LaunchViewModel(
    private val userStateInteractor: SubscriptionStatusProvider,
    private val profileAccountInteractor: ProfileAccountInteractor,
    private val schedulers: SchedulerProvider
) : ViewModel() {

    /**
     * Receives LoadingStatus, SuccessStatus or ErrorStatus from the load paths below. Observers
     * read it through getUserState.
     */
    private var userStateData: MutableLiveData<Status> = MutableLiveData()
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Set while a deeplink login runs and cleared once the login or jwt update ends, so
     * processUserState keeps that chain alive.
     */
    private var loginInProgress: Boolean = false

    /**
     * A non-null state is set synchronously through value, so this must run on the main thread. A
     * null state starts a fresh load instead.
     */
    fun postUserState(userState: UserState?) {
        userState?.let{
            userStateData.value = SuccessStatus(it)
        } ?: processUserState()
    }

    fun getUserState(): LiveData<Status> = userStateData

    /**
     * Wraps a failure so processUserState can post it as an ErrorStatus.
     */
    fun Throwable.toErrorState() = ErrorStatus(this)

    fun checkUserStateForRegCode(accountRegCode: String) {
        val observable = userStateInteractor.loadUserState()
            .subscribeOn(schedulers.io())

        disposables.add(observable
            .subscribe({ userState ->
                if (userState is UserState.LoggedOut) {
                    // Any state other than LoggedOut ends the flow here without a login.
                    loginWithDeeplink(accountRegCode)
                }
            }, { Logger2.error("Unable to load user state: ${it.message}") })
        )
    }

    /**
     * The flag is passed inverted, so the default refresh = false calls fetchUserState(true).
     */
    fun processUserState(refresh: Boolean = false) {
        if (!loginInProgress) {
            // Dispose prior subscriptions unless a deeplink login is in progress
            disposables.clear()
        }

        // Stops one named timer and starts another. The second is stopped only on success.
        TaskRunnerFactory.getInstance().stopTimer("LaunchActivityToUserState")
        TaskRunnerFactory.getInstance().startTimer("hasSubscription")
        val observable = userStateInteractor
            .fetchUserState(refresh.not())
            .doOnSubscribe { userStateData.postValue(LoadingStatus.instance) }
            .observeOn(schedulers.ui())
            .subscribe(
                { userState ->
                    TaskRunnerFactory.getInstance().stopTimer("hasSubscription")
                    userStateData.postValue(SuccessStatus(userState))
                },
                { userStateData.postValue(it.toErrorState()) }
            )

        // Tracking the subscription lets a later call or onCleared dispose it.
        disposables.add(observable)
    }

    fun updateJwtWithAccount(firstScreenDeviceId: String, accountRegCode: String) {
        val profileObservable = profileAccountInteractor
            .updateAccount(firstScreenDeviceId, accountRegCode)
            .subscribeOn(schedulers.io())

        disposables.add(profileObservable.subscribe(
            { profileInfo ->
                Logger2.info("Successfully updated jwt with account ${profileInfo.accountId()}")
                // Called while loginInProgress is still true, so processUserState keeps the
                // existing subscriptions instead of clearing them. The flag is reset only
                // afterwards.
                processUserState()
                loginInProgress = false
            },
            {
                Logger2.error("Unable to update jwt with account regcode: ${it.message}")
                // Resetting the flag on failure lets later processUserState calls clear
                // subscriptions again.
                loginInProgress = false
            }
        ))
    }

    override fun onCleared() {
        // Disposes every pending load and login chain when the ViewModel is destroyed.
        disposables.clear()
    }

    fun loginWithDeeplink(accountRegCode: String) {
        loginInProgress = true
        // Failure results pass through error() in the map step. Only a Success reaches the jwt
        // update.
        val deviceInfoObservable = profileAccountInteractor.loginWithRegCode(accountRegCode, "")
            .subscribeOn(schedulers.io())
            .map { deeplinkResult ->
                when (deeplinkResult) {
                    is DeeplinkResult.Success -> deeplinkResult
                    is DeeplinkResult.Failure -> deeplinkResult.error()
                }
            }

        disposables.add(deviceInfoObservable.subscribe(
            { result ->
                // Only a successful login carries the device id needed to update the jwt
                if (result is DeeplinkResult.Success) {
                    // A missing device id is passed on as an empty string.
                    updateJwtWithAccount(result.deviceId() ?: "", accountRegCode)
                }
            },
            {
                Logger2.error("Failed to login user with deeplink: ${it.message}")
                loginInProgress = false
            }
        ))
    }

    class LaunchViewModelFactory(
        private val userStateInteractor: SubscriptionStatusProvider,
        private val profileAccountInteractor: ProfileAccountInteractor,
        private val schedulers: SchedulerProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds a LaunchViewModel. The unchecked cast only holds
         * when that class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return LaunchViewModel(userStateInteractor, profileAccountInteractor, schedulers) as T
        }
    }
}
