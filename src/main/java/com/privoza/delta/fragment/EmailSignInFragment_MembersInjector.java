/*
 * Fills the seven injected fields of an EmailSignInFragment. injectMembers fetches one value from
 * each stored provider and passes it to a static inject method that assigns the matching field
 * directly. Because the fields are written from this class, they must stay visible to its package.
 * create only wraps the providers. Each static method can be used alone to set one field without
 * touching the rest.
 */
package com.privoza.delta.fragment;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.eventhandler.EmailSignInScreenEventHandler;
import com.privoza.delta.facebook.FacebookManager;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class EmailSignInFragment_MembersInjector implements MembersInjector<EmailSignInFragment> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  /**
   * Named after the fragment's mFacebookManager field, which is why its setter is called
   * injectMFacebookManager.
   */
  private final Provider<FacebookManager> mFacebookManagerProvider;

  /**
   * Shares its name with the StringProvider type it supplies. This is the Provider wrapper, while
   * the setter's parameter of the same name is the unwrapped value.
   */
  private final Provider<StringProvider> stringProvider;

  private final Provider<EmailSignInScreenEventHandler> emailSignInScreenEventHandlerProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  public EmailSignInFragment_MembersInjector(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<FacebookManager> mFacebookManagerProvider,
      Provider<StringProvider> stringProvider,
      Provider<EmailSignInScreenEventHandler> emailSignInScreenEventHandlerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.mFacebookManagerProvider = mFacebookManagerProvider;
    this.stringProvider = stringProvider;
    this.emailSignInScreenEventHandlerProvider = emailSignInScreenEventHandlerProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<EmailSignInFragment> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<FacebookManager> mFacebookManagerProvider,
      Provider<StringProvider> stringProvider,
      Provider<EmailSignInScreenEventHandler> emailSignInScreenEventHandlerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    return new EmailSignInFragment_MembersInjector(dcgConfigRepositoryProvider, mFacebookManagerProvider, stringProvider, emailSignInScreenEventHandlerProvider, featureFlagReaderProvider, errorMetricsEventProvider, telemetryProvider);
  }

  /**
   * Repeated calls overwrite all seven fields with new provider results.
   */
  @Override
  public void injectMembers(EmailSignInFragment instance) {
    // Fields are set in this order. A provider that throws leaves the earlier fields assigned and
    // the later ones untouched.
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectMFacebookManager(instance, mFacebookManagerProvider.get());
    // Qualifying these calls with the class name changes nothing, since they are this class's own
    // static methods, the same as the unqualified calls around them.
    EmailSignInFragment_MembersInjector.injectStringProvider(instance, stringProvider.get());
    EmailSignInFragment_MembersInjector.injectEmailSignInScreenEventHandler(instance, emailSignInScreenEventHandlerProvider.get());
    EmailSignInFragment_MembersInjector.injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    EmailSignInFragment_MembersInjector.injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
    injectTelemetryProvider(instance, telemetryProvider.get());
  }

  /**
   * Each annotation string spells out the full path of the field it writes, so renaming a field in
   * the fragment means updating the matching string.
   */
  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignInFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(EmailSignInFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignInFragment.mFacebookManager")
  public static void injectMFacebookManager(EmailSignInFragment instance,
      FacebookManager mFacebookManager) {
    instance.mFacebookManager = mFacebookManager;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignInFragment.stringProvider")
  public static void injectStringProvider(EmailSignInFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignInFragment.emailSignInScreenEventHandler")
  public static void injectEmailSignInScreenEventHandler(EmailSignInFragment instance,
      EmailSignInScreenEventHandler emailSignInScreenEventHandler) {
    // Assigns the handler as given, replacing any earlier one, with no null check.
    instance.emailSignInScreenEventHandler = emailSignInScreenEventHandler;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignInFragment.featureFlagReader")
  public static void injectFeatureFlagReader(EmailSignInFragment instance,
      FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignInFragment.errorMetricsEvent")
  public static void injectErrorMetricsEvent(EmailSignInFragment instance,
      ErrorMetricsEvent errorMetricsEvent) {
    instance.errorMetricsEvent = errorMetricsEvent;
  }

  /**
   * This is the last field written by injectMembers, so it is only set once every earlier provider
   * has succeeded.
   */
  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignInFragment.telemetryProvider")
  public static void injectTelemetryProvider(EmailSignInFragment instance,
      TelemetryProvider telemetryProvider) {
    instance.telemetryProvider = telemetryProvider;
  }
}
