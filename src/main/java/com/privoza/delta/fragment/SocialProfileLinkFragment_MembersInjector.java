/*
 * Sets the ErrorMetricsEvent field on a SocialProfileLinkFragment that was created elsewhere.
 * injectMembers takes one value from the stored provider and hands it to the static
 * injectErrorMetricsEvent, which does the plain field write and can also be called on its own with
 * a ready value.
 */
package com.privoza.delta.fragment;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SocialProfileLinkFragment_MembersInjector implements MembersInjector<SocialProfileLinkFragment> {
  /**
   * Queried once per injectMembers call, so whether several fragments share one ErrorMetricsEvent
   * depends on how this provider was built.
   */
  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  public SocialProfileLinkFragment_MembersInjector(
      Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    this.errorMetricsEventProvider = errorMetricsEventProvider;
  }

  public static MembersInjector<SocialProfileLinkFragment> create(
      Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    return new SocialProfileLinkFragment_MembersInjector(errorMetricsEventProvider);
  }

  @Override
  public void injectMembers(SocialProfileLinkFragment instance) {
    injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.SocialProfileLinkFragment.errorMetricsEvent")
  public static void injectErrorMetricsEvent(SocialProfileLinkFragment instance,
      ErrorMetricsEvent errorMetricsEvent) {
    // Direct field access means the fragment's errorMetricsEvent must stay visible to this
    // package; making it private would break compilation here.
    instance.errorMetricsEvent = errorMetricsEvent;
  }
}
