/*
 * Builds the ProfileEventHandler for the setup-password screen by resolving a
 * UserProfileMetricsEvent and passing it to the module companion's providesProfileEventHandler.
 * create() stores the metrics-event provider and get() resolves it on every call. The static
 * method is the shared path, and it also checks the result.
 */
package com.privoza.delta.signinsignup.setuppassword;

import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.eventhandler.ProfileEventHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SetupPasswordFragmentModule_Companion_ProvidesProfileEventHandlerFactory implements Factory<ProfileEventHandler> {
  private final Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider;

  public SetupPasswordFragmentModule_Companion_ProvidesProfileEventHandlerFactory(
      Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider) {
    this.userProfileMetricsEventProvider = userProfileMetricsEventProvider;
  }

  @Override
  public ProfileEventHandler get() {
    // A fresh metrics event is requested each time, so any caching depends on how
    // UserProfileMetricsEvent is bound.
    return providesProfileEventHandler(userProfileMetricsEventProvider.get());
  }

  public static SetupPasswordFragmentModule_Companion_ProvidesProfileEventHandlerFactory create(
      Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider) {
    return new SetupPasswordFragmentModule_Companion_ProvidesProfileEventHandlerFactory(userProfileMetricsEventProvider);
  }

  public static ProfileEventHandler providesProfileEventHandler(
      UserProfileMetricsEvent userProfileMetricsEvent) {
    // checkNotNullFromProvides throws a NullPointerException if the companion method returns null.
    return Preconditions.checkNotNullFromProvides(SetupPasswordFragmentModule.Companion.providesProfileEventHandler(userProfileMetricsEvent));
  }
}
