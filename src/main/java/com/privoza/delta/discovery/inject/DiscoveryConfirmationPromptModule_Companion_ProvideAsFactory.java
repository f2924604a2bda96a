/*
 * Exposes a DiscoveryConfirmationPromptViewDelegate as a LifecycleObserver qualified with
 * ForFragment. It does this by passing the delegate to provideAs on
 * DiscoveryConfirmationPromptModule.Companion. get() resolves the delegate only when called, and
 * the static provideAs rejects a null result.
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
 * Consumers must request the ForFragment-qualified LifecycleObserver to receive this value. No
 * scope is recorded, so each get() runs Companion.provideAs again.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
public final class DiscoveryConfirmationPromptModule_Companion_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<DiscoveryConfirmationPromptViewDelegate> delegateProvider;

  public DiscoveryConfirmationPromptModule_Companion_ProvideAsFactory(
      Provider<DiscoveryConfirmationPromptViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideAs(delegateProvider.get());
  }

  public static DiscoveryConfirmationPromptModule_Companion_ProvideAsFactory create(
      Provider<DiscoveryConfirmationPromptViewDelegate> delegateProvider) {
    return new DiscoveryConfirmationPromptModule_Companion_ProvideAsFactory(delegateProvider);
  }

  public static LifecycleObserver provideAs(DiscoveryConfirmationPromptViewDelegate delegate) {
    // If Companion.provideAs returns null, checkNotNullFromProvides throws a NullPointerException
    // here, so null never reaches the injection site.
    return Preconditions.checkNotNullFromProvides(DiscoveryConfirmationPromptModule.Companion.provideAs(delegate));
  }
}
