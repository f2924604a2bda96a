/*
 * Fills seven injectable fields of a CcpaSettingsFragment, among them a CcpaViewModel, a
 * RemoteCCPAHelper, a DcgConfigRepository and telemetry and metrics objects. Construction only
 * stores the seven providers; injectMembers then resolves them in a fixed order and passes each
 * value to a static inject method that assigns one field directly. Because the view model comes
 * from a Provider<CcpaViewModel>, that provider can be a
 * MyAccountModule_ProvidesCcpaViewModelFactory, which itself needs a Fragment and a
 * ViewModelFactory to build the view model.
 */
package com.privoza.delta.myaccount.ccpa;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.zennonex.ZennonexParamsProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.remoteCCPA.RemoteCCPAHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CcpaSettingsFragment_MembersInjector implements MembersInjector<CcpaSettingsFragment> {
  private final Provider<StringProvider> stringProvider;

  /**
   * Whether get() here returns a new view model each time depends on what backs this provider;
   * injectMembers calls it once per injection.
   */
  private final Provider<CcpaViewModel> ccpaViewModelProvider;

  private final Provider<SettingsMetricsEvent> settingsMetricsEventProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  private final Provider<RemoteCCPAHelper> remoteCCPAHelperProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<ZennonexParamsProvider> zennonexParamsProvider;

  public CcpaSettingsFragment_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<CcpaViewModel> ccpaViewModelProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<RemoteCCPAHelper> remoteCCPAHelperProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<ZennonexParamsProvider> zennonexParamsProvider) {
    this.stringProvider = stringProvider;
    this.ccpaViewModelProvider = ccpaViewModelProvider;
    this.settingsMetricsEventProvider = settingsMetricsEventProvider;
    this.telemetryProvider = telemetryProvider;
    this.remoteCCPAHelperProvider = remoteCCPAHelperProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.zennonexParamsProvider = zennonexParamsProvider;
  }

  /**
   * Takes the providers in the same order as the constructor; because all seven parameter types
   * differ, a misordered argument fails to compile rather than wiring the wrong object.
   */
  public static MembersInjector<CcpaSettingsFragment> create(
      Provider<StringProvider> stringProvider, Provider<CcpaViewModel> ccpaViewModelProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<RemoteCCPAHelper> remoteCCPAHelperProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<ZennonexParamsProvider> zennonexParamsProvider) {
    return new CcpaSettingsFragment_MembersInjector(stringProvider, ccpaViewModelProvider, settingsMetricsEventProvider, telemetryProvider, remoteCCPAHelperProvider, dcgConfigRepositoryProvider, zennonexParamsProvider);
  }

  @Override
  public void injectMembers(CcpaSettingsFragment instance) {
    // Each provider is resolved just before its own assignment, so a failure partway leaves
    // earlier fields set and later ones unset; the view model is obtained second, after the string
    // provider and before the metrics and telemetry objects.
    injectStringProvider(instance, stringProvider.get());
    injectCcpaViewModel(instance, ccpaViewModelProvider.get());
    injectSettingsMetricsEvent(instance, settingsMetricsEventProvider.get());
    injectTelemetryProvider(instance, telemetryProvider.get());
    injectRemoteCCPAHelper(instance, remoteCCPAHelperProvider.get());
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectZennonexParamsProvider(instance, zennonexParamsProvider.get());
  }

  /**
   * Each static inject method only assigns the named field, so it can replace a single dependency,
   * for example in a test, without resolving the other six providers.
   */
  @InjectedFieldSignature("com.privoza.delta.myaccount.ccpa.CcpaSettingsFragment.stringProvider")
  public static void injectStringProvider(CcpaSettingsFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  /**
   * Overwrites any view model the fragment already holds; the fragment keeps whichever instance
   * was passed last.
   */
  @InjectedFieldSignature("com.privoza.delta.myaccount.ccpa.CcpaSettingsFragment.ccpaViewModel")
  public static void injectCcpaViewModel(CcpaSettingsFragment instance,
      CcpaViewModel ccpaViewModel) {
    instance.ccpaViewModel = ccpaViewModel;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.ccpa.CcpaSettingsFragment.settingsMetricsEvent")
  public static void injectSettingsMetricsEvent(CcpaSettingsFragment instance,
      SettingsMetricsEvent settingsMetricsEvent) {
    instance.settingsMetricsEvent = settingsMetricsEvent;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.ccpa.CcpaSettingsFragment.telemetryProvider")
  public static void injectTelemetryProvider(CcpaSettingsFragment instance,
      TelemetryProvider telemetryProvider) {
    instance.telemetryProvider = telemetryProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.ccpa.CcpaSettingsFragment.remoteCCPAHelper")
  public static void injectRemoteCCPAHelper(CcpaSettingsFragment instance,
      RemoteCCPAHelper remoteCCPAHelper) {
    instance.remoteCCPAHelper = remoteCCPAHelper;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.ccpa.CcpaSettingsFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(CcpaSettingsFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  /**
   * Written last by injectMembers, so this field stays unset if any of the seven provider lookups
   * throws.
   */
  @InjectedFieldSignature("com.privoza.delta.myaccount.ccpa.CcpaSettingsFragment.zennonexParamsProvider")
  public static void injectZennonexParamsProvider(CcpaSettingsFragment instance,
      ZennonexParamsProvider zennonexParamsProvider) {
    instance.zennonexParamsProvider = zennonexParamsProvider;
  }
}
