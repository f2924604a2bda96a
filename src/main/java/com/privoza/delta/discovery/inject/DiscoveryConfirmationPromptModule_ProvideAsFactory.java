/*
 * Turns a DiscoveryConfirmationPromptViewDelegate into a LifecycleObserver qualified with
 * ForFragment by calling the static provideAs on DiscoveryConfirmationPromptModule itself, not on
 * its Companion. get() resolves the delegate each time it runs, and a null result from the module
 * is rejected before it is returned.
 */
package com.privoza.delta.discovery.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Because no scope is recorded, nothing is reused. Every get() resolves the delegate and calls the
 * module method anew.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
public final class DiscoveryConfirmationPromptModule_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<DiscoveryConfirmationPromptViewDelegate> delegateProvider;

  public DiscoveryConfirmationPromptModule_ProvideAsFactory(
      Provider<DiscoveryConfirmationPromptViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideAs(delegateProvider.get());
  }

  public static DiscoveryConfirmationPromptModule_ProvideAsFactory create(
      Provider<DiscoveryConfirmationPromptViewDelegate> delegateProvider) {
    return new DiscoveryConfirmationPromptModule_ProvideAsFactory(delegateProvider);
  }

  public static LifecycleObserver provideAs(DiscoveryConfirmationPromptViewDelegate delegate) {
    // checkNotNullFromProvides throws a NullPointerException when
    // DiscoveryConfirmationPromptModule.provideAs returns null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(DiscoveryConfirmationPromptModule.provideAs(delegate));
  }
}
