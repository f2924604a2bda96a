/*
 * Supplies ResumeUpsellScreenEventHandler instances under Dagger's Factory interface from a
 * UserProfileMetricsEvent provider. get() resolves the provider and delegates to the static
 * newInstance, which builds the handler. The static create is how a factory around a given
 * provider is obtained.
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
public final class ResumeUpsellScreenEventHandler_Factory implements Factory<ResumeUpsellScreenEventHandler> {
  private final Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider;

  public ResumeUpsellScreenEventHandler_Factory(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    this.userProfileMetricsFacadeProvider = userProfileMetricsFacadeProvider;
  }

  @Override
  public ResumeUpsellScreenEventHandler get() {
    // Since newInstance always uses new, repeated calls never return the same handler, though they
    // may share the provider's metrics object.
    return newInstance(userProfileMetricsFacadeProvider.get());
  }

  public static ResumeUpsellScreenEventHandler_Factory create(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    return new ResumeUpsellScreenEventHandler_Factory(userProfileMetricsFacadeProvider);
  }

  public static ResumeUpsellScreenEventHandler newInstance(
      UserProfileMetricsEvent userProfileMetricsFacade) {
    return new ResumeUpsellScreenEventHandler(userProfileMetricsFacade);
  }
}
