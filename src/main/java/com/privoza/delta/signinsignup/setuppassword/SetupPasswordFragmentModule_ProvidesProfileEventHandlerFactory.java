/*
 * Builds a ProfileEventHandler from a UserProfileMetricsEvent through the static
 * providesProfileEventHandler on SetupPasswordFragmentModule, not on its companion, so the module
 * class must expose that method directly.
 */
package com.privoza.delta.signinsignup.setuppassword;

import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.eventhandler.ProfileEventHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SetupPasswordFragmentModule_ProvidesProfileEventHandlerFactory implements Factory<ProfileEventHandler> {
  private final Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider;

  public SetupPasswordFragmentModule_ProvidesProfileEventHandlerFactory(
      Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider) {
    this.userProfileMetricsEventProvider = userProfileMetricsEventProvider;
  }

  @Override
  public ProfileEventHandler get() {
    // The metrics event is resolved fresh on every call before it is passed on.
    return providesProfileEventHandler(userProfileMetricsEventProvider.get());
  }

  public static SetupPasswordFragmentModule_ProvidesProfileEventHandlerFactory create(
      Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider) {
    return new SetupPasswordFragmentModule_ProvidesProfileEventHandlerFactory(userProfileMetricsEventProvider);
  }

  public static ProfileEventHandler providesProfileEventHandler(
      UserProfileMetricsEvent userProfileMetricsEvent) {
    // A null handler causes checkNotNullFromProvides to throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SetupPasswordFragmentModule.providesProfileEventHandler(userProfileMetricsEvent));
  }
}
