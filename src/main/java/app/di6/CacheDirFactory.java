/*
 * Supplies a File from ProvidersModule.cacheDir for the Application its provider returns.
 */
package app.di6;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class CacheDirFactory implements Factory<File> {
  private final Provider<Application> applicationProvider;

  public CacheDirFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static CacheDirFactory create(Provider<Application> applicationProvider) {
    return new CacheDirFactory(applicationProvider);
  }

  /**
   * A null from ProvidersModule.cacheDir becomes a NullPointerException here, so injected code can
   * use the File without its own null check; whether the directory exists is not checked.
   */
  public static File provideCacheDir(Application application) {
    return (File) Preconditions.checkNotNull(ProvidersModule.cacheDir(application));
  }

  @Override
  public File get() {
    return provideCacheDir((Application) this.applicationProvider.get());
  }
}
