/*
 * Feeds a profile screen through three LiveData outputs. fetchMarketingLanding maps repository
 * panels into the screen state. loadProviders keeps only the authenticated providers whose ids the
 * sign-in template supports, and posts them as a one-shot event. startProfileLoad counts triggers
 * on a relay and, after a fast burst, emits a manager id through the marketing event. Most
 * subscriptions go into a composite cleared in onCleared, but the trigger chain is held apart so
 * disposeSession can end and reset it after each result.
 */
package profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.livedata.SingleLiveEvent
import logging.AppLogger
import app.profile.ProfileRepository
import app.result.Status
import app.result.Status.ErrorStatus
import app.result.Status.LoadingStatus
import app.result.Status.SuccessStatus
import app.screenpanel.MvpdAppSignInTemplateAdapter
import app.screenpanel.ScreenPanelMapper
import app.screenpanel.WelcomeScreenMapper
import com.privoza.delta.authentication.decorator.AuthStatusSource
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import telemetry.PageLoadTimer

class ProfileViewModel(private val sourceFlow: Observable<GoogleChannelUtilities>?,
                       private val repository: ProfileRepository,
                       private val providerListDecorator: AuthStatusSource,
                       private val mvpdAppSignInTemplate: MvpdAppSignInTemplateAdapter,
                       private val schedulerProvider: SchedulerProvider,
                       private var telemetryStartUpTimeTracker: PageLoadTimer) : ViewModel() {

    /**
     * Holds the trigger-counting chain built by startProfileLoad. Null means no chain is running,
     * so the next call builds a new one and counting starts again from zero.
     */
    private var disposable: Disposable? = null

    private val marketingLanding = ScreenPanelMapper()
    private val panelMapper = WelcomeScreenMapper()

    /**
     * Starts as loading so observers have a state before the first panel load finishes.
     */
    private val screenState = MutableLiveData<Status<*>>(LoadingStatus.instance)
    private val disposables = CompositeDisposable()
    private val panelsEvent = SingleLiveEvent<List<MvpdProvider>>()
    private val retrySubject: PublishRelay<Unit> = PublishRelay.create()
    private val marketingEvent = SingleLiveEvent<Status<String>>()

    /**
     * Clearing the field lets startProfileLoad build a new chain, and null is posted to the
     * marketing event each time a session ends.
     */
    private fun disposeSession() {
        disposable?.dispose()
        disposable = null

        marketingEvent.postValue(null)
    }

    /**
     * This call marks the page start on the shared timer, and trackProfileScreen reports the load
     * under the label Profile Screen.
     */
    fun stopStartUpTracking(){
        telemetryStartUpTimeTracker.markPageStart()
    }

    fun trackProfileScreen(){
        telemetryStartUpTimeTracker.trackPageLoad("Profile Screen")
    }

    fun fetchMarketingLanding() {

        val subscription = repository.loadPanels()
                .map {
                    // Only the first panel goes through ScreenPanelMapper: for three panels, index
                    // 0 uses it and indices 1 and 2 use WelcomeScreenMapper.
                    it.mapIndexed { index, screenPanel ->
                        if (index == 0) {
                            marketingLanding.map(screenPanel)
                        } else {
                            panelMapper.map(screenPanel)
                        }
                    }
                }
                .subscribe({
                    screenState.o(SuccessStatus(it))
                }, {
                    screenState.o(ErrorStatus(it))
                })

        disposables.add(subscription)
    }

    fun getMarketingEvent(): SingleLiveEvent<Status<String>> {
        return marketingEvent
    }

    fun getScreenLiveData(): LiveData<*> {
        return screenState
    }

    override fun onCleared() {
        disposeSession()
        disposables.clear()
    }

    fun loadProviders() {
        // combineLatest waits until both streams have emitted once, then reruns the filter
        // whenever either one emits again.
        val subscription = Observables.combineLatest(
                mvpdAppSignInTemplate.observeTemplate()
                        .map { it.supportedProviders }
                        .toObservable(),
                providerListDecorator.getAuthStatusStream())
                .map { (templateProviders, authProviders) ->

                    val finList = mutableListOf<MvpdProvider>()

                    // Keeps auth providers in auth-stream order when the template lists their id:
                    // template [A, C] and auth [A, B, C] give [A, C].
                    authProviders.forEach {
                        if (templateProviders.contains(it.adobePassId)) {
                            finList.add(it)
                        }
                    }
                    finList
                }
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    panelsEvent.postValue(it)
                }, {
                    // Errors are only logged, and an error ends this subscription, so the list
                    // stops updating until loadProviders is called again.
                    AppLogger.logError(it)
                })

        disposables.add(subscription)
    }

    fun getPanelsEventLiveData(): LiveData<List<MvpdProvider>> = panelsEvent


    fun startProfileLoad() {
        // A running chain is reused, so repeated calls only add triggers to it.
        if (disposable == null) {
            // Emits the manager id only once five triggers arrive within three seconds
            disposable = retrySubject
                    .timestamp(schedulerProvider.computation())
                    .buffer(5)
                    .filter { it.size == 5 && (it.last().time() - it.first().time()) < 3000 }
                    .flatMap {
                        sourceFlow
                                ?.subscribeOn(schedulerProvider.io())!!
                                .switchMapSingle { manager ->
                                    Single.just(manager.managerId)
                                }
                    }
                    .observeOn(schedulerProvider.ui())
                    .subscribe({
                        marketingEvent.postValue(SuccessStatus(it))
                        // Resetting after a result means the next emission needs five fresh
                        // triggers.
                        disposeSession()
                    }, {
                        marketingEvent.postValue(ErrorStatus(it))
                        disposeSession()
                    })
        }
        // Sent after the chain is subscribed, so the trigger from the first call is counted.
        retrySubject.accept(Unit)
    }

    class Factory(private val sourceFlow: Observable<GoogleChannelUtilities>?,
                  private val repository: ProfileRepository,
                  private val providerListDecorator: AuthStatusSource,
                  private val mvpdAppSignInTemplate: MvpdAppSignInTemplateAdapter,
                  private val schedulerProvider: SchedulerProvider,
                  private var telemetryStartUpTimeTracker: PageLoadTimer) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds a ProfileViewModel, so the unchecked cast holds
            // only when that class is requested.
            return ProfileViewModel(sourceFlow, repository, providerListDecorator, mvpdAppSignInTemplate, schedulerProvider,telemetryStartUpTimeTracker) as T
        }

    }
}
