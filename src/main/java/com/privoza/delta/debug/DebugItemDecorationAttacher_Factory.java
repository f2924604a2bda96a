/*
 * Builds DebugItemDecorationAttacher objects for the Dagger graph. The graph obtains this factory
 * through create with a provider of DorraNexManager. Each get call asks that provider for a
 * manager and passes it to newInstance, which runs the constructor.
 */
package com.privoza.delta.debug;

import com.privoza.delta.common.dorranex.DorraNexManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DebugItemDecorationAttacher_Factory implements Factory<DebugItemDecorationAttacher> {
  private final Provider<DorraNexManager> dorraNexManagerProvider;

  public DebugItemDecorationAttacher_Factory(
      Provider<DorraNexManager> dorraNexManagerProvider) {
    this.dorraNexManagerProvider = dorraNexManagerProvider;
  }

  @Override
  public DebugItemDecorationAttacher get() {
    // Every call constructs a new attacher; whether the manager instance is shared depends on the
    // scope of the provider.
    return newInstance(dorraNexManagerProvider.get());
  }

  public static DebugItemDecorationAttacher_Factory create(
      Provider<DorraNexManager> dorraNexManagerProvider) {
    return new DebugItemDecorationAttacher_Factory(dorraNexManagerProvider);
  }

  /**
   * Lets callers build the object directly when they already hold a DorraNexManager.
   */
  public static DebugItemDecorationAttacher newInstance(DorraNexManager dorraNexManager) {
    return new DebugItemDecorationAttacher(dorraNexManager);
  }
}
