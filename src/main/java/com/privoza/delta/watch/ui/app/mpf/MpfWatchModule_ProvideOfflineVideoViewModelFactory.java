/*
 * Builds the OfflineVideoViewModel from the Application and the Fragment. Both are resolved
 * through their providers and passed to MpfWatchModule.provideOfflineVideoViewModel. The binding
 * carries FragmentScope metadata, but this class stores no result. Repeated get() calls therefore
 * reach the module each time unless a caching provider wraps the factory.
 */
package com.privoza.delta.watch.ui.app.mpf;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.privoza.delta.offlinevideo.OfflineVideoViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
public final class MpfWatchModule_ProvideOfflineVideoViewModelFactory implements Factory<OfflineVideoViewModel> {
  private final MpfWatchModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Fragment> fragmentProvider;

  public MpfWatchModule_ProvideOfflineVideoViewModelFactory(MpfWatchModule module,
      Provider<Application> applicationProvider, Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public OfflineVideoViewModel get() {
    // The application is resolved before the fragment because Java evaluates arguments left to
    // right; if applicationProvider throws, the fragment is never requested and the module is
    // never called.
    return provideOfflineVideoViewModel(module, applicationProvider.get(), fragmentProvider.get());
  }

  public static MpfWatchModule_ProvideOfflineVideoViewModelFactory create(MpfWatchModule module,
      Provider<Application> applicationProvider, Provider<Fragment> fragmentProvider) {
    return new MpfWatchModule_ProvideOfflineVideoViewModelFactory(module, applicationProvider, fragmentProvider);
  }

  public static OfflineVideoViewModel provideOfflineVideoViewModel(MpfWatchModule instance,
      Application application, Fragment fragment) {
    // The static form lets a caller that already holds both objects skip the providers, and it
    // applies the same NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(instance.provideOfflineVideoViewModel(application, fragment));
  }
}
