/*
 * Builds a LifecycleObserver under the ForActivity qualifier from the Application and a
 * RestartToMainActivityWhenAnonymousPolicy, by passing both to
 * MainActivityModule.bindRestartToMainActivityWhenAnonymousPolicy. Both providers are read on
 * every get() call, and the module's result goes through a null check before it is handed back.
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
public final class MainActivityModule_BindRestartToMainActivityWhenAnonymousPolicyFactory implements Factory<LifecycleObserver> {
  private final Provider<Application> contextProvider;

  private final Provider<RestartToMainActivityWhenAnonymousPolicy> policyProvider;

  public MainActivityModule_BindRestartToMainActivityWhenAnonymousPolicyFactory(
      Provider<Application> contextProvider,
      Provider<RestartToMainActivityWhenAnonymousPolicy> policyProvider) {
    this.contextProvider = contextProvider;
    this.policyProvider = policyProvider;
  }

  /**
   * The context is fetched before the policy, which matches the module method's parameter order:
   * Application first, policy second.
   */
  @Override
  public LifecycleObserver get() {
    return bindRestartToMainActivityWhenAnonymousPolicy(contextProvider.get(), policyProvider.get());
  }

  public static MainActivityModule_BindRestartToMainActivityWhenAnonymousPolicyFactory create(
      Provider<Application> contextProvider,
      Provider<RestartToMainActivityWhenAnonymousPolicy> policyProvider) {
    return new MainActivityModule_BindRestartToMainActivityWhenAnonymousPolicyFactory(contextProvider, policyProvider);
  }

  /**
   * Being static, it can be used without a factory instance. A null from the module method makes
   * checkNotNullFromProvides throw a NullPointerException instead of returning.
   */
  public static LifecycleObserver bindRestartToMainActivityWhenAnonymousPolicy(Application context,
      RestartToMainActivityWhenAnonymousPolicy policy) {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.bindRestartToMainActivityWhenAnonymousPolicy(context, policy));
  }
}
