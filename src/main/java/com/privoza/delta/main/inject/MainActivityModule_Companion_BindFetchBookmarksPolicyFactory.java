/*
 * Turns a FetchBookmarksPolicy into a LifecycleObserver that carries the ForActivity qualifier. It
 * does this by calling bindFetchBookmarksPolicy on MainActivityModule.Companion rather than on
 * MainActivityModule itself. Each get() takes a fresh value from the policy provider and routes it
 * through the static helper.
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
public final class MainActivityModule_Companion_BindFetchBookmarksPolicyFactory implements Factory<LifecycleObserver> {
  private final Provider<FetchBookmarksPolicy> policyProvider;

  public MainActivityModule_Companion_BindFetchBookmarksPolicyFactory(
      Provider<FetchBookmarksPolicy> policyProvider) {
    this.policyProvider = policyProvider;
  }

  @Override
  public LifecycleObserver get() {
    return bindFetchBookmarksPolicy(policyProvider.get());
  }

  public static MainActivityModule_Companion_BindFetchBookmarksPolicyFactory create(
      Provider<FetchBookmarksPolicy> policyProvider) {
    return new MainActivityModule_Companion_BindFetchBookmarksPolicyFactory(policyProvider);
  }

  /**
   * The module's return value goes through checkNotNullFromProvides, which throws a
   * NullPointerException on null instead of passing a null observer onward.
   */
  public static LifecycleObserver bindFetchBookmarksPolicy(FetchBookmarksPolicy policy) {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.Companion.bindFetchBookmarksPolicy(policy));
  }
}
