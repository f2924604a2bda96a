/*
 * Builds SavedInstanceStatePolicy objects for Dagger by resolving an MpfWatchViewModel and a
 * FoxPlayerEventSource and passing both to the policy's constructor. The binding is marked with
 * FragmentScope, yet this factory keeps nothing itself. Each get() returns a new policy, so any
 * sharing within a fragment's scope has to come from the component that wraps the factory.
 */
package com.privoza.delta.watch.ui.app.mpf;

import com.privoza.delta.videoplayer.mpf.FoxPlayerEventSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class SavedInstanceStatePolicy_Factory implements Factory<SavedInstanceStatePolicy> {
  private final Provider<MpfWatchViewModel> viewModelProvider;

  private final Provider<FoxPlayerEventSource> eventSourceProvider;

  public SavedInstanceStatePolicy_Factory(Provider<MpfWatchViewModel> viewModelProvider,
      Provider<FoxPlayerEventSource> eventSourceProvider) {
    this.viewModelProvider = viewModelProvider;
    this.eventSourceProvider = eventSourceProvider;
  }

  /**
   * The view model is requested before the event source; if either provider throws, no policy is
   * built.
   */
  @Override
  public SavedInstanceStatePolicy get() {
    return newInstance(viewModelProvider.get(), eventSourceProvider.get());
  }

  public static SavedInstanceStatePolicy_Factory create(Provider<MpfWatchViewModel> viewModelProvider,
      Provider<FoxPlayerEventSource> eventSourceProvider) {
    return new SavedInstanceStatePolicy_Factory(viewModelProvider, eventSourceProvider);
  }

  public static SavedInstanceStatePolicy newInstance(MpfWatchViewModel viewModel,
      FoxPlayerEventSource eventSource) {
    return new SavedInstanceStatePolicy(viewModel, eventSource);
  }
}
