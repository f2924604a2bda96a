/*
 * Produces EmailSignUpScreenEventHandler instances for Dagger's Factory contract from a single
 * UserProfileMetricsEvent provider. The static create builds the factory, and get() fetches the
 * dependency and forwards it to the static newInstance. newInstance calls the constructor and can
 * also be used directly without a provider.
 */
package com.privoza.delta.eventhandler;

import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EmailSignUpScreenEventHandler_Factory implements Factory<EmailSignUpScreenEventHandler> {
  private final Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider;

  public EmailSignUpScreenEventHandler_Factory(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    this.userProfileMetricsFacadeProvider = userProfileMetricsFacadeProvider;
  }

  @Override
  public EmailSignUpScreenEventHandler get() {
    // A new handler results from every call, because newInstance always uses new; only the
    // provider decides whether the metrics object is shared.
    return newInstance(userProfileMetricsFacadeProvider.get());
  }

  public static EmailSignUpScreenEventHandler_Factory create(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    return new EmailSignUpScreenEventHandler_Factory(userProfileMetricsFacadeProvider);
  }

  public static EmailSignUpScreenEventHandler newInstance(
      UserProfileMetricsEvent userProfileMetricsFacade) {
    return new EmailSignUpScreenEventHandler(userProfileMetricsFacade);
  }
}
