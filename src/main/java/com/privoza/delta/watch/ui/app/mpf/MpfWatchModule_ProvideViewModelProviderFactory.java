/*
 * Yields the androidx ViewModelProvider by resolving the Fragment and a ViewModelProvider.Factory
 * and passing both to MpfWatchModule.provideViewModelProvider. The factory type it consumes is the
 * one provideViewModelFactory returns. The ViewModelProvider it returns is the type
 * provideMpfWatchViewModel takes. No scope is recorded, so each get() repeats both lookups and the
 * module call.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class MpfWatchModule_ProvideViewModelProviderFactory implements Factory<ViewModelProvider> {
  private final MpfWatchModule module;

  private final Provider<Fragment> fragmentProvider;

  /**
   * Resolved on every get(); whether that means a freshly built factory depends on the provider
   * supplied to the constructor.
   */
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public MpfWatchModule_ProvideViewModelProviderFactory(MpfWatchModule module,
      Provider<Fragment> fragmentProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ViewModelProvider get() {
    // The fragment is resolved before the factory, so a failure in fragmentProvider means the
    // factory is never requested.
    return provideViewModelProvider(module, fragmentProvider.get(), factoryProvider.get());
  }

  public static MpfWatchModule_ProvideViewModelProviderFactory create(MpfWatchModule module,
      Provider<Fragment> fragmentProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    return new MpfWatchModule_ProvideViewModelProviderFactory(module, fragmentProvider, factoryProvider);
  }

  public static ViewModelProvider provideViewModelProvider(MpfWatchModule instance,
      Fragment fragment, ViewModelProvider.Factory factory) {
    // A null from the module method throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelProvider(fragment, factory));
  }
}
