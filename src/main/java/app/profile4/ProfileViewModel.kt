package app.profile4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AuthService
import app.auth4.SessionResult
import app.config5.ConfigurationAdapter
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.help.HelpConfiguration
import app.network3.ProfileManager
import app.resources13.AuthManager
import app.result.Status
import campaign.CampaignTracker
import com.privoza.delta.configuration.models.Tve
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import com.privoza.delta.common.livedata.SingleLiveEvent
import javax.inject.Provider

class ProfileViewModel(
    private val profileManagerId: Observable<ProfileManagerId>,
    private val schedulerProvider: SchedulerProvider,
    private val configurationAdapter: ConfigurationAdapter,
    private val profileRepository: AuthService,
    private val authManager: AuthManager,
    private val profileManager: Single<ProfileManager>,
    private val foxCampaign: Provider<CampaignTracker>
) : ViewModel() {

    private val profileSessionResultEvent = SingleLiveEvent<Status>()
    private val foxCampaignSessionResultEvent = SingleLiveEvent<SessionResult>()

    private val compositeDisposable = CompositeDisposable()
    private var disposable: Disposable? = null
    private val subject = PublishRelay.create<Unit>()

    private val errorEvent = SingleLiveEvent<String>()
    private val profileData = MutableLiveData<HelpConfiguration>()

    private val parentalControls = MutableLiveData<Boolean>()
    private val lockScreen = MutableLiveData<Boolean>()
    private val userName = MutableLiveData<String>()

    val enabledLiveData
        get() = parentalControls as LiveData<Boolean>

    val messageEvent
        get() = errorEvent

    val profileSessionResult
        get() = profileSessionResultEvent

    val foxCampaignSessionResult
        get() = foxCampaignSessionResultEvent

    val errorFlow = authManager.authState
        .map { it.tokenState }
        .filter { it.shouldDisplayError }

    val authProfileFlow = authManager.authState
        .map { it.profileId }
        .distinctUntilChanged()

    val profileLiveDataOut
        get() = profileData as LiveData<HelpConfiguration>

    val toggleLiveDataOut
        get() = lockScreen  as LiveData<Boolean>

    val userNameLiveData
        get() = userName

    override fun onCleared() {
        // The click-gesture subscription is not in compositeDisposable, so it is disposed here on
        // its own before the shared subscriptions are cleared.
        disposable.disposeAndNull()
        compositeDisposable.clear()
        super.onCleared()
    }

    fun fetchConfigData() {
        compositeDisposable.add(
            configurationAdapter.loadHelpConfiguration()
                .subscribeOn(schedulerProvider.ui())
                .subscribe { it: HelpConfiguration ->
                    profileData.value = it
                    userName.value = it.userName
                }
        )
    }

    fun fetchParentalStatusData() {
        compositeDisposable.add(
            profileRepository.signUpState
                .subscribeOn(schedulerProvider.ui())
                .subscribe { it: Boolean -> lockScreen.value = it }
        )
    }

    fun setParentalControlStatus(it: Tve?, profileSwitchIsEnabled: Boolean) {
        // A non-null Tve decides the flag through its enabled value; the profile switch value is
        // used only when no Tve is given.
        parentalControls.value = it?.enabled ?: profileSwitchIsEnabled
        fetchParentalStatusData()
    }

    /**
     * The refresh runs only once the ProfileManager Single has produced its instance, and it is
     * cancelled with viewModelScope.
     */
    fun setUserProfileRefresh() {
        viewModelScope.launch {
            profileManager.await().refresh()
        }
    }

    fun observeSessionResult() {
        viewModelScope.launch {
            // Results arrive on the io scheduler, so postValue is used rather than setting value
            // directly.
            compositeDisposable.add(
                authManager.sessionResults()
                    .subscribeOn(schedulerProvider.io())
                    .subscribe { foxCampaignSessionResult.postValue(it) }
            )
        }
    }

    fun onCastEntryPointClicked() {
        // Only one gesture chain exists at a time; after it fires or fails, it is reset to null
        // and the next click starts a fresh count.
        if (disposable == null) {
            // Reacts once the entry point has been clicked five times within three seconds
            disposable = subject.timestamp(schedulerProvider.computation())
                .buffer(CAST_ENTRY_POINT_CLICK_COUNT)
                .filter {
                    // Buffers hold five clicks and do not overlap. For clicks at 0, 500, 1000,
                    // 1500 and 2000 ms the span is 2000 < 3000, so the gesture fires. A shorter
                    // final buffer is dropped by the size check.
                    it.size == CAST_ENTRY_POINT_CLICK_COUNT && CAST_ENTRY_POINT_INTERVAL_MILLS > (it.last().time() - it.first().time())
                }
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        viewModelScope.launch {
                            profileSessionResultEvent.value =
                                Status.SuccessStatus(
                                    SessionData(
                                        foxCampaign.get().fetchSessionId()
                                    )
                                )
                        }
                        // Ending the chain means clicks after the gesture are not added to a
                        // buffer that has already fired.
                        disposable.disposeAndNull()
                    },
                    {
                        profileSessionResultEvent.value =
                            Status.ErrorStatus(
                                it
                            )
                        disposable.disposeAndNull()
                    }
                )
        }
        // The click is pushed after the subscription exists, so the first click that creates the
        // chain is counted too.
        subject.accept(Unit)
    }

    /**
     * Besides disposing, this clears the field and resets the event value to null.
     */
    private fun Disposable?.disposeAndNull() {
        this?.run { dispose() }
        disposable = null
        profileSessionResultEvent.value = null
    }

    companion object EntryPoint {

        private const val CAST_ENTRY_POINT_CLICK_COUNT = 5
        private const val CAST_ENTRY_POINT_INTERVAL_MILLS = 3000
    }

}
