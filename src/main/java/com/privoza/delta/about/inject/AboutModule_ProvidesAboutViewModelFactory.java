/*
 * Creates the AboutViewModel through AboutModule's static providesAboutViewModel, given a Fragment
 * and an AboutViewModel.Factory. It mirrors the companion variant in this package and differs only
 * in which module method it calls. Nothing is cached, so each get runs the module method again.
 */
package com.privoza.delta.about.inject;

import androidx.fragment.app.Fragment;

import com.privoza.delta.about.AboutViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AboutModule_ProvidesAboutViewModelFactory implements Factory<AboutViewModel> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<AboutViewModel.Factory> factoryProvider;

  public AboutModule_ProvidesAboutViewModelFactory(Provider<Fragment> fragmentProvider,
      Provider<AboutViewModel.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public AboutViewModel get() {
    // The fragment is resolved before the factory, which matches the parameter order of
    // providesAboutViewModel.
    return providesAboutViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static AboutModule_ProvidesAboutViewModelFactory create(Provider<Fragment> fragmentProvider,
      Provider<AboutViewModel.Factory> factoryProvider) {
    return new AboutModule_ProvidesAboutViewModelFactory(fragmentProvider, factoryProvider);
  }

  public static AboutViewModel providesAboutViewModel(Fragment fragment,
      AboutViewModel.Factory factory) {
    return Preconditions.checkNotNullFromProvides(AboutModule.providesAboutViewModel(fragment, factory));
  }
}
