/*
 * Wraps a Fragment, taken from a Provider on each get() call, in a new FragmentNode through its
 * constructor.
 */
package com.privoza.delta.common.inject;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FragmentNode_Factory implements Factory<FragmentNode> {
  private final Provider<Fragment> fragmentProvider;

  public FragmentNode_Factory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FragmentNode get() {
    // No scope is recorded, so every get() returns a distinct FragmentNode and consults the
    // Fragment provider each time.
    return newInstance(fragmentProvider.get());
  }

  public static FragmentNode_Factory create(Provider<Fragment> fragmentProvider) {
    return new FragmentNode_Factory(fragmentProvider);
  }

  /**
   * Builds a FragmentNode from a Fragment the caller already holds, bypassing the provider.
   */
  public static FragmentNode newInstance(Fragment fragment) {
    return new FragmentNode(fragment);
  }
}
