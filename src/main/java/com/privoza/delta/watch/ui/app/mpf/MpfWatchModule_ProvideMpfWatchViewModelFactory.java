/*
 * Builds an MpfWatchViewModel by resolving a ViewModelProvider and handing it to
 * MpfWatchModule.provideMpfWatchViewModel. With no scope metadata, each get() calls the module
 * again, so any reuse of the view model must come from the module method or the provider it is
 * given.
 */
package com.privoza.delta.watch.ui.app.mpf;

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
public final class MpfWatchModule_ProvideMpfWatchViewModelFactory implements Factory<MpfWatchViewModel> {
  private final MpfWatchModule module;

  /**
   * This is a javax Provider that yields an androidx ViewModelProvider, which is why the name says
   * "provider" twice; the two are distinct types.
   */
  private final Provider<ViewModelProvider> providerProvider;

  public MpfWatchModule_ProvideMpfWatchViewModelFactory(MpfWatchModule module,
      Provider<ViewModelProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public MpfWatchViewModel get() {
    return provideMpfWatchViewModel(module, providerProvider.get());
  }

  public static MpfWatchModule_ProvideMpfWatchViewModelFactory create(MpfWatchModule module,
      Provider<ViewModelProvider> providerProvider) {
    return new MpfWatchModule_ProvideMpfWatchViewModelFactory(module, providerProvider);
  }

  public static MpfWatchViewModel provideMpfWatchViewModel(MpfWatchModule instance,
      ViewModelProvider provider) {
    // A null result from the module method fails here with a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideMpfWatchViewModel(provider));
  }
}
