package app.di6;

import android.app.Application;

import inject.Factory;
import inject.ProvisionChecks;

import java.io.File;

import provider.Provider2;

/**
 * Provides the cache directory File for the Application. A null directory fails in checkNotNull.
 */
public final class CacheDirFactory implements Factory<File> {
  private final Provider2<Application> applicationProvider;

  public CacheDirFactory(Provider2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static CacheDirFactory create(Provider2<Application> applicationProvider) {
    return new CacheDirFactory(applicationProvider);
  }

  /**
   * Callers receive a non-null File, but its existence on disk is not checked here.
   */
  public static File provideCacheDir(Application application) {
    return (File) ProvisionChecks.checkNotNull(ProvidersModule.cacheDir(application));
  }

  @Override
  public File get() {
    return provideCacheDir((Application) this.applicationProvider.get());
  }
}
