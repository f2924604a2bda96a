/*
 * Builds the logged-out cache clearing Policy from an Application and a
 * ClearSubscriptionCacheWhenLoggedOutPolicy, then passes both to the method on
 * ApplicationPolicyModule.Companion. The field named contextProvider carries an Application, not a
 * plain Context, and each get() reads it before the policy provider. Nothing is memoized, so every
 * get() repeats both lookups and the module call.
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
public final class ApplicationPolicyModule_Companion_ProvideClearSubscriptionCacheWhenLoggedOutPolicyFactory implements Factory<Policy> {
  private final Provider<Application> contextProvider;

  private final Provider<ClearSubscriptionCacheWhenLoggedOutPolicy> policyProvider;

  public ApplicationPolicyModule_Companion_ProvideClearSubscriptionCacheWhenLoggedOutPolicyFactory(
      Provider<Application> contextProvider,
      Provider<ClearSubscriptionCacheWhenLoggedOutPolicy> policyProvider) {
    this.contextProvider = contextProvider;
    this.policyProvider = policyProvider;
  }

  @Override
  public Policy get() {
    return provideClearSubscriptionCacheWhenLoggedOutPolicy(contextProvider.get(), policyProvider.get());
  }

  public static ApplicationPolicyModule_Companion_ProvideClearSubscriptionCacheWhenLoggedOutPolicyFactory create(
      Provider<Application> contextProvider,
      Provider<ClearSubscriptionCacheWhenLoggedOutPolicy> policyProvider) {
    return new ApplicationPolicyModule_Companion_ProvideClearSubscriptionCacheWhenLoggedOutPolicyFactory(contextProvider, policyProvider);
  }

  // Usable without constructing the factory. The companion method's result is checked, and a null
  // raises NullPointerException instead of reaching the caller.
  public static Policy provideClearSubscriptionCacheWhenLoggedOutPolicy(
      Application context, ClearSubscriptionCacheWhenLoggedOutPolicy policy) {
    return Preconditions.checkNotNullFromProvides(ApplicationPolicyModule.Companion.provideClearSubscriptionCacheWhenLoggedOutPolicy(context, policy));
  }
}
