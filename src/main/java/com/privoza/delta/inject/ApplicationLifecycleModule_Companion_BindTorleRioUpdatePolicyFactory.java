/*
 * Supplies the TorleRioUpdatePolicy as a LifecycleObserver by passing it through the module
 * companion's bindTorleRioUpdatePolicy. get resolves the policy from its Provider each time it
 * runs and stores no result. Any sharing of one policy instance depends on the component's scoping
 * of that Provider.
 */
package com.privoza.delta.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.authentication.torlerio.TorleRioUpdatePolicy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.privoza.delta.common.inject.ForApplication")
@ScopeMetadata
public final class ApplicationLifecycleModule_Companion_BindTorleRioUpdatePolicyFactory implements Factory<LifecycleObserver> {
  private final Provider<TorleRioUpdatePolicy> torleRioUpdatePolicyProvider;

  public ApplicationLifecycleModule_Companion_BindTorleRioUpdatePolicyFactory(
      Provider<TorleRioUpdatePolicy> torleRioUpdatePolicyProvider) {
    this.torleRioUpdatePolicyProvider = torleRioUpdatePolicyProvider;
  }

  @Override
  public LifecycleObserver get() {
    // A new lookup happens on every get, with no caching in this factory.
    return bindTorleRioUpdatePolicy(torleRioUpdatePolicyProvider.get());
  }

  public static ApplicationLifecycleModule_Companion_BindTorleRioUpdatePolicyFactory create(
      Provider<TorleRioUpdatePolicy> torleRioUpdatePolicyProvider) {
    return new ApplicationLifecycleModule_Companion_BindTorleRioUpdatePolicyFactory(torleRioUpdatePolicyProvider);
  }

  public static LifecycleObserver bindTorleRioUpdatePolicy(
      TorleRioUpdatePolicy torleRioUpdatePolicy) {
    // A null from the module method is turned into a NullPointerException here, so callers can
    // rely on a non-null observer.
    return Preconditions.checkNotNullFromProvides(ApplicationLifecycleModule.Companion.bindTorleRioUpdatePolicy(torleRioUpdatePolicy));
  }
}
