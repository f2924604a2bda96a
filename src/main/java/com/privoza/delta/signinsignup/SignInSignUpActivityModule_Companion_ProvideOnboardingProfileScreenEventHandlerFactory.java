/*
 * Supplies an OnboardingProfileScreenEventHandler by passing the UserProfileMetricsEvent from its
 * provider to the companion module method. The graph calls create once with the provider and then
 * calls get whenever a handler is needed. The static provide method serves callers that already
 * hold the event and have no Provider.
 */
package com.privoza.delta.signinsignup;

import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.eventhandler.OnboardingProfileScreenEventHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SignInSignUpActivityModule_Companion_ProvideOnboardingProfileScreenEventHandlerFactory implements Factory<OnboardingProfileScreenEventHandler> {
  private final Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider;

  public SignInSignUpActivityModule_Companion_ProvideOnboardingProfileScreenEventHandlerFactory(
      Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider) {
    this.userProfileMetricsEventProvider = userProfileMetricsEventProvider;
  }

  @Override
  public OnboardingProfileScreenEventHandler get() {
    // The metrics event is fetched on every call, and the module method runs again each time.
    return provideOnboardingProfileScreenEventHandler(userProfileMetricsEventProvider.get());
  }

  public static SignInSignUpActivityModule_Companion_ProvideOnboardingProfileScreenEventHandlerFactory create(
      Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider) {
    return new SignInSignUpActivityModule_Companion_ProvideOnboardingProfileScreenEventHandlerFactory(userProfileMetricsEventProvider);
  }

  public static OnboardingProfileScreenEventHandler provideOnboardingProfileScreenEventHandler(
      UserProfileMetricsEvent userProfileMetricsEvent) {
    // Throws NullPointerException if the module method returns null, so a null handler never
    // reaches an injection site.
    return Preconditions.checkNotNullFromProvides(SignInSignUpActivityModule.Companion.provideOnboardingProfileScreenEventHandler(userProfileMetricsEvent));
  }
}
