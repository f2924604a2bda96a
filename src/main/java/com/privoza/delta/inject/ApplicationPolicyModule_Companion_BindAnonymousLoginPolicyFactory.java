/*
 * Has the same shape as the anonymous login factory above but calls the method on
 * ApplicationPolicyModule.Companion. get() reads an AnonymousLoginPolicy and a FeatureFlagReader
 * from their providers and returns the module's Policy. No instance is kept between calls, so each
 * get() repeats both provider lookups and the module method.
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
public final class ApplicationPolicyModule_Companion_BindAnonymousLoginPolicyFactory implements Factory<Policy> {
  private final Provider<AnonymousLoginPolicy> policyProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public ApplicationPolicyModule_Companion_BindAnonymousLoginPolicyFactory(
      Provider<AnonymousLoginPolicy> policyProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.policyProvider = policyProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public Policy get() {
    return bindAnonymousLoginPolicy(policyProvider.get(), featureFlagReaderProvider.get());
  }

  public static ApplicationPolicyModule_Companion_BindAnonymousLoginPolicyFactory create(
      Provider<AnonymousLoginPolicy> policyProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new ApplicationPolicyModule_Companion_BindAnonymousLoginPolicyFactory(policyProvider, featureFlagReaderProvider);
  }

  // Direct path that skips the providers. checkNotNullFromProvides makes a null from the companion
  // method fail here as a NullPointerException rather than later at the injection site.
  public static Policy bindAnonymousLoginPolicy(AnonymousLoginPolicy policy,
      FeatureFlagReader featureFlagReader) {
    return Preconditions.checkNotNullFromProvides(ApplicationPolicyModule.Companion.bindAnonymousLoginPolicy(policy, featureFlagReader));
  }
}
