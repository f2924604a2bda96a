/*
 * Creates CompositePolicy objects for Dagger from a Set of Policy values, which get() fetches from
 * the provider on each call and passes to the constructor through newInstance. The Reusable scope
 * metadata lets Dagger reuse an instance where it chooses, but this factory builds a new one on
 * every call.
 */
package com.privoza.delta.common.policies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class CompositePolicy_Factory implements Factory<CompositePolicy> {
  private final Provider<Set<Policy>> policiesProvider;

  public CompositePolicy_Factory(Provider<Set<Policy>> policiesProvider) {
    this.policiesProvider = policiesProvider;
  }

  @Override
  public CompositePolicy get() {
    return newInstance(policiesProvider.get());
  }

  public static CompositePolicy_Factory create(Provider<Set<Policy>> policiesProvider) {
    return new CompositePolicy_Factory(policiesProvider);
  }

  public static CompositePolicy newInstance(Set<Policy> policies) {
    return new CompositePolicy(policies);
  }
}
