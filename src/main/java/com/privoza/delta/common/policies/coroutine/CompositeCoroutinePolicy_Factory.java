/*
 * Works like the plain policy factory, but for CoroutinePolicy: each get() takes the current
 * Set<CoroutinePolicy> from its provider and wraps it in a new CompositeCoroutinePolicy through
 * newInstance, under Reusable scope metadata.
 */
package com.privoza.delta.common.policies.coroutine;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class CompositeCoroutinePolicy_Factory implements Factory<CompositeCoroutinePolicy> {
  /**
   * Source of the policy set, asked again on every get(), so each instance receives whatever set
   * the provider returns at that moment.
   */
  private final Provider<Set<CoroutinePolicy>> policiesProvider;

  public CompositeCoroutinePolicy_Factory(Provider<Set<CoroutinePolicy>> policiesProvider) {
    this.policiesProvider = policiesProvider;
  }

  @Override
  public CompositeCoroutinePolicy get() {
    return newInstance(policiesProvider.get());
  }

  public static CompositeCoroutinePolicy_Factory create(
      Provider<Set<CoroutinePolicy>> policiesProvider) {
    return new CompositeCoroutinePolicy_Factory(policiesProvider);
  }

  public static CompositeCoroutinePolicy newInstance(Set<CoroutinePolicy> policies) {
    return new CompositeCoroutinePolicy(policies);
  }
}
