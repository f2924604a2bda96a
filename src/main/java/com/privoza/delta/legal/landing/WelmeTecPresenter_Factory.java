/*
 * Supplies WelmeTecPresenter instances for Dagger. create() or the constructor keeps six
 * providers, and get() reads one value from each and passes them to newInstance, which calls the
 * presenter constructor. newInstance can also be called directly by code that already holds all
 * six values. The factory holds no state besides the stored providers, so separate get() calls
 * share nothing through it.
 */
package com.privoza.delta.legal.landing;

import androidx.fragment.app.Fragment;

import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.legal.optout.inject.OptOutComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a WelmeTecPresenter from six providers, asking each for a fresh value on every get()
 * call.
 */
public final class WelmeTecPresenter_Factory implements Factory<WelmeTecPresenter> {
  /**
   * Each provider field is read only inside get(), so whatever a provider returns at that moment
   * is what the new presenter receives.
   */
  private final Provider<Fragment> fragmentProvider;

  private final Provider<WelmeTecViewModel> viewModelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<WelmeTecAdapter> adapterProvider;

  /**
   * The presenter receives the OptOutComponent.Builder itself, not a built component, so building
   * the component is left to the presenter.
   */
  private final Provider<OptOutComponent.Builder> optOutBuilderProvider;

  private final Provider<SettingsMetricsEvent> settingsMetricsEventProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public WelmeTecPresenter_Factory(Provider<Fragment> fragmentProvider,
      Provider<WelmeTecViewModel> viewModelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<WelmeTecAdapter> adapterProvider,
      Provider<OptOutComponent.Builder> optOutBuilderProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider) {
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
    this.schedulerProvider = schedulerProvider;
    this.adapterProvider = adapterProvider;
    this.optOutBuilderProvider = optOutBuilderProvider;
    this.settingsMetricsEventProvider = settingsMetricsEventProvider;
  }

  @Override
  public WelmeTecPresenter get() {
    // Argument order must match the WelmeTecPresenter constructor, because newInstance passes
    // values through in the same positions.
    return newInstance(fragmentProvider.get(), viewModelProvider.get(), schedulerProvider.get(), adapterProvider.get(), optOutBuilderProvider.get(), settingsMetricsEventProvider.get());
  }

  /**
   * Static entry point that does nothing beyond calling the constructor with the same six
   * providers in the same order.
   */
  public static WelmeTecPresenter_Factory create(Provider<Fragment> fragmentProvider,
      Provider<WelmeTecViewModel> viewModelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<WelmeTecAdapter> adapterProvider,
      Provider<OptOutComponent.Builder> optOutBuilderProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider) {
    return new WelmeTecPresenter_Factory(fragmentProvider, viewModelProvider, schedulerProvider, adapterProvider, optOutBuilderProvider, settingsMetricsEventProvider);
  }

  /**
   * Builds a presenter straight from ready values without using any provider, passing them to the
   * constructor in the order received.
   */
  public static WelmeTecPresenter newInstance(Fragment fragment,
      WelmeTecViewModel viewModel, SchedulerProvider schedulerProvider,
      WelmeTecAdapter adapter, OptOutComponent.Builder optOutBuilder,
      SettingsMetricsEvent settingsEvent) {
    return new WelmeTecPresenter(fragment, viewModel, schedulerProvider, adapter, optOutBuilder, settingsEvent);
  }
}
