/*
 * Supplies an OfflineManager by calling the module's provideOfflineManager, which takes no
 * dependencies; each get() calls it again and rejects a null result.
 */
package app.mpf.di;

import app.download.model.OfflineManager;
import dagger.internal.Factory;

public final class MpfServiceFactory implements Factory<OfflineManager> {
  private final MpfWatchModule module;

  public MpfServiceFactory(MpfWatchModule module) {
    this.module = module;
  }

  public static MpfServiceFactory create(MpfWatchModule module) {
    return new MpfServiceFactory(module);
  }

  public static OfflineManager provideService(MpfWatchModule module) {
    // Throws a NullPointerException through checkNotNullFromProvides if provideOfflineManager
    // returns null.
    return (OfflineManager) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideOfflineManager());
  }

  @Override
  public OfflineManager get() {
    return provideService(module);
  }
}
