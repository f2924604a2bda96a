package com.privoza.delta.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.zennonex.ZennonexPolicy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Binds ZennonexPolicy as a LifecycleObserver qualified with ForApplication, which keeps it apart
 * from other observer bindings.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForApplication")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationPolicyModule_Companion_BindZennonexPolicyFactory implements Factory<LifecycleObserver> {
  private final Provider<ZennonexPolicy> zennonexPolicyProvider;

  public ApplicationPolicyModule_Companion_BindZennonexPolicyFactory(
      Provider<ZennonexPolicy> zennonexPolicyProvider) {
    this.zennonexPolicyProvider = zennonexPolicyProvider;
  }

  @Override
  public LifecycleObserver get() {
    // A new lookup on each call; whether the same ZennonexPolicy comes back depends on how its
    // provider is scoped.
    return bindZennonexPolicy(zennonexPolicyProvider.get());
  }

  public static ApplicationPolicyModule_Companion_BindZennonexPolicyFactory create(
      Provider<ZennonexPolicy> zennonexPolicyProvider) {
    return new ApplicationPolicyModule_Companion_BindZennonexPolicyFactory(zennonexPolicyProvider);
  }

  public static LifecycleObserver bindZennonexPolicy(ZennonexPolicy zennonexPolicy) {
    // The companion method must not return null, or this check throws when the graph is resolved.
    return Preconditions.checkNotNullFromProvides(ApplicationPolicyModule.Companion.bindZennonexPolicy(zennonexPolicy));
  }
}
