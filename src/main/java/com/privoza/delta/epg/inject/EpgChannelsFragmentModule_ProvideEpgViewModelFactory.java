/*
 * Supplies an EpgViewModel from a single Fragment dependency by delegating to
 * EpgChannelsFragmentModule.provideEpgViewModel. No view-model factory is passed in, so building
 * the model depends on the fragment alone.
 */
package com.privoza.delta.epg.inject;

import androidx.fragment.app.Fragment;

import com.privoza.delta.epg.viewmodel.EpgViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EpgChannelsFragmentModule_ProvideEpgViewModelFactory implements Factory<EpgViewModel> {
  private final Provider<Fragment> fragmentProvider;

  public EpgChannelsFragmentModule_ProvideEpgViewModelFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public EpgViewModel get() {
    // No caching: each call resolves the fragment again and calls the module method again.
    return provideEpgViewModel(fragmentProvider.get());
  }

  public static EpgChannelsFragmentModule_ProvideEpgViewModelFactory create(
      Provider<Fragment> fragmentProvider) {
    return new EpgChannelsFragmentModule_ProvideEpgViewModelFactory(fragmentProvider);
  }

  public static EpgViewModel provideEpgViewModel(Fragment fragment) {
    // A null from the module method becomes a NullPointerException here instead of an injected
    // null.
    return Preconditions.checkNotNullFromProvides(EpgChannelsFragmentModule.provideEpgViewModel(fragment));
  }
}
