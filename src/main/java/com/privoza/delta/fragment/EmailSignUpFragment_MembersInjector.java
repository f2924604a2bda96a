/*
 * Fills the dependency fields of an EmailSignUpFragment from eight Dagger providers. The providers
 * are captured once, through the constructor or create, and held for the injector's whole
 * lifetime. Each injectMembers call asks every provider for one value, in the fixed order shown,
 * and passes each value to a static setter that writes one field on the fragment. The static
 * setters can also be called on their own to fill a single field without touching the others.
 */
package com.privoza.delta.fragment;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.eventhandler.EmailSignInScreenEventHandler;
import com.privoza.delta.eventhandler.EmailSignUpScreenEventHandler;
import com.privoza.delta.facebook.FacebookManager;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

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
public final class EmailSignUpFragment_MembersInjector implements MembersInjector<EmailSignUpFragment> {
  // Source of the configuration repository; like every provider field here, it is read on each
  // injectMembers call, not when the injector is built.
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<FacebookManager> mFacebookManagerProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<EmailSignUpScreenEventHandler> emailSignUpScreenEventHandlerProvider;

  private final Provider<EmailSignInScreenEventHandler> emailSignInScreenEventHandlerProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  // Stores the providers without calling them, so building the injector resolves no dependency;
  // each argument must match the field of the same role, since assignment is by position.
  public EmailSignUpFragment_MembersInjector(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<FacebookManager> mFacebookManagerProvider, Provider<StringProvider> stringProvider,
      Provider<EmailSignUpScreenEventHandler> emailSignUpScreenEventHandlerProvider,
      Provider<EmailSignInScreenEventHandler> emailSignInScreenEventHandlerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.mFacebookManagerProvider = mFacebookManagerProvider;
    this.stringProvider = stringProvider;
    this.emailSignUpScreenEventHandlerProvider = emailSignUpScreenEventHandlerProvider;
    this.emailSignInScreenEventHandlerProvider = emailSignInScreenEventHandlerProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
    this.telemetryProvider = telemetryProvider;
  }

  // Static factory taking the same arguments in the same order as the constructor; it adds nothing
  // beyond the construction itself.
  public static MembersInjector<EmailSignUpFragment> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<FacebookManager> mFacebookManagerProvider, Provider<StringProvider> stringProvider,
      Provider<EmailSignUpScreenEventHandler> emailSignUpScreenEventHandlerProvider,
      Provider<EmailSignInScreenEventHandler> emailSignInScreenEventHandlerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    return new EmailSignUpFragment_MembersInjector(dcgConfigRepositoryProvider, mFacebookManagerProvider, stringProvider, emailSignUpScreenEventHandlerProvider, emailSignInScreenEventHandlerProvider, featureFlagReaderProvider, errorMetricsEventProvider, telemetryProvider);
  }

  @Override
  public void injectMembers(EmailSignUpFragment instance) {
    // Calls get() on each provider once per injection, in this order; if a provider throws, the
    // fields after it stay unset and the exception reaches the caller. Whether two injections
    // receive the same object depends on how each provider is bound, not on this class.
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectMFacebookManager(instance, mFacebookManagerProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectEmailSignUpScreenEventHandler(instance, emailSignUpScreenEventHandlerProvider.get());
    injectEmailSignInScreenEventHandler(instance, emailSignInScreenEventHandlerProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
    injectTelemetryProvider(instance, telemetryProvider.get());
  }

  // Writes the field directly, so the target field on the fragment must be non-private and in this
  // package; the annotation names the field this setter fills.
  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignUpFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(EmailSignUpFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  // Same direct assignment as the other setters; a null argument is stored as given, with no check
  // here.
  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignUpFragment.mFacebookManager")
  public static void injectMFacebookManager(EmailSignUpFragment instance,
      FacebookManager mFacebookManager) {
    instance.mFacebookManager = mFacebookManager;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignUpFragment.stringProvider")
  public static void injectStringProvider(EmailSignUpFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignUpFragment.emailSignUpScreenEventHandler")
  public static void injectEmailSignUpScreenEventHandler(EmailSignUpFragment instance,
      EmailSignUpScreenEventHandler emailSignUpScreenEventHandler) {
    instance.emailSignUpScreenEventHandler = emailSignUpScreenEventHandler;
  }

  // The sign-up fragment also receives the sign-in screen's event handler, filled the same way as
  // the sign-up handler above it.
  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignUpFragment.emailSignInScreenEventHandler")
  public static void injectEmailSignInScreenEventHandler(EmailSignUpFragment instance,
      EmailSignInScreenEventHandler emailSignInScreenEventHandler) {
    instance.emailSignInScreenEventHandler = emailSignInScreenEventHandler;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignUpFragment.featureFlagReader")
  public static void injectFeatureFlagReader(EmailSignUpFragment instance,
      FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignUpFragment.errorMetricsEvent")
  public static void injectErrorMetricsEvent(EmailSignUpFragment instance,
      ErrorMetricsEvent errorMetricsEvent) {
    instance.errorMetricsEvent = errorMetricsEvent;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignUpFragment.telemetryProvider")
  public static void injectTelemetryProvider(EmailSignUpFragment instance,
      TelemetryProvider telemetryProvider) {
    instance.telemetryProvider = telemetryProvider;
  }
}
