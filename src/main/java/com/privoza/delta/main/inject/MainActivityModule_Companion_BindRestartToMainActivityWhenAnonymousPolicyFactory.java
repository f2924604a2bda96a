/*
 * Creates a ForActivity-qualified LifecycleObserver by passing the Application and a
 * RestartToMainActivityWhenAnonymousPolicy to
 * MainActivityModule.Companion.bindRestartToMainActivityWhenAnonymousPolicy. get() resolves both
 * providers on every call and keeps nothing between calls, and the result is null-checked before
 * it is returned.
 */
package com.privoza.delta.main.inject;

import android.app.Application;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.authentication.policy.RestartToMainActivityWhenAnonymousPolicy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForActivity")
@DaggerGenerated
public final class MainActivityModule_Companion_BindRestartToMainActivityWhenAnonymousPolicyFactory implements Factory<LifecycleObserver> {
  private final Provider<Application> contextProvider;

  private final Provider<RestartToMainActivityWhenAnonymousPolicy> policyProvider;

  public MainActivityModule_Companion_BindRestartToMainActivityWhenAnonymousPolicyFactory(
      Provider<Application> contextProvider,
      Provider<RestartToMainActivityWhenAnonymousPolicy> policyProvider) {
    this.contextProvider = contextProvider;
    this.policyProvider = policyProvider;
  }

  @Override
  public LifecycleObserver get() {
    // The Application is resolved first and the policy second, matching the two parameters of the
    // static helper and of the module method.
    return bindRestartToMainActivityWhenAnonymousPolicy(contextProvider.get(), policyProvider.get());
  }

  public static MainActivityModule_Companion_BindRestartToMainActivityWhenAnonymousPolicyFactory create(
      Provider<Application> contextProvider,
      Provider<RestartToMainActivityWhenAnonymousPolicy> policyProvider) {
    return new MainActivityModule_Companion_BindRestartToMainActivityWhenAnonymousPolicyFactory(contextProvider, policyProvider);
  }

  /**
   * Static, so a caller that already holds both values can get the observer without a factory. If
   * the module returns null, checkNotNullFromProvides throws a NullPointerException.
   */
  public static LifecycleObserver bindRestartToMainActivityWhenAnonymousPolicy(Application context,
      RestartToMainActivityWhenAnonymousPolicy policy) {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.Companion.bindRestartToMainActivityWhenAnonymousPolicy(context, policy));
  }
}
