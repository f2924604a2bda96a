/*
 * Creates a WelmeTecViewDelegate from six dependencies: the host Fragment, the view model, a
 * SchedulerProvider, the adapter, a builder for the opt-out component and a settings metrics
 * event. create() wraps the six Providers once, and each get() then resolves all of them in
 * constructor order and passes them to newInstance(). Nothing is cached here, so having one
 * delegate per fragment depends on the component applying the FragmentScope recorded on the class.
 */
package com.privoza.delta.legal.landing;

import androidx.fragment.app.Fragment;

import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.legal.optout.inject.OptOutComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
public final class WelmeTecViewDelegate_Factory implements Factory<WelmeTecViewDelegate> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<WelmeTecViewModel> viewModelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<WelmeTecAdapter> adapterProvider;

  /**
   * A Builder rather than a built OptOutComponent is injected, so creating an opt-out subgraph,
   * and when that happens, is left to the delegate.
   */
  private final Provider<OptOutComponent.Builder> optOutBuilderProvider;

  private final Provider<SettingsMetricsEvent> settingsMetricsEventProvider;

  public WelmeTecViewDelegate_Factory(
      Provider<Fragment> fragmentProvider,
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
  public WelmeTecViewDelegate get() {
    // Java evaluates these arguments left to right, so a Provider that throws stops construction
    // before any later dependency is resolved.
    return newInstance(fragmentProvider.get(), viewModelProvider.get(), schedulerProvider.get(), adapterProvider.get(), optOutBuilderProvider.get(), settingsMetricsEventProvider.get());
  }

  public static WelmeTecViewDelegate_Factory create(
      Provider<Fragment> fragmentProvider,
      Provider<WelmeTecViewModel> viewModelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<WelmeTecAdapter> adapterProvider,
      Provider<OptOutComponent.Builder> optOutBuilderProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider) {
    return new WelmeTecViewDelegate_Factory(fragmentProvider, viewModelProvider, schedulerProvider, adapterProvider, optOutBuilderProvider, settingsMetricsEventProvider);
  }

  /**
   * The argument order must match the WelmeTecViewDelegate constructor, and any change to that
   * constructor means regenerating this factory.
   */
  public static WelmeTecViewDelegate newInstance(Fragment fragment,
      WelmeTecViewModel viewModel, SchedulerProvider schedulerProvider,
      WelmeTecAdapter adapter, OptOutComponent.Builder optOutBuilder,
      SettingsMetricsEvent settingsMetricsEvent) {
    return new WelmeTecViewDelegate(fragment, viewModel, schedulerProvider, adapter, optOutBuilder, settingsMetricsEvent);
  }
}
