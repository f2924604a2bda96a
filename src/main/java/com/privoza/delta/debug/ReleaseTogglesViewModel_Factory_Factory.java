/*
 * Wraps a DorraNexManager provider so that each get() call yields a
 * ReleaseTogglesViewModel.Factory. create is the static way to build the wrapper. newInstance is
 * the construction step that get() uses, and outside callers that already hold a manager can use
 * it too.
 */
package com.privoza.delta.debug;

import com.privoza.delta.common.dorranex.DorraNexManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ReleaseTogglesViewModel.Factory instances, pulling a DorraNexManager from its
 * provider on every get().
 */
@DaggerGenerated
public final class ReleaseTogglesViewModel_Factory_Factory implements Factory<ReleaseTogglesViewModel.Factory> {
  private final Provider<DorraNexManager> dorraNexManagerProvider;

  public ReleaseTogglesViewModel_Factory_Factory(
      Provider<DorraNexManager> dorraNexManagerProvider) {
    this.dorraNexManagerProvider = dorraNexManagerProvider;
  }

  @Override
  public ReleaseTogglesViewModel.Factory get() {
    // No Factory is cached here, so two get() calls give two distinct objects; any sharing of the
    // manager comes from the provider's own scope.
    return newInstance(dorraNexManagerProvider.get());
  }

  public static ReleaseTogglesViewModel_Factory_Factory create(
      Provider<DorraNexManager> dorraNexManagerProvider) {
    return new ReleaseTogglesViewModel_Factory_Factory(dorraNexManagerProvider);
  }

  public static ReleaseTogglesViewModel.Factory newInstance(DorraNexManager dorraNexManager) {
    return new ReleaseTogglesViewModel.Factory(dorraNexManager);
  }
}
