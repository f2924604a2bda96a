/*
 * Dagger members injector for ProviderListFragment. It holds one Provider for each of the six
 * @Inject fields and copies a fresh value from each into a fragment instance. The fragment itself
 * calls its component's inject method, which leads here. The static injectX methods assign single
 * fields so component code can call them without an injector instance. The fields must not be
 * private, because these methods assign them directly from the same package.
 */
package com.privoza.delta.authentication.fragment;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.eventhandler.ProviderListScreenEventHandler;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ProviderListFragment_MembersInjector implements MembersInjector<ProviderListFragment> {
  /**
   * Each Provider is consulted only inside injectMembers, so nothing is resolved when the injector
   * is built.
   */
  private final Provider<ProviderListScreenEventHandler> providerListScreenEventHandlerProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  private final Provider<SettingsMetricsEvent> settingsMetricsEventProvider;

  /**
   * The parameter order matches the field order and the order used in injectMembers.
   */
  public ProviderListFragment_MembersInjector(
      Provider<ProviderListScreenEventHandler> providerListScreenEventHandlerProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider) {
    this.providerListScreenEventHandlerProvider = providerListScreenEventHandlerProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.telemetryProvider = telemetryProvider;
    this.settingsMetricsEventProvider = settingsMetricsEventProvider;
  }

  /**
   * Same as the constructor, exposed for component code that builds injectors through a static
   * call.
   */
  public static MembersInjector<ProviderListFragment> create(
      Provider<ProviderListScreenEventHandler> providerListScreenEventHandlerProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider) {
    return new ProviderListFragment_MembersInjector(providerListScreenEventHandlerProvider, errorMetricsEventProvider, dcgConfigRepositoryProvider, authManagerProvider, telemetryProvider, settingsMetricsEventProvider);
  }

  @Override
  public void injectMembers(ProviderListFragment instance) {
    // The fields are filled one after another; if a Provider throws, the fields before it are
    // already set and those after it stay unset.
    injectProviderListScreenEventHandler(instance, providerListScreenEventHandlerProvider.get());
    injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectTelemetryProvider(instance, telemetryProvider.get());
    injectSettingsMetricsEvent(instance, settingsMetricsEventProvider.get());
  }

  /**
   * The annotation names the target field exactly, linking this setter to the fragment's
   * declaration.
   */
  @InjectedFieldSignature("com.privoza.delta.authentication.fragment.ProviderListFragment.providerListScreenEventHandler")
  public static void injectProviderListScreenEventHandler(ProviderListFragment instance,
      ProviderListScreenEventHandler providerListScreenEventHandler) {
    instance.providerListScreenEventHandler = providerListScreenEventHandler;
  }

  @InjectedFieldSignature("com.privoza.delta.authentication.fragment.ProviderListFragment.errorMetricsEvent")
  public static void injectErrorMetricsEvent(ProviderListFragment instance,
      ErrorMetricsEvent errorMetricsEvent) {
    instance.errorMetricsEvent = errorMetricsEvent;
  }

  @InjectedFieldSignature("com.privoza.delta.authentication.fragment.ProviderListFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(ProviderListFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  /**
   * Like the other static setters, it does a plain assignment with no null check, so a null
   * argument leaves the field null.
   */
  @InjectedFieldSignature("com.privoza.delta.authentication.fragment.ProviderListFragment.authManager")
  public static void injectAuthManager(ProviderListFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("com.privoza.delta.authentication.fragment.ProviderListFragment.telemetryProvider")
  public static void injectTelemetryProvider(ProviderListFragment instance,
      TelemetryProvider telemetryProvider) {
    instance.telemetryProvider = telemetryProvider;
  }

  /**
   * Last of the six setters; injectMembers calls it after the telemetry provider.
   */
  @InjectedFieldSignature("com.privoza.delta.authentication.fragment.ProviderListFragment.settingsMetricsEvent")
  public static void injectSettingsMetricsEvent(ProviderListFragment instance,
      SettingsMetricsEvent settingsMetricsEvent) {
    instance.settingsMetricsEvent = settingsMetricsEvent;
  }
}
