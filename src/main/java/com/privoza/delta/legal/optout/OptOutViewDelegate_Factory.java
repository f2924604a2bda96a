/*
 * Creates an OptOutViewDelegate from five resolved dependencies: the host Fragment, the opt-out
 * view model, a SchedulerProvider, the adapter and a settings metrics event. create() holds the
 * Providers, and each get() resolves them left to right in constructor order and calls
 * newInstance(), which also accepts ready instances directly. Unlike the WelmeTec delegate it
 * receives no component builder, and as with the other factories here, reuse of one delegate per
 * fragment comes from the component applying the recorded FragmentScope.
 */
package com.privoza.delta.legal.optout;

import androidx.fragment.app.Fragment;

import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;
import com.privoza.delta.common.scheduler.SchedulerProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
public final class OptOutViewDelegate_Factory implements Factory<OptOutViewDelegate> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<OptOutViewModel> viewModelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<OptOutAdapter> adapterProvider;

  private final Provider<SettingsMetricsEvent> settingsMetricsEventProvider;

  public OptOutViewDelegate_Factory(Provider<Fragment> fragmentProvider,
      Provider<OptOutViewModel> viewModelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<OptOutAdapter> adapterProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider) {
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
    this.schedulerProvider = schedulerProvider;
    this.adapterProvider = adapterProvider;
    this.settingsMetricsEventProvider = settingsMetricsEventProvider;
  }

  @Override
  public OptOutViewDelegate get() {
    // A fresh delegate is built on each call, and because OptOutAdapter_Factory records no scope,
    // each delegate built here gets a new adapter unless the component binds the adapter
    // differently.
    return newInstance(fragmentProvider.get(), viewModelProvider.get(), schedulerProvider.get(), adapterProvider.get(), settingsMetricsEventProvider.get());
  }

  public static OptOutViewDelegate_Factory create(Provider<Fragment> fragmentProvider,
      Provider<OptOutViewModel> viewModelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<OptOutAdapter> adapterProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider) {
    return new OptOutViewDelegate_Factory(fragmentProvider, viewModelProvider, schedulerProvider, adapterProvider, settingsMetricsEventProvider);
  }

  public static OptOutViewDelegate newInstance(Fragment fragment, OptOutViewModel viewModel,
      SchedulerProvider schedulerProvider, OptOutAdapter adapter,
      SettingsMetricsEvent settingsMetricsEvent) {
    return new OptOutViewDelegate(fragment, viewModel, schedulerProvider, adapter, settingsMetricsEvent);
  }
}
