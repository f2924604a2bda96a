/*
 * Dagger factory that builds ReleaseTogglesViewModel.Factory objects from a provider of
 * DorraNexManager. The static create method wraps a provider in this factory. get resolves the
 * provider and passes the result to newInstance, which calls the Factory constructor directly.
 */
package com.privoza.delta.debug.dorranex;

import com.privoza.delta.common.dorranex.DorraNexManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReleaseTogglesViewModel_Factory_Factory implements Factory<ReleaseTogglesViewModel.Factory> {
  private final Provider<DorraNexManager> dorraNexManagerProvider;

  public ReleaseTogglesViewModel_Factory_Factory(
      Provider<DorraNexManager> dorraNexManagerProvider) {
    this.dorraNexManagerProvider = dorraNexManagerProvider;
  }

  @Override
  public ReleaseTogglesViewModel.Factory get() {
    // Each get call pulls a DorraNexManager from the provider, so every call returns a new Factory
    // built around whatever that provider yields.
    return newInstance(dorraNexManagerProvider.get());
  }

  public static ReleaseTogglesViewModel_Factory_Factory create(
      Provider<DorraNexManager> dorraNexManagerProvider) {
    return new ReleaseTogglesViewModel_Factory_Factory(dorraNexManagerProvider);
  }

  public static ReleaseTogglesViewModel.Factory newInstance(
      DorraNexManager dorraNexManager) {
    return new ReleaseTogglesViewModel.Factory(dorraNexManager);
  }
}
