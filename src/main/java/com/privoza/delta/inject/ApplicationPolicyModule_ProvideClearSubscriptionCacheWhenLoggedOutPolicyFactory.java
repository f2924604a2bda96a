/*
 * Supplies the same Policy as the companion-backed factory above, but calls
 * ApplicationPolicyModule.provideClearSubscriptionCacheWhenLoggedOutPolicy on the module itself.
 * get() fetches an Application and then the concrete policy from their providers and returns the
 * module's result. The factory holds only the two providers, so every get() makes a new module
 * call.
 */
package com.privoza.delta.inject;

import android.app.Application;

import com.privoza.delta.common.policies.Policy;
import com.privoza.delta.datamanager.policies.ClearSubscriptionCacheWhenLoggedOutPolicy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationPolicyModule_ProvideClearSubscriptionCacheWhenLoggedOutPolicyFactory implements Factory<Policy> {
  private final Provider<Application> contextProvider;

  private final Provider<ClearSubscriptionCacheWhenLoggedOutPolicy> policyProvider;

  public ApplicationPolicyModule_ProvideClearSubscriptionCacheWhenLoggedOutPolicyFactory(
      Provider<Application> contextProvider,
      Provider<ClearSubscriptionCacheWhenLoggedOutPolicy> policyProvider) {
    this.contextProvider = contextProvider;
    this.policyProvider = policyProvider;
  }

  @Override
  public Policy get() {
    return provideClearSubscriptionCacheWhenLoggedOutPolicy(contextProvider.get(), policyProvider.get());
  }

  public static ApplicationPolicyModule_ProvideClearSubscriptionCacheWhenLoggedOutPolicyFactory create(
      Provider<Application> contextProvider,
      Provider<ClearSubscriptionCacheWhenLoggedOutPolicy> policyProvider) {
    return new ApplicationPolicyModule_ProvideClearSubscriptionCacheWhenLoggedOutPolicyFactory(contextProvider, policyProvider);
  }

  // Entry point for code that already has both values. checkNotNullFromProvides makes a null from
  // the module fail at once with a NullPointerException.
  public static Policy provideClearSubscriptionCacheWhenLoggedOutPolicy(
      Application context, ClearSubscriptionCacheWhenLoggedOutPolicy policy) {
    return Preconditions.checkNotNullFromProvides(ApplicationPolicyModule.provideClearSubscriptionCacheWhenLoggedOutPolicy(context, policy));
  }
}
