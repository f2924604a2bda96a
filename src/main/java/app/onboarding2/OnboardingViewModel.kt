/*
 * Runs the onboarding sequence. loadOnboardingScreens turns the configured screens into ordered
 * steps inside OnboardingStepNavigator, then either signals completion, if the stored done flag is
 * set, or publishes the first step. checkInternetAndProceed makes the flow depend on connectivity
 * and either calls the subclass hook onOnboardingReady or raises an error event. Results reach the
 * UI through SingleLiveEvent streams, and every subscription goes into one CompositeDisposable
 * that onCleared releases.
 */
package app.onboarding2

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import app.account.AuthService
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.models.Api
import com.privoza.delta.configuration.models.OnboardingScreenModel
import com.privoza.delta.common.livedata.SingleLiveEvent
import logging.Logger2
import login2.DiscoveryLoginViewModel
import io.reactivex.Single
import telemetry.PageLoadTimer
import com.privoza.delta.common.viewmodel.BaseViewModel

abstract class OnboardingViewModel(
    private val onboardingRepository: OnboardingRepository,
    protected val profileRepository: AuthService,
    private val discoveryLoginStatusInteractor: DiscoveryLoginViewModel,
    protected val schedulers: SchedulerProvider,
    private val telemetryStartUpTimeTracker: PageLoadTimer
) : BaseViewModel() {

    /**
     * Protected so that subclasses can add their own subscriptions, which are then disposed in
     * onCleared.
     */
    protected val disposables = io.reactivex.disposables.CompositeDisposable()
    private val stepNavigator = OnboardingStepNavigator()
    private val currentStepEvent = SingleLiveEvent<OnboardingStep>()
    private val completedEvent = SingleLiveEvent<Unit>()
    private val errorEvent = SingleLiveEvent<Unit>()

    val errorEvents: LiveData<Unit>
      get() = errorEvent

    val currentStep: LiveData<OnboardingStep>
        get() = currentStepEvent

    val completedEvents: LiveData<Unit>
        get() = completedEvent

    /**
     * Each read returns a new Single from the repository, and nothing is cached here.
     */
    val onboardingScreens: Single<Api>
        get() = onboardingRepository.observeRememberMe()

    abstract fun onOnboardingReady()

    enum class OnboardingStep {
        FAVORITES,
        PROFILE;

        companion object OnboardingStepFactory {
            /**
             * Matches enum names exactly and case-sensitively: "PROFILE" gives PROFILE, while
             * "profile", an unknown name or null gives null.
             */
            fun fromName(name: String?): OnboardingStep? = values().find { it.name == name }
        }
    }

    fun recordSiteLocation(siteLocation: String) = telemetryStartUpTimeTracker.trackPageLoad(siteLocation)

    private fun navigateToNextScreen() {
        // onboarding already done: finish right away instead of showing the steps
        if (onboardingRepository.isDarkMode()) {
            completedEvent.call()
        } else {
            // When setSteps found no displayable steps, this publishes null.
            currentStepEvent.value = stepNavigator.currentStep
        }
    }

    /**
     * Online with the visibility flag set, or after a retry, goes straight to ready. Offline with
     * the feature flag off raises an error. Every other case sets visibility and then goes to
     * ready: for example, online with isVisible false, or offline with isAutoPlay true.
     */
    fun checkInternetAndProceed(errorDialogRetryClicked: Boolean) {
        val checkInternetAndOnboardingScreens =
            onboardingRepository.observeDarkMode().observeOn(schedulers.ui())
        disposables.add(
            checkInternetAndOnboardingScreens.subscribe({ it: Boolean ->
                if (it && (onboardingRepository.isVisible() || errorDialogRetryClicked)) {
                    onOnboardingReady()
                } else {
                    if (!it && !onboardingRepository.isAutoPlay()) {
                        errorEvent.call()
                    } else {
                        onboardingRepository.setVisibility(true)
                        onOnboardingReady()
                    }
                }
            }, {
                // A failed connectivity check ends the same way as being offline with the flag
                // off.
                Logger2.appLogger.e(it)
                errorEvent.call()
            })
        )
    }

    @VisibleForTesting
    fun isFirstStep(step: OnboardingStep): Boolean {
        // Also false for a step that is not in the list, because indexOf returns -1.
        return stepNavigator.indexOfStep(step) == 0
    }

    fun getOfflineDownloadEnabled(offlineVideoStreamingFlagEnabled: Boolean): Single<Boolean> {
        return onboardingRepository.observeVisibility(offlineVideoStreamingFlagEnabled)
    }

    fun loadOnboardingScreens() {
        // Observed on the UI scheduler so that navigateToNextScreen sets LiveData values on the
        // main thread.
        val onboardingScreensModel = onboardingRepository.observeAutoPlay().observeOn(schedulers.ui())

        disposables.add(
            onboardingScreensModel.subscribe({
                it.run {
                    // setSteps adds to the navigator's list and resets currentStep to its first
                    // entry before the next screen is chosen.
                    stepNavigator.setSteps(this.onboardingScreenModels)
                    navigateToNextScreen()
                }
            }, {
                Logger2.appLogger.e(it)
                errorEvent.call()
            })
        )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun setCurrentStep(currentOnboardingStep: OnboardingStep) {
        stepNavigator.setCurrent(currentOnboardingStep)
    }

    fun markOnboardingDone() {
        // Once persisted, later calls to navigateToNextScreen complete immediately instead of
        // showing steps.
        onboardingRepository.setRememberMe(true)
    }


    fun endStartUpTimeTracking() = telemetryStartUpTimeTracker.markPageStart()

    fun advanceStep() {
        // Past the last step this publishes null.
        currentStepEvent.value = stepNavigator.nextStep()
    }

    class OnboardingStepNavigator {

        private val steps = mutableListOf<OnboardingStep>()
        var currentStep: OnboardingStep? = null
            private set


        fun nextStep(): OnboardingStep? {
            // With steps [FAVORITES, PROFILE]: FAVORITES at index 0 moves to PROFILE, PROFILE at
            // index 1 gives getOrNull(2) = null, and null gives indexOf -1 + 1 = 0, which is
            // FAVORITES.
            currentStep = steps.getOrNull(steps.indexOf(currentStep) + 1)
            return currentStep
        }

        fun indexOfStep(step: OnboardingStep): Int = steps.indexOf(step)

        fun setSteps(onboardingScreenModels: List<OnboardingScreenModel>?) {
            // A null list adds nothing, and currentStep then comes from whatever steps already
            // holds.
            onboardingScreenModels?.let { nonNullScreenModels ->
                val sortedScreenModels: List<OnboardingScreenModel> =
                    nonNullScreenModels.filter { it.shouldDisplay }

                // Steps follow the config order after hidden screens are dropped; unrecognised
                // types are skipped and repeated types are added again.
                sortedScreenModels.forEach { screenModel ->
                    when (OnboardingScreenModel.OnboardingScreenType.from(screenModel.name)) {
                        OnboardingScreenModel.OnboardingScreenType.FAVORITES -> {
                            steps += OnboardingStep.FAVORITES
                        }
                        OnboardingScreenModel.OnboardingScreenType.PROFILE -> {
                            steps += OnboardingStep.PROFILE
                        }
                        else -> {
                        }
                    }
                }
            }

            currentStep = steps.firstOrNull()
        }

        /**
         * Accepts a step that is not in the list; nextStep then computes indexOf -1 + 1 and
         * returns the first step.
         */
        fun setCurrent(step: OnboardingStep) {
            currentStep = step
        }
    }
}
