/*
 * Injects the single error metrics dependency into the RegErrorDialog nested in
 * EmailSignUpFragment. The provider is kept from construction, and each injectMembers call takes
 * one value from it and assigns it through the static setter, which callers may also use directly.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EmailSignUpFragment_RegErrorDialog_MembersInjector implements MembersInjector<EmailSignUpFragment.RegErrorDialog> {
  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  public EmailSignUpFragment_RegErrorDialog_MembersInjector(
      Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    this.errorMetricsEventProvider = errorMetricsEventProvider;
  }

  // Static factory equivalent to calling the constructor with the same provider.
  public static MembersInjector<EmailSignUpFragment.RegErrorDialog> create(
      Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    return new EmailSignUpFragment_RegErrorDialog_MembersInjector(errorMetricsEventProvider);
  }

  @Override
  public void injectMembers(EmailSignUpFragment.RegErrorDialog instance) {
    // One get() per injection; the value is written straight to the dialog's field, which
    // therefore must be non-private and reachable from this package.
    injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignUpFragment.RegErrorDialog.errorMetricsEvent")
  public static void injectErrorMetricsEvent(EmailSignUpFragment.RegErrorDialog instance,
      ErrorMetricsEvent errorMetricsEvent) {
    instance.errorMetricsEvent = errorMetricsEvent;
  }
}
