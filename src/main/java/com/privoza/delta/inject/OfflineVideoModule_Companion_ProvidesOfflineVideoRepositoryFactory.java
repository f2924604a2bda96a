/*
 * Returns an OfflineVideoRepository from the no-argument companion method on OfflineVideoModule
 * and rejects a null result with NullPointerException. The factory has no fields, so create()
 * hands out one shared instance, while each get() still calls the module method again.
 */
package com.privoza.delta.inject;

import com.privoza.delta.offlinevideo.OfflineVideoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfflineVideoModule_Companion_ProvidesOfflineVideoRepositoryFactory implements Factory<OfflineVideoRepository> {
  @Override
  public OfflineVideoRepository get() {
    return providesOfflineVideoRepository();
  }

  public static OfflineVideoModule_Companion_ProvidesOfflineVideoRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OfflineVideoRepository providesOfflineVideoRepository() {
    return Preconditions.checkNotNullFromProvides(OfflineVideoModule.Companion.providesOfflineVideoRepository());
  }

  // Defers building the shared factory until create() first touches this class. The JVM runs that
  // class initialization only once, even when callers arrive concurrently.
  private static final class InstanceHolder {
    private static final OfflineVideoModule_Companion_ProvidesOfflineVideoRepositoryFactory INSTANCE = new OfflineVideoModule_Companion_ProvidesOfflineVideoRepositoryFactory();
  }
}
