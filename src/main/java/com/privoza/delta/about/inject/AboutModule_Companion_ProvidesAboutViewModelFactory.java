/*
 * Produces the AboutViewModel by passing a Fragment and an AboutViewModel.Factory to
 * providesAboutViewModel on AboutModule's companion object. The stored providers are read only
 * when get runs, fragment first and then factory. No scope is recorded, so each get calls the
 * module method again. Whether that returns a new or an existing view model is decided inside the
 * module method.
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
public final class AboutModule_Companion_ProvidesAboutViewModelFactory implements Factory<AboutViewModel> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<AboutViewModel.Factory> factoryProvider;

  public AboutModule_Companion_ProvidesAboutViewModelFactory(Provider<Fragment> fragmentProvider,
      Provider<AboutViewModel.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public AboutViewModel get() {
    return providesAboutViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static AboutModule_Companion_ProvidesAboutViewModelFactory create(
      Provider<Fragment> fragmentProvider, Provider<AboutViewModel.Factory> factoryProvider) {
    return new AboutModule_Companion_ProvidesAboutViewModelFactory(fragmentProvider, factoryProvider);
  }

  public static AboutViewModel providesAboutViewModel(Fragment fragment, AboutViewModel.Factory factory) {
    // A null result from the module method becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(AboutModule.Companion.providesAboutViewModel(fragment, factory));
  }
}
