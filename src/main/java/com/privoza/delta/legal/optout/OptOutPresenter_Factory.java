/*
 * Supplies OptOutPresenter instances for Dagger. The factory keeps five providers, and each get()
 * reads one value from each provider and forwards them through newInstance to the presenter
 * constructor. It has the same shape as the opt-out landing factory but has no
 * OptOutComponent.Builder dependency.
 */
package com.privoza.delta.legal.optout;

import androidx.fragment.app.Fragment;

import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;
import com.privoza.delta.common.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptOutPresenter_Factory implements Factory<OptOutPresenter> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<OptOutViewModel> viewModelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<OptOutAdapter> adapterProvider;

  private final Provider<SettingsMetricsEvent> settingsMetricsEventProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public OptOutPresenter_Factory(Provider<Fragment> fragmentProvider,
      Provider<OptOutViewModel> viewModelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<OptOutAdapter> adapterProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider) {
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
    this.schedulerProvider = schedulerProvider;
    this.adapterProvider = adapterProvider;
    this.settingsMetricsEventProvider = settingsMetricsEventProvider;
  }

  @Override
  public OptOutPresenter get() {
    // Values are read in constructor order (fragment, view model, scheduler, adapter, metrics
    // event), because newInstance passes them on by position.
    return newInstance(fragmentProvider.get(), viewModelProvider.get(), schedulerProvider.get(), adapterProvider.get(), settingsMetricsEventProvider.get());
  }

  /**
   * Static shortcut to the constructor that adds no other behaviour.
   */
  public static OptOutPresenter_Factory create(Provider<Fragment> fragmentProvider,
      Provider<OptOutViewModel> viewModelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<OptOutAdapter> adapterProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider) {
    return new OptOutPresenter_Factory(fragmentProvider, viewModelProvider, schedulerProvider, adapterProvider, settingsMetricsEventProvider);
  }

  /**
   * Lets callers that already have the five values build a presenter without going through
   * providers.
   */
  public static OptOutPresenter newInstance(Fragment fragment, OptOutViewModel viewModel,
      SchedulerProvider schedulerProvider, OptOutAdapter adapter,
      SettingsMetricsEvent settingsEvent) {
    return new OptOutPresenter(fragment, viewModel, schedulerProvider, adapter, settingsEvent);
  }
}
