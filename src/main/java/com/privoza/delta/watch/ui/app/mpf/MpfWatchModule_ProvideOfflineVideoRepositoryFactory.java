/*
 * Produces the OfflineVideoRepository by calling MpfWatchModule.provideOfflineVideoRepository with
 * no other inputs, so the module alone decides how it is built. FragmentScope is recorded as scope
 * metadata, yet this class keeps no cached copy. Each get() calls the module again, and
 * once-per-fragment reuse has to come from whatever wraps this factory.
 */
package com.privoza.delta.watch.ui.app.mpf;

import com.privoza.delta.offlinevideo.OfflineVideoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
public final class MpfWatchModule_ProvideOfflineVideoRepositoryFactory implements Factory<OfflineVideoRepository> {
  private final MpfWatchModule module;

  public MpfWatchModule_ProvideOfflineVideoRepositoryFactory(MpfWatchModule module) {
    this.module = module;
  }

  @Override
  public OfflineVideoRepository get() {
    return provideOfflineVideoRepository(module);
  }

  public static MpfWatchModule_ProvideOfflineVideoRepositoryFactory create(MpfWatchModule module) {
    return new MpfWatchModule_ProvideOfflineVideoRepositoryFactory(module);
  }

  public static OfflineVideoRepository provideOfflineVideoRepository(MpfWatchModule instance) {
    // A null from the module raises a NullPointerException here rather than being handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideOfflineVideoRepository());
  }
}
