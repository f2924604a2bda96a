/*
 * Supplies the File qualified as the app cache directory: get() pulls the Application from its
 * provider and hands it to CommonModule.provideAppCache. The static provideAppCache lets a
 * component call the module directly without building this factory.
 */
package com.privoza.delta.common.inject;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("com.privoza.delta.common.inject.AppCacheDir")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideAppCacheFactory implements Factory<File> {
  private final Provider<Application> contextProvider;

  public CommonModule_ProvideAppCacheFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // The Application is resolved anew on every call, and the factory stores no File of its own.
    return provideAppCache(contextProvider.get());
  }

  public static CommonModule_ProvideAppCacheFactory create(
      Provider<Application> contextProvider) {
    return new CommonModule_ProvideAppCacheFactory(contextProvider);
  }

  public static File provideAppCache(Application context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // consumers never receive a null File.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideAppCache(context));
  }
}
