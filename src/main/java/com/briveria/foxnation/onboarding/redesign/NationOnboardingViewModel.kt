/*
 * Decides where the onboarding flow goes at startup, after an MVPD sign-in and when a purchase is
 * requested. The inherited startOnboardingFlow leads to checkUserState, which fetches the startup
 * UserState and branches on user type, subscription and offline flags. Each outcome is signalled
 * through one of the SingleLiveEvent fields, which the screen observes through the matching
 * read-only LiveData. currentUserState holds the most recent state so that later calls such as
 * requestIapFlow can act on it. Rx subscriptions are added to the inherited compositeDisposable,
 * and suspend-style calls run inside the inherited launch.
 */
package com.briveria.foxnation.onboarding.redesign

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.acdcauth.data.AdobeUserMetaData
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker
import com.privoza.delta.analytics.reporter.marketing.MarketingMetricsEvent
import com.privoza.delta.analytics.reporter.marketing.MarketingMetricsFacade
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor
import com.privoza.delta.common.error.InvalidResponseException
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.common.livedata.SingleLiveEvent
import com.privoza.delta.common.model.AppData
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.d2c.auth.UserStateInteractor
import com.privoza.delta.datamanager.ProfileLoginStatus
import com.privoza.delta.datamanager.repository.onboarding.model.UserState
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.onboarding.provider.MvpdSignInRepository
import com.privoza.delta.onboarding.redesign.OnboardingRepository
import com.privoza.delta.onboarding.redesign.OnboardingViewModel
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber

/**
 * Only userStateInteractor, iapInteractor, mvpdSignInRepository and marketingMetricsFacade are
 * kept as fields here. The other dependencies are passed to OnboardingViewModel, and
 * profileRepository and schedulers are used through the superclass.
 */
class NationOnboardingViewModel(
  private val userStateInteractor: UserStateInteractor,
  onboardingRepository: OnboardingRepository,
  profileRepository: ProfileRepository,
  discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor,
  private val iapInteractor: IapInteractor,
  private val mvpdSignInRepository: MvpdSignInRepository,
  schedulers: SchedulerProvider,
  private val marketingMetricsFacade: MarketingMetricsFacade,
  telemetryStartUpTimeTracker: TelemetryStartUpTimeTracker
) : OnboardingViewModel(onboardingRepository, profileRepository, discoveryLoginStatusInteractor, schedulers, telemetryStartUpTimeTracker) {

  /**
   * Stays null until checkUserState or onSuccessfulSignIn stores a result, so requestIapFlow may
   * run against a null state.
   */
  private var currentUserState: UserState? = null
  private val _onLaunchNationWelcomeFragmentEvent = SingleLiveEvent<Any>()
  val onLaunchNationWelcomeFragmentEvent: LiveData<Any>
    get() = _onLaunchNationWelcomeFragmentEvent

  private val _onErrorEvent = SingleLiveEvent<UserStatusError>()
  val onErrorEvent: LiveData<UserStatusError>
    get() = _onErrorEvent

  private val _onLaunchOfflineEvent = SingleLiveEvent<Any>()
  val onLaunchOfflineEvent: LiveData<Any>
    get() = _onLaunchOfflineEvent

  private val _onLaunchIapActivityEvent = SingleLiveEvent<Boolean>()
  val onLaunchIapActivityEvent: LiveData<Boolean>
    get() = _onLaunchIapActivityEvent

  private val _onPopBackStackEvent = SingleLiveEvent<Any>()
  val onPopBackStackEventEvent: LiveData<Any>
    get() = _onPopBackStackEvent

  private val _onShowNetworkErrorEvent = SingleLiveEvent<Any>()
  val onShowNetworkErrorEvent: LiveData<Any> get() = _onShowNetworkErrorEvent

  private val _mvpdAuthState = SingleLiveEvent<ProfileLoginStatus>()
  val mvpdAuthState: LiveData<ProfileLoginStatus>
    get() = _mvpdAuthState

  /**
   * Startup always checks with the default isInternetAvailable of true.
   */
  override fun startOnboardingFlow() {
    checkUserState()
  }

  /**
   * An error from getStartupUserState is reported as the A011-1 error, with a response code taken
   * from the throwable. Any UserState subtype without its own branch below emits nothing.
   */
  fun checkUserState(isInternetAvailable: Boolean = true){
    compositeDisposable.add(
      userStateInteractor.getStartupUserState(isInternetAvailable = isInternetAvailable)
        .observeOn(schedulers.ui())
        .subscribe({
          currentUserState = it
          when (it) {
            is UserState.FoxUser -> {
              // Example: a FoxUser with hasSubscription true and isOffline false loads the
              // onboarding steps. With isOffline true it goes to the offline screen instead.
              if (it.hasSubscription) {
                if (it.isOffline) {
                  _onLaunchOfflineEvent.call()
                } else {
                  loadOnboardingSteps()
                }
              } else {
                // A FoxUser with no subscription who is offline gets a network error rather than
                // the offline screen, because nothing can be sold while offline.
                if (it.isOffline) {
                  _onShowNetworkErrorEvent.call()
                } else {
                  // Checks the store's own subscription list before treating the user as
                  // unsubscribed.
                  launch {
                    when (val currentSubData = iapInteractor.getCurrentSubscriptions()) {
                      is AppData.Success -> {
                        // A single entry with activeSubscription set is enough to raise the error.
                        // Its response code is 0 because no HTTP code is involved.
                        if (currentSubData.response.firstOrNull { it.activeSubscription } != null) {
                          // An active store subscription exists although the user state has none
                          _onErrorEvent.setValue(UserStatusError("A012", 0))
                        } else {
                          _onLaunchNationWelcomeFragmentEvent.call()
                        }
                      }

                      is AppData.Failure -> {
                        Timber.e(currentSubData.exception, "Error getting subscriptions")
                        _onLaunchNationWelcomeFragmentEvent.call()
                      }

                      else -> {
                      }
                    }
                  }
                }
              }
            }

            is UserState.AnonymousUser -> {
              _onLaunchNationWelcomeFragmentEvent.call()
            }

            is UserState.FoxEntitled -> {
              onMvpdLoginResult(it)
            }

            else -> {
            }
          }
        }, {
          val errorCode = extractErrorCodeFrom(it)
          _onErrorEvent.setValue(UserStatusError("A011-1", errorCode))
        })
    )
  }

  /**
   * Example: entitled and offline fires the offline event and still calls loadOnboardingSteps. Not
   * entitled and online signs the user out of the provider, and no event is emitted.
   */
  private fun onMvpdLoginResult(it: UserState.FoxEntitled) {
    Timber.tag("authMvpd")
      .d("User state for fox entitled $it")

    if (it.isEntitled) {
      if (it.isOffline) {
        _onLaunchOfflineEvent.call()
      }

      loadOnboardingSteps()
    } else {
      if (it.isOffline) {
        _onShowNetworkErrorEvent.call()
      } else {
        performMvpdSignOut()
      }
    }
  }

  /**
   * Every outcome reaches the screen through mvpdAuthState. On failure the Error status uses an
   * empty message when the throwable has none, and the provider sign-out then runs.
   */
  fun performMvpdLogin(adobeUserMetaData: AdobeUserMetaData?) {
    compositeDisposable.add(mvpdSignInRepository.signInWithMvpdProvider(adobeUserMetaData)
      .subscribeOn(schedulers.io())
      .observeOn(schedulers.ui())
      .subscribe(
        {
          _mvpdAuthState.setValue(it)
        },
        {
          _mvpdAuthState.setValue(ProfileLoginStatus.Error(it, it.localizedMessage ?: ""))
          performMvpdSignOut()
        }
      ))
  }

  /**
   * A failed sign-out is only logged, with no event to the screen. The success callback does
   * nothing.
   */
  fun performMvpdSignOut() {
    compositeDisposable.add(profileRepository.signOutOfMvpdProvider()
      .observeOn(schedulers.ui())
      .subscribe({ }, { Timber.e(it, "Error signing out of provider") }))
  }

  /**
   * Overwrites currentUserState with the re-checked state, so a later requestIapFlow sees the
   * signed-in user.
   */
  fun onSuccessfulSignIn() {
    launch {
      // Re-check the subscription status after sign-in
      currentUserState = userStateInteractor.checkUserSubscription()
      when (val newState = currentUserState) {
        is UserState.FoxUser -> {
          if (newState.hasSubscription) {
            loadOnboardingSteps()
          } else {
            _onLaunchIapActivityEvent.setValue(true)
          }
        }

        else -> {
          _onPopBackStackEvent.call()
        }
      }
    }
  }

  /**
   * The emitted Boolean is false only for an AnonymousUser. A null currentUserState also gives
   * true. The CTA metric is tracked on every call.
   */
  fun requestIapFlow(
    title: String,
    subtitle: String,
    buttonTitle: String,
    location: MarketingMetricsEvent.CTALocation
  ) {
    _onLaunchIapActivityEvent.setValue(currentUserState !is UserState.AnonymousUser)
    marketingMetricsFacade.trackPurchaseCTAStarted(title, subtitle, buttonTitle, location)
  }


  /**
   * Example: an HttpException with code 401 gives 401, and an InvalidResponseException gives its
   * responseCode. Any other throwable gives 0.
   */
  private fun extractErrorCodeFrom(throwable: Throwable): Int {
    return if (throwable is InvalidResponseException) throwable.responseCode else
      if (throwable is HttpException) throwable.code() else 0
  }

  /**
   * dalreRo is the code shown to the user; responseCode is 0 when no HTTP or response code
   * is known.
   */
  class UserStatusError(val dalreRo: String, val responseCode: Int)
  /**
   * Holds the same dependencies as the view model and passes them on in constructor order.
   */
  class Factory(
    private val userStateInteractor: UserStateInteractor,
    private val onboardingRepository: OnboardingRepository,
    private val profileRepository: ProfileRepository,
    private val iapInteractor: IapInteractor,
    private val mvpdSignInRepository: MvpdSignInRepository,
    private val discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor,
    private val schedulers: SchedulerProvider,
    private val marketingMetricsFacade: MarketingMetricsFacade,
    private val telemetryStartUpTimeTracker: TelemetryStartUpTimeTracker
  ) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The unchecked cast is needed because create always builds a NationOnboardingViewModel,
     * whatever modelClass asks for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
      with(modelClass) {
        NationOnboardingViewModel(
          userStateInteractor,
          onboardingRepository,
          profileRepository,
          discoveryLoginStatusInteractor,
          iapInteractor,
          mvpdSignInRepository,
          schedulers,
          marketingMetricsFacade,
          telemetryStartUpTimeTracker
        ) as T
      }
  }

}
