/*
 * Backs a profile screen with Android LiveData and RxJava. It loads the help configuration, the
 * parental-control flag and the TV-provider sign-in state, and exposes streams derived from the
 * auth state. It also signs the user out of the TV provider and turns a burst of rapid clicks into
 * a debug identity event. Most Rx subscriptions are kept in one CompositeDisposable that is
 * cleared when the ViewModel is destroyed. The click detector keeps its own separate disposable,
 * which is created lazily and reset after each burst.
 */
package app.profile4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import accountvm.DebugIdentity
import app.auth4.SessionResult
import com.privoza.delta.analytics.ccpa.CcpaConfiguration
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.configuration.HelpConfigurationAdapter
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.model.HelpConfiguration
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.network.ProfileManager
import app.result.Status2
import com.privoza.delta.configuration.models.Tve
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import com.privoza.delta.common.livedata.SingleLiveEvent

class ProfileViewModel(
    private val profileManagerId: Observable<ProfileManagerId>,
    private val schedulerProvider: SchedulerProvider,
    private val configurationAdapter: HelpConfigurationAdapter,
    private val profileRepository: ProfileRepository,
    private val authManager: AuthManager,
    private val profileManager: Single<ProfileManager>,
    private val localyticsInstallId: Single<String>
) : ViewModel() {

    /**
     * One-shot events for the click-gesture result and the TV-provider sign-out result, exposed
     * through resultState and campaignState.
     */
    private val profileSessionResultEvent = SingleLiveEvent<Status2>()
    private val foxCampaignSessionResultEvent = SingleLiveEvent<SessionResult>()

    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds the live click-detector chain; null means the next click must build a new one.
     */
    private var disposable: Disposable? = null
    /**
     * Receives one Unit per click; as a PublishRelay it never errors or completes, and it does not
     * replay past values.
     */
    private val subject = PublishRelay.create<Unit>()

    private val errorEvent = SingleLiveEvent<Status2>()
    private val profileData = MutableLiveData<HelpConfiguration>()

    private val parentalControls = MutableLiveData<Boolean>()
    private val lockScreen = MutableLiveData<Boolean>()
    private val userName = MutableLiveData<CcpaConfiguration>()

    val enabledLiveData
        get() = parentalControls as LiveData<Boolean>

    val messageState
        get() = errorEvent

    val resultState
        get() = profileSessionResultEvent

    val campaignState
        get() = foxCampaignSessionResultEvent

    /**
     * Emits a logout state only when that state asks for an error to be shown.
     */
    val errorFlow = authManager.getAuthState()
        .map { it.logoutState }
        .filter { it.shouldDisplayError }

    /**
     * Emits the current TV provider id and drops repeats, so observers react only when the
     * provider actually changes.
     */
    val authProfileFlow = authManager.getAuthState()
        .map { it.currentMvpdProviderId }
        .distinctUntilChanged()

    val profileLiveDataOut
        get() = profileData as LiveData<HelpConfiguration>

    val toggleLiveDataOut
        get() = lockScreen  as LiveData<Boolean>

    val nameLiveData
        get() = userName

    override fun onCleared() {
        // Disposes the click detector separately, because it is not held in compositeDisposable.
        disposable.disposeAndNull()
        compositeDisposable.clear()
        super.onCleared()
    }

    fun initialize() {
        compositeDisposable.add(
            configurationAdapter.loadConfiguration()
                .subscribeOn(schedulerProvider.ui())
                .subscribe { it: HelpConfiguration ->
                    profileData.value = it
                    // The CCPA part of the configuration is published on its own so observers can
                    // watch it without the whole configuration.
                    userName.value = it.ccpaConfiguration
                }
        )
    }

    fun fetchParentalStatusData() {
        compositeDisposable.add(
            profileRepository.isMvpdSsoSignIn()
                .observeOn(schedulerProvider.ui())
                .subscribe({ it: Boolean -> lockScreen.value = it }, { })
        )
    }

    fun setTveConfig(it: Tve?, profileSwitchIsEnabled: Boolean) {
        // Tve.enabled wins when present; for example, with a null Tve and profileSwitchIsEnabled
        // set to true, the flag becomes true.
        parentalControls.value = it?.enabled ?: profileSwitchIsEnabled
        fetchParentalStatusData()
    }

    /**
     * The message is posted only once the ProfileManager Single has produced the profile that
     * follows the sign-out, and it is cancelled with viewModelScope.
     */
    fun onMvpdLogoutSuccess() {
        viewModelScope.launch {
            errorEvent.value = Status2.SuccessStatus(profileManager.await())
        }
    }

    /**
     * Signs the profile and the TV provider out; Idle is posted first, then Success with the
     * current token, or Error.
     */
    fun observeLoadedState() {
        viewModelScope.launch {
            // The chain runs on io, so the result is delivered with postValue rather than a direct
            // set.
            compositeDisposable.add(
                profileRepository.signOutOfMvpdProvider()
                    .andThen(authManager.getCurrentTokenAsync())
                    .map<SessionResult> { SessionResult.Success(it.get()) }
                    .toObservable()
                    .startWith(SessionResult.Idle)
                    .onErrorReturn { SessionResult.Error(it) }
                    .subscribeOn(schedulerProvider.io())
                    .subscribe { campaignState.postValue(it) }
            )
        }
    }

    fun onExtraTextClicked() {
        if (disposable == null) {
            // Reacts once the entry point has been clicked five times within three seconds
            disposable = subject.timestamp(schedulerProvider.computation())
                .buffer(CAST_ENTRY_POINT_CLICK_COUNT)
                .filter {
                    // buffer(5) makes non-overlapping groups of five. Clicks at 0, 500, 1000, 1500
                    // and 2900 ms span 2900, which is under 3000, so the group passes. If the last
                    // click is at 3100, that group is dropped and counting restarts at the sixth
                    // click.
                    it.size == CAST_ENTRY_POINT_CLICK_COUNT && CAST_ENTRY_POINT_INTERVAL_MILLS > (it.last().time() - it.first().time())
                }
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        // The debug identity is built from the install id once the Single supplies
                        // it.
                        viewModelScope.launch {
                            profileSessionResultEvent.value =
                                Status2.SuccessStatus(
                                    DebugIdentity(
                                        localyticsInstallId.await()
                                    )
                                )
                        }
                        disposable.disposeAndNull()
                    },
                    {
                        profileSessionResultEvent.value =
                            Status2.ErrorStatus(
                                it
                            )
                        disposable.disposeAndNull()
                    }
                )
        }
        // The click is pushed only after the detector is subscribed, because the relay would not
        // replay an earlier click to a late subscriber.
        subject.accept(Unit)
    }

    /**
     * Whatever the receiver, this always clears the disposable field and resets
     * profileSessionResultEvent to null.
     */
    private fun Disposable?.disposeAndNull() {
        this?.run { dispose() }
        disposable = null
        profileSessionResultEvent.value = null
    }

    companion object EntryPoint {

        /**
         * Defines the size of a click group and the time span, in milliseconds, that the group
         * must fall within.
         */
        private const val CAST_ENTRY_POINT_CLICK_COUNT = 5
        private const val CAST_ENTRY_POINT_INTERVAL_MILLS = 3000
    }

}
