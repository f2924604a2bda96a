/*
 * Drives a required-entitlement screen by combining AuthManager's auth-state stream with a TV
 * entitlement settings check and a feature-flag-gated featured-provider lookup. requestEntitlement
 * starts the flow: it sets requestInProgress and clears shouldShowError, then asks AuthManager to
 * refresh the resource, and authStateFlow can emit true only while those flags allow it.
 * entitlementFlow sets shouldShowError when auth reports a displayable error, which holds
 * authStateFlow at false until the next request. Results reach the UI through two lazily created
 * LiveData and two observables, all on the UI scheduler, and every subscription goes into one
 * CompositeDisposable that onCleared releases.
 */
package app.startup8

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.resources13.AuthManager
import app.result.Status2
import com.privoza.delta.authentication.entitlement.TvEntitlementRepository
import com.privoza.delta.authentication.entitlement.TvEntitlementSettingsResult
import com.privoza.delta.acdcauth.state.ProviderType
import com.privoza.delta.modeladaptation.login.RequiredEntitlementOptions
import io.reactivex.Observable

class RequiredEntitlementViewModel(
    private val entitlementOptions: RequiredEntitlementOptions,
    private val tvEntitlementRepository: TvEntitlementRepository,
    private val schedulerProvider: SchedulerProvider,
    private val buildConfigProvider: BuildConfigProvider,
    private val featureFlagReader: FeatureFlagReader,
    private val authManager: AuthManager
) : ViewModel() {

    /**
     * Holds the settings-check and featured-provider subscriptions so that onCleared can dispose
     * them together.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    private val entitlementState: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }
    private val authLiveData: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }

    /**
     * Reading this property has a side effect: when the flag is on, each read starts another
     * featured-provider subscription that feeds entitlementState.
     */
    private val isRequireEntitlementEnabled: Boolean
        get() {
            return if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_REQUIRE_ENTITLEMENT_CHECK)) {
                subscribeEntitlementRequired()
                true
            } else {
                false
            }
        }

    private var requestInProgress: Boolean = false
    private var shouldShowError: Boolean = false
    private var token: String = ""

    /**
     * Worked case: with no error shown, a request in progress and a provider set, an error status
     * yields true and loading yields false. Success yields true only when the entitlement-check
     * flag is off; with the flag on, success yields false and triggers the featured-provider
     * lookup.
     */
    private val authStateFlow: Observable<Boolean> = authManager.authState
        .map { authState ->
            !shouldShowError
                    && !authState.adobeAuthNState.shouldDisplayError
                    && requestInProgress
                    && authState.currentProvider != ProviderType.NONE
                    && when (authState.entitledResourcesStatus) {
                is Status2.ErrorStatus -> true
                Status2.LoadingStatus -> false
                is Status2.SuccessStatus<*> -> !isRequireEntitlementEnabled
            }
        }
        .distinctUntilChanged()
        .observeOn(schedulerProvider.ui())

    /**
     * shouldShowError is set only while this stream has a subscriber, because doOnNext runs only
     * for emissions that are actually delivered.
     */
    private val entitlementFlow: Observable<Int> = authManager.authState
        .map { it.adobeAuthNState }
        .filter { it.shouldDisplayError }
        .doOnNext { shouldShowError = true }
        .map { it.latestErrorCode }
        .observeOn(schedulerProvider.ui())

    fun getToken(): String = token

    fun getAuthState(): Observable<Boolean> = authStateFlow

    fun getEntitlementStream(): Observable<Int> = entitlementFlow

    fun getEntitlementLiveData(): LiveData<Boolean> = entitlementState.value

    /**
     * Reads the TVE-enabled value stored by checkEntitlementState, and returns def until that
     * check has delivered a value.
     */
    fun getEntitlementValueOr(def: Boolean): Boolean = authLiveData.value.getValue() ?: def

    fun setToken(newToken: String) {
        token = newToken
    }

    fun checkEntitlementState() {
        disposables.add(tvEntitlementRepository.checkIfTveAuthIsEnabled()
            .subscribeOn(schedulerProvider.io())
            .map(TvEntitlementSettingsResult::tveEnabled)
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { authLiveData.value.setValue(it) },
                { error -> timber.log.Timber.e(error) }
            )
        )
    }

    /**
     * The flags are reset before updateResource so that auth states emitted in response pass the
     * authStateFlow filter. forceLogout is always true, and the stored token is sent only when the
     * build config enables tokens; otherwise null is sent.
     */
    fun requestEntitlement() {
        requestInProgress = true
        shouldShowError = false
        authManager.updateResource(
            forceLogout = true,
            preAuthzToken = if (buildConfigProvider.isTokenEnabled()) token else null
        )
    }

    private fun subscribeEntitlementRequired() {
        disposables.add(
            authManager.getFeaturedProviders(entitlementOptions.requiredNetworkIds)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { entitlementState.value.setValue(it) },
                    { error -> timber.log.Timber.e(error) }
                )
        )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
