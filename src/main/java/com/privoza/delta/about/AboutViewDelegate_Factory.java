/*
 * Builds an AboutViewDelegate from a Fragment, an AboutViewModel, a SchedulerProvider and an
 * AboutAdapter. The constructor only stores the four providers. get pulls one value from each and
 * passes them to newInstance, which calls the delegate constructor in the same order. The scope
 * annotation records FragmentScope, but this factory keeps no instance, so every get builds a new
 * delegate and any reuse has to come from a caching wrapper.
 */
package com.privoza.delta.about;

import androidx.fragment.app.Fragment;

import com.privoza.delta.common.scheduler.SchedulerProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class AboutViewDelegate_Factory implements Factory<AboutViewDelegate> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<AboutViewModel> viewModelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<AboutAdapter> adapterProvider;

  public AboutViewDelegate_Factory(Provider<Fragment> fragmentProvider,
      Provider<AboutViewModel> viewModelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AboutAdapter> adapterProvider) {
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
    this.schedulerProvider = schedulerProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public AboutViewDelegate get() {
    // Providers are read in argument order: fragment, view model, scheduler, then adapter. A
    // failing provider surfaces here, at get time, rather than when the factory is constructed.
    return newInstance(fragmentProvider.get(), viewModelProvider.get(), schedulerProvider.get(), adapterProvider.get());
  }

  public static AboutViewDelegate_Factory create(Provider<Fragment> fragmentProvider,
      Provider<AboutViewModel> viewModelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AboutAdapter> adapterProvider) {
    return new AboutViewDelegate_Factory(fragmentProvider, viewModelProvider, schedulerProvider, adapterProvider);
  }

  public static AboutViewDelegate newInstance(Fragment fragment, AboutViewModel viewModel,
      SchedulerProvider schedulerProvider, AboutAdapter adapter) {
    return new AboutViewDelegate(fragment, viewModel, schedulerProvider, adapter);
  }
}
