/*
 * Factory that builds a Policy from an Application and a PolicyConfig, each pulled from its own
 * provider. Construction and create only store the two providers, and nothing is resolved until
 * get runs.
 */
package com.privoza.delta.inject;

import android.app.Application;
import app.policyconfig.PolicyConfig;
import com.privoza.delta.common.policies.Policy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PolicyControllerProvider implements Factory<Policy> {
  private final Provider<Application> applicationProvider;

  private final Provider<PolicyConfig> deviceProvider;

  public PolicyControllerProvider(Provider<Application> applicationProvider,
      Provider<PolicyConfig> deviceProvider) {
    this.applicationProvider = applicationProvider;
    this.deviceProvider = deviceProvider;
  }

  public static PolicyControllerProvider create(
      Provider<Application> applicationProvider,
      Provider<PolicyConfig> deviceProvider) {
    return new PolicyControllerProvider(applicationProvider, deviceProvider);
  }

  /**
   * Static path for callers that already hold both values; a null from CoroutineScopeModule throws
   * NullPointerException.
   */
  public static Policy providePolicyController(Application application, PolicyConfig device) {
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.providePolicyController(application, device));
  }

  @Override
  public Policy get() {
    // There is no caching here: every get resolves both providers again and makes a fresh delegate
    // call.
    return providePolicyController(applicationProvider.get(), deviceProvider.get());
  }
}
