/*
 * Runs the onboarding flow: init checks connectivity, then startOnboardingFlow loads the
 * onboarding model and turns its displayable screens into an ordered step list held by
 * OnboardingSteps. The UI observes three single-shot events: the step to show, launching the next
 * activity when onboarding is already completed, and a network error. A discovery login
 * subscription can drop the PROFILE step from that shared list, and back presses move its
 * current-step pointer. All Rx subscriptions go into one CompositeDisposable, are observed on the
 * UI scheduler and are disposed in onCleared.
 */
package com.privoza.delta.onboarding.redesign

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor
import com.privoza.delta.common.livedata.SingleLiveEvent
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.viewmodel.BaseViewModel
import com.privoza.delta.configuration.models.Api
import com.privoza.delta.configuration.models.OnboardingScreenModel
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

open class OnboardingViewModel(private val onboardingRepository: OnboardingRepository,
                               protected val profileRepository: ProfileRepository,
                               protected val discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor,
                               protected val schedulers: SchedulerProvider,
                               private val telemetryStartUpTimeTracker: TelemetryStartUpTimeTracker) : BaseViewModel() {

    /**
     * Holds every subscription made by init, loadOnboardingSteps and observeDiscoveryLogin so
     * onCleared can dispose them together.
     */
    protected val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Shared step list and pointer, filled by loadOnboardingSteps, pruned by observeDiscoveryLogin
     * and moved by toNextOnboardingStep and onBackPressed.
     */
    private val onboardingSteps: OnboardingSteps = OnboardingSteps()
    private val onNextOnboardingStepEventLiveData: SingleLiveEvent<OnboardingStep> = SingleLiveEvent()
    private val onLaunchNextActivityEventLiveData: SingleLiveEvent<Any> = SingleLiveEvent()
    private val onShowNetworkNotAvailableErrorOrProceedEventLiveData: SingleLiveEvent<Any> = SingleLiveEvent()

    enum class OnboardingStep {
        FAVORITES,
        PROFILE;

        companion object {
            /**
             * Exact, case-sensitive name match; null or unknown names give null instead of the
             * exception valueOf would throw.
             */
            fun maybeValue(name: String?): OnboardingStep? {
                for (value in values()) {
                    if (value.name == name) {
                        return value
                    }
                }
                return null
            }
        }
    }

    fun getOnNextOnboardingStepEvent(): LiveData<OnboardingStep> {
        return onNextOnboardingStepEventLiveData
    }

    val onLaunchNextActivityEvent: LiveData<Any>
        get() = onLaunchNextActivityEventLiveData

    fun getOnShowNetworkNotAvailableErrorOrProceedEvent(): LiveData<Any> {
        return onShowNetworkNotAvailableErrorOrProceedEventLiveData
    }

    fun init(launchedFromDeepLinking: Boolean) {
        // Online and either initialized or deep-linked starts the flow; offline with video caching
        // disabled shows the error; every other case, such as online but not yet initialized, or
        // offline with caching enabled, marks the data manager initialized and starts anyway.
        compositeDisposable.add(onboardingRepository.hasInternetConnection()
                .observeOn(schedulers.ui())
                .subscribe({ isInternetConnectionAvailable ->
                    if (isInternetConnectionAvailable && (onboardingRepository.isDataManagerInitialized() || launchedFromDeepLinking)) {
                        startOnboardingFlow()
                    } else if (!isInternetConnectionAvailable && !onboardingRepository.isOnboardingVideoCachingEnabled()) {
                        onShowNetworkNotAvailableErrorOrProceedEventLiveData.call()
                    } else {
                        onboardingRepository.setDataManagerInitialized(true)
                        startOnboardingFlow()
                    }
                }, { error ->
                    Timber.w(error)
                    // A failed connectivity check is treated like having no network.
                    onShowNetworkNotAvailableErrorOrProceedEventLiveData.call()
                }))
    }

    /**
     * The login subscription is made before the steps load; a login state that arrives while the
     * list is still empty gets index -1, so PROFILE is not removed.
     */
    open fun startOnboardingFlow() {
        observeDiscoveryLogin()
        loadOnboardingSteps()
    }

    fun loadOnboardingSteps() {
        compositeDisposable.add(onboardingRepository.onboardingModel
                .observeOn(schedulers.ui())
                .subscribe({ onboardingModel ->
                    onboardingSteps.initWithOnboardingScreenModels(onboardingModel.onboardingScreenModels)
                    // Runs only after the list is built, so the emitted current step reflects the
                    // loaded model.
                    onOnboardingStepsLoaded()
                }, { error ->
                    Timber.w(error)
                    onShowNetworkNotAvailableErrorOrProceedEventLiveData.call()
                }))
    }

    private fun observeDiscoveryLogin() {
        compositeDisposable.add(discoveryLoginStatusInteractor.discoveryLoginState
                .observeOn(schedulers.ui())
                .subscribe({ loginSuccessType ->
                    Timber.tag("observeDiscoveryLogin").d("Login success type: $loginSuccessType")
                    // Only drops PROFILE when it is not the first step (index > 0); a list that
                    // starts with PROFILE keeps it.
                    if (onboardingSteps.indexOf(OnboardingStep.PROFILE) > 0) {
                        Timber.tag("observeDiscoveryLogin").d("Start removing the on board step")
                        onboardingSteps.removeStep(OnboardingStep.PROFILE)
                    }
                }))
    }

    /**
     * A completed onboarding skips the steps entirely; otherwise the first step is emitted, which
     * is null when the model had no displayable FAVORITES or PROFILE screen.
     */
    private fun onOnboardingStepsLoaded() {
        if (onboardingRepository.isOnboardingCompleted()) {
            onLaunchNextActivityEventLiveData.call()
        } else {
            onNextOnboardingStepEventLiveData.value = onboardingSteps.currentOnboardingStep
        }
    }

    /**
     * Advances the pointer and emits the result; past the last step this emits null, e.g. with
     * [FAVORITES, PROFILE] and current PROFILE, getOrNull(2) gives null.
     */
    fun toNextOnboardingStep() {
        onNextOnboardingStepEventLiveData.value = onboardingSteps.next
    }

    /**
     * Re-syncs the pointer to the step the UI returned to, so the next call to next advances from
     * there rather than from the step that was left.
     */
    fun onBackPressed(currentOnboardingStep: OnboardingStep) {
        onboardingSteps.currentOnboardingStep = currentOnboardingStep
    }

    /**
     * Thin pass-throughs to the repository; they are not added to compositeDisposable, so the
     * caller owns these subscriptions.
     */
    fun hasInternetConnection(): Single<Boolean> {
        return onboardingRepository.hasInternetConnection()
    }

    fun isOfflineDownloadsAvailable(isDebugBuild: Boolean): Single<Boolean> {
        return onboardingRepository.isOfflineDownloadsAvailable(isDebugBuild)
    }

    fun setOnboardingCompleted() {
        onboardingRepository.setOnboardingCompleted(true)
    }

    fun getScreenApi(): Single<Api> {
        return onboardingRepository.screenApi
    }

    fun isFirstOnboardingStep(onboardingStep: OnboardingStep?): Boolean {
        // False for a null step or one not in the list, since indexOf then returns -1.
        return onboardingSteps.indexOf(onboardingStep) == 0
    }

    /**
     * Marks the screen-load start; endNewRelicLoadBreadcrumb reports the elapsed time under the
     * given site location.
     */
    fun startNewRelicLoadBreadcrumb() {
        telemetryStartUpTimeTracker.setScreenLoadStart()
    }

    fun endNewRelicLoadBreadcrumb(siteLocation: String) {
        telemetryStartUpTimeTracker.trackStartAndLoadTimeBreadCrumb(siteLocation)
    }

    override fun onCleared() {
        // Disposing stops late emissions from posting events after the view model is cleared.
        compositeDisposable.dispose()
        super.onCleared()
    }

    class OnboardingSteps {
        private val onboardingSteps: MutableList<OnboardingStep> = mutableListOf()
        var currentOnboardingStep: OnboardingStep? = null

        /**
         * A null list adds nothing; steps keep the model's order among screens flagged
         * shouldDisplay.
         */
        fun initWithOnboardingScreenModels(onboardingScreenModels: List<OnboardingScreenModel>?) {
            onboardingScreenModels?.run {
                this.filter { onboardingScreenModel ->
                    // Keep only the screens flagged for display
                    onboardingScreenModel.shouldDisplay
                }.forEach { onboardingScreenModel ->
                    when (OnboardingScreenModel.OnboardingScreenType.from(onboardingScreenModel.name)) {
                        OnboardingScreenModel.OnboardingScreenType.FAVORITES -> onboardingSteps.add(OnboardingStep.FAVORITES)
                        OnboardingScreenModel.OnboardingScreenType.PROFILE -> onboardingSteps.add(OnboardingStep.PROFILE)
                        else -> {
                        }
                    }
                }
            }

            // The pointer starts at the first step, or null when no step was added.
            currentOnboardingStep = onboardingSteps.firstOrNull()
        }

        val next: OnboardingStep?
            get() {
                // A null or removed pointer has index -1, so it moves to index 0; e.g. current
                // null with [FAVORITES, PROFILE] yields FAVORITES.
                currentOnboardingStep = onboardingSteps.getOrNull(onboardingSteps.indexOf(currentOnboardingStep) + 1)
                return currentOnboardingStep
            }

        fun indexOf(onboardingStep: OnboardingStep?): Int {
            return onboardingSteps.indexOf(onboardingStep)
        }

        fun removeStep(onboardingStep: OnboardingStep) {
            // An absent step has index -1 and falls through to the logging branch without changing
            // anything.
            val index = indexOf(onboardingStep)
            when {
                (index > -1) -> {
                    Timber.tag("OnboardingSteps").d("Removing onboarding step $onboardingStep at index $index")
                    onboardingSteps.removeAt(index)
                    if (currentOnboardingStep == onboardingStep) {
                        // Removing the current step moves the pointer back one, e.g. [FAVORITES,
                        // PROFILE] with current PROFILE leaves FAVORITES; removing index 0 gives
                        // getOrNull(-1), so null.
                        currentOnboardingStep = onboardingSteps.getOrNull(index - 1)
                    }
                }
                else -> {
                    Timber.tag("OnboardingSteps").d("Removing onboarding failed for step $onboardingStep at index $index")
                }
            }
        }
    }

    class Factory(private val onboardingRepository: OnboardingRepository,
                  private val profileRepository: ProfileRepository,
                  private val discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor,
                  private val schedulers: SchedulerProvider,
                  private val telemetryStartUpTimeTracker: TelemetryStartUpTimeTracker) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return OnboardingViewModel(onboardingRepository, profileRepository, discoveryLoginStatusInteractor, schedulers, telemetryStartUpTimeTracker) as T
        }
    }
}
