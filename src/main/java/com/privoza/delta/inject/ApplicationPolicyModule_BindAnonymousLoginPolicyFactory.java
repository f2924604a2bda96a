/*
 * Exposes an AnonymousLoginPolicy as a general Policy by passing the policy and a
 * FeatureFlagReader to ApplicationPolicyModule.bindAnonymousLoginPolicy. Each get() reads both
 * providers, policy first and then reader, and caches nothing. Whether repeated calls share
 * instances therefore depends on how those two providers are scoped.
 */
package com.privoza.delta.inject;

import com.privoza.delta.common.policies.Policy;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.profile.policy.AnonymousLoginPolicy;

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
public final class ApplicationPolicyModule_BindAnonymousLoginPolicyFactory implements Factory<Policy> {
  private final Provider<AnonymousLoginPolicy> policyProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public ApplicationPolicyModule_BindAnonymousLoginPolicyFactory(
      Provider<AnonymousLoginPolicy> policyProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.policyProvider = policyProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public Policy get() {
    return bindAnonymousLoginPolicy(policyProvider.get(), featureFlagReaderProvider.get());
  }

  public static ApplicationPolicyModule_BindAnonymousLoginPolicyFactory create(
      Provider<AnonymousLoginPolicy> policyProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new ApplicationPolicyModule_BindAnonymousLoginPolicyFactory(policyProvider, featureFlagReaderProvider);
  }

  // Performs the binding for callers that already hold both arguments. A null result from the
  // module is rejected with a NullPointerException rather than handed out as a Policy.
  public static Policy bindAnonymousLoginPolicy(AnonymousLoginPolicy policy,
      FeatureFlagReader featureFlagReader) {
    return Preconditions.checkNotNullFromProvides(ApplicationPolicyModule.bindAnonymousLoginPolicy(policy, featureFlagReader));
  }
}
