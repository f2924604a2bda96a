/*
 * Supplies the AuthStatusUpdatePolicy as a LifecycleObserver by passing it through the module
 * companion's bindAuthStatusUpdatePolicy. get resolves the policy from its Provider on every call
 * and keeps nothing itself, so any reuse comes from how the component scopes that Provider. The
 * static bind method lets generated code call the module method with an instance it already holds.
 */
package com.privoza.delta.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.authentication.policy.AuthStatusUpdatePolicy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.privoza.delta.common.inject.ForApplication")
@ScopeMetadata
public final class ApplicationLifecycleModule_Companion_BindAuthStatusUpdatePolicyFactory implements Factory<LifecycleObserver> {
  private final Provider<AuthStatusUpdatePolicy> authStatusUpdatePolicyProvider;

  public ApplicationLifecycleModule_Companion_BindAuthStatusUpdatePolicyFactory(
      Provider<AuthStatusUpdatePolicy> authStatusUpdatePolicyProvider) {
    this.authStatusUpdatePolicyProvider = authStatusUpdatePolicyProvider;
  }

  @Override
  public LifecycleObserver get() {
    // Resolves a policy on each call, so two calls give the same object only if the Provider
    // returns the same one.
    return bindAuthStatusUpdatePolicy(authStatusUpdatePolicyProvider.get());
  }

  public static ApplicationLifecycleModule_Companion_BindAuthStatusUpdatePolicyFactory create(
      Provider<AuthStatusUpdatePolicy> authStatusUpdatePolicyProvider) {
    return new ApplicationLifecycleModule_Companion_BindAuthStatusUpdatePolicyFactory(authStatusUpdatePolicyProvider);
  }

  public static LifecycleObserver bindAuthStatusUpdatePolicy(AuthStatusUpdatePolicy authStatusUpdatePolicy) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a LifecycleObserver from here is never null.
    return Preconditions.checkNotNullFromProvides(ApplicationLifecycleModule.Companion.bindAuthStatusUpdatePolicy(authStatusUpdatePolicy));
  }
}
