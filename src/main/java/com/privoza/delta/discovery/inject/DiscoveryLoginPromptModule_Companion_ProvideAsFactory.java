/*
 * Adapts a DiscoveryLoginPromptPresenter into a LifecycleObserver qualified with ForFragment. It
 * calls provideAs on DiscoveryLoginPromptModule.Companion with the presenter. get() resolves the
 * presenter only when invoked, and the static provideAs refuses a null result.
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
 * Only requests for the ForFragment-qualified LifecycleObserver match this binding. No scope is
 * recorded, so repeated get() calls repeat the Companion.provideAs call.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
public final class DiscoveryLoginPromptModule_Companion_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<DiscoveryLoginPromptPresenter> presenterProvider;

  public DiscoveryLoginPromptModule_Companion_ProvideAsFactory(
      Provider<DiscoveryLoginPromptPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideAs(presenterProvider.get());
  }

  public static DiscoveryLoginPromptModule_Companion_ProvideAsFactory create(
      Provider<DiscoveryLoginPromptPresenter> presenterProvider) {
    return new DiscoveryLoginPromptModule_Companion_ProvideAsFactory(presenterProvider);
  }

  public static LifecycleObserver provideAs(DiscoveryLoginPromptPresenter presenter) {
    // A null from Companion.provideAs makes checkNotNullFromProvides throw a NullPointerException
    // here, so no null is handed out.
    return Preconditions.checkNotNullFromProvides(DiscoveryLoginPromptModule.Companion.provideAs(presenter));
  }
}
