/*
 * Turns a DiscoveryLoginPromptPresenter into a LifecycleObserver qualified with ForFragment, using
 * the static provideAs declared directly on DiscoveryLoginPromptModule. get() resolves the
 * presenter on demand, and a null result from the module is refused before it is returned.
 */
package com.privoza.delta.discovery.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.discovery.prompt.DiscoveryLoginPromptPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so nothing is cached. Each get() resolves the presenter and calls the
 * module method again.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
public final class DiscoveryLoginPromptModule_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<DiscoveryLoginPromptPresenter> presenterProvider;

  public DiscoveryLoginPromptModule_ProvideAsFactory(
      Provider<DiscoveryLoginPromptPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideAs(presenterProvider.get());
  }

  public static DiscoveryLoginPromptModule_ProvideAsFactory create(
      Provider<DiscoveryLoginPromptPresenter> presenterProvider) {
    return new DiscoveryLoginPromptModule_ProvideAsFactory(presenterProvider);
  }

  public static LifecycleObserver provideAs(DiscoveryLoginPromptPresenter presenter) {
    // checkNotNullFromProvides throws a NullPointerException if
    // DiscoveryLoginPromptModule.provideAs returns null, so callers never get null.
    return Preconditions.checkNotNullFromProvides(DiscoveryLoginPromptModule.provideAs(presenter));
  }
}
