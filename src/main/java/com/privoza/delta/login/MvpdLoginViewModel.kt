/*
 * Decides when the TV-provider sign-in screen may show activation confirmation, by mapping each
 * auth state from AuthManager to a Boolean, and passes on auth error codes. startAuthFlow must run
 * before confirmation can become true. Once an error has passed through adobeAuthErrors,
 * confirmation stays off until the next startAuthFlow. The entitlement and TVE checks run on the
 * io scheduler and post their results to LiveData on the ui scheduler. Their subscriptions share
 * one CompositeDisposable, which is disposed in onCleared.
 */
package com.privoza.delta.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privoza.delta.acdcauth.state.NoTvProvider
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.entitlement.TvEntitlementRepository
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.modeladaptation.login.RequiredEntitlementOptions
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class MvpdLoginViewModel(
    private val entitlementOptions: RequiredEntitlementOptions,
    private val tvEntitlementRepository: TvEntitlementRepository,
    private val schedulerProvider: SchedulerProvider,
    private val buildConfigProvider: BuildConfigProvider,
    private val featureFlagReader: FeatureFlagReader,
    private val authManager: AuthManager) : ViewModel() {
    private val disposableHelper = CompositeDisposable()
    private val requireEntitlementCheckLiveData by lazy { MutableLiveData<Boolean>() }
    private val isTveAuthEnabledLiveData by lazy { MutableLiveData<Boolean>() }
    private var authFlowStarted = false
    private var hadAuthError = false

    var lastSelectedProvider: String = ""

    /**
     * Both auth streams are built when the object is constructed, so authManager is queried at
     * construction, and they read the two flags afresh on every emission.
     */
    val shouldShowActivationConfirmation: Observable<Boolean> = authManager.getAuthState()
            .map {
                val currentAuthNState = it.adobeAuthNState
                // A false in any condition, such as no started flow, a seen error or no chosen
                // provider, gives false without looking at entitlement status.
                if (!hadAuthError && !currentAuthNState.shouldDisplayError && authFlowStarted && it.currentProvider != NoTvProvider) {
                    // For example, with the flag on a Success state gives false while the async
                    // check runs; with it off it gives true.
                    when (it.entitledResourcesStatus) {
                        is Status.Error -> true
                        Status.Loading -> false
                        is Status.Success<*> -> !checkForRequiredEntitlementsIfNeeded()
                    }
                } else {
                    false
                }
        }
            .distinctUntilChanged()
            .observeOn(schedulerProvider.ui())

    fun startAuthFlow() {
        authFlowStarted = true
        // Clears an earlier error so it no longer blocks confirmation for this new attempt.
        hadAuthError = false
        // Only mock builds pass the selected provider along
        authManager.checkAuthenticated(true, if (buildConfigProvider.isMock) lastSelectedProvider else null)
    }

    val adobeAuthErrors: Observable<Int> = authManager.getAuthState()
            .map { it.adobeAuthNState }
            .filter { it.shouldDisplayError }
            .doOnNext {
                // This side effect only happens while something subscribes to this stream.
                hadAuthError = true
            }
            .map { it.latestErrorCode }
            .observeOn(schedulerProvider.ui())

    fun requireEntitlementCheck(): LiveData<Boolean> = requireEntitlementCheckLiveData

    fun determineTveAuthStatus() {
        disposableHelper.add(tvEntitlementRepository.checkIfTveAuthIsEnabled()
            .subscribeOn(schedulerProvider.io())
            .map { it.tveEnabled }
            .observeOn(schedulerProvider.ui())
            .subscribe({
                isTveAuthEnabledLiveData.value = it
            }, {
                Timber.w(it)
            }))
    }

    /**
     * The fallback covers calls made before determineTveAuthStatus has delivered, and the case
     * where the check failed and was only logged.
     */
    fun loadTveFeatures(fallbackValue: Boolean): Boolean {
        return isTveAuthEnabledLiveData.value ?: fallbackValue
    }

    /**
     * Returns true when the async check was started, which the caller negates to hold back
     * confirmation until requireEntitlementCheck reports.
     */
    private fun checkForRequiredEntitlementsIfNeeded(): Boolean
        = if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_REQUIRE_ENTITLEMENT_CHECK)) {
        checkForRequiredEntitlements()
        true
    } else {
        false
    }

    private fun checkForRequiredEntitlements() {
        disposableHelper.add(authManager.hasRequiredEntitlements(entitlementOptions.requiredNetworkIds)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                requireEntitlementCheckLiveData.value = it
            }, {
                Timber.w(it)
            }))
    }

    override fun onCleared() {
        // Disposing stops pending checks from writing LiveData after the screen is gone.
        disposableHelper.dispose()
        super.onCleared()
    }
}
