/*
 * Creates FetchBookmarksPolicy with a Lazy wrapper around the VelsaVioBookmarkManager provider, so
 * building the policy does not build the manager. get() makes a new DoubleCheck-backed Lazy each
 * time, and that wrapper resolves the manager on its first get() and returns the cached object
 * afterwards. newInstance takes an existing Lazy and simply calls the constructor.
 */
package com.privoza.delta.profile.policy;

import com.privoza.delta.profile.VelsaVioBookmarkManager;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FetchBookmarksPolicy_Factory implements Factory<FetchBookmarksPolicy> {
  private final Provider<VelsaVioBookmarkManager> velsaVioBookmarkManagerProvider;

  public FetchBookmarksPolicy_Factory(
      Provider<VelsaVioBookmarkManager> velsaVioBookmarkManagerProvider) {
    this.velsaVioBookmarkManagerProvider = velsaVioBookmarkManagerProvider;
  }

  @Override
  public FetchBookmarksPolicy get() {
    return newInstance(DoubleCheck.lazy(velsaVioBookmarkManagerProvider));
  }

  public static FetchBookmarksPolicy_Factory create(
      Provider<VelsaVioBookmarkManager> velsaVioBookmarkManagerProvider) {
    return new FetchBookmarksPolicy_Factory(velsaVioBookmarkManagerProvider);
  }

  public static FetchBookmarksPolicy newInstance(
      Lazy<VelsaVioBookmarkManager> velsaVioBookmarkManager) {
    return new FetchBookmarksPolicy(velsaVioBookmarkManager);
  }
}
