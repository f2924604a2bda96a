/*
 * Produces an ImmersiveLayout from the current Fragment and a DiscoveryFullscreenInteractor
 * through the module's provideImmersiveLayout. Both dependencies are resolved on each get(),
 * fragment first, then the interactor.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.fragment.app.Fragment;

import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.watch.ui.app.mpf.immersive.ImmersiveLayout;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * FragmentScope is recorded as this binding's scope, but this class keeps no instance; each get()
 * reaches the module again.
 */
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MpfWatchModule_ProvideImmersiveLayoutFactory implements Factory<ImmersiveLayout> {
  private final MpfWatchModule module;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider;

  public MpfWatchModule_ProvideImmersiveLayoutFactory(MpfWatchModule module,
      Provider<Fragment> fragmentProvider,
      Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.discoveryFullscreenInteractorProvider = discoveryFullscreenInteractorProvider;
  }

  @Override
  public ImmersiveLayout get() {
    // The fragment is resolved before the interactor because Java evaluates arguments left to
    // right; a failure resolving the fragment means the interactor provider is never called.
    return provideImmersiveLayout(module, fragmentProvider.get(), discoveryFullscreenInteractorProvider.get());
  }

  public static MpfWatchModule_ProvideImmersiveLayoutFactory create(MpfWatchModule module,
      Provider<Fragment> fragmentProvider,
      Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider) {
    return new MpfWatchModule_ProvideImmersiveLayoutFactory(module, fragmentProvider, discoveryFullscreenInteractorProvider);
  }

  public static ImmersiveLayout provideImmersiveLayout(MpfWatchModule instance, Fragment fragment,
      DiscoveryFullscreenInteractor discoveryFullscreenInteractor) {
    // A null layout from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideImmersiveLayout(fragment, discoveryFullscreenInteractor));
  }
}
