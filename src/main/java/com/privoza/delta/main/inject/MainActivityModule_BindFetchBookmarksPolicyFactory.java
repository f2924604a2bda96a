/*
 * Exposes a FetchBookmarksPolicy as a LifecycleObserver marked with the ForActivity qualifier, by
 * handing the policy from its provider to MainActivityModule.bindFetchBookmarksPolicy. get() and
 * the static helper share that one path, and the result is null-checked before it is returned.
 */
package com.privoza.delta.main.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.profile.policy.FetchBookmarksPolicy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForActivity")
@DaggerGenerated
public final class MainActivityModule_BindFetchBookmarksPolicyFactory implements Factory<LifecycleObserver> {
  private final Provider<FetchBookmarksPolicy> policyProvider;

  public MainActivityModule_BindFetchBookmarksPolicyFactory(
      Provider<FetchBookmarksPolicy> policyProvider) {
    this.policyProvider = policyProvider;
  }

  @Override
  public LifecycleObserver get() {
    return bindFetchBookmarksPolicy(policyProvider.get());
  }

  public static MainActivityModule_BindFetchBookmarksPolicyFactory create(
      Provider<FetchBookmarksPolicy> policyProvider) {
    return new MainActivityModule_BindFetchBookmarksPolicyFactory(policyProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
   * callers never receive a null observer.
   */
  public static LifecycleObserver bindFetchBookmarksPolicy(FetchBookmarksPolicy policy) {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.bindFetchBookmarksPolicy(policy));
  }
}
