/*
 * Provides a BuildFlavor for a Context by calling the static CmsModule.provideBuildFlavor, so no
 * module instance is stored. get() resolves the context provider, and the static
 * provideBuildFlavor wraps the call so that a null result raises a NullPointerException.
 */
package com.privoza.delta.inject.module;

import android.content.Context;

import com.privoza.delta.flavor.BuildFlavor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CmsModule_ProvideBuildFlavorFactory implements Factory<BuildFlavor> {
  private final Provider<Context> contextProvider;

  public CmsModule_ProvideBuildFlavorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BuildFlavor get() {
    return provideBuildFlavor(contextProvider.get());
  }

  // Each call returns a new factory bound to the given provider, and no instance is shared between
  // calls.
  public static CmsModule_ProvideBuildFlavorFactory create(Provider<Context> contextProvider) {
    return new CmsModule_ProvideBuildFlavorFactory(contextProvider);
  }

  public static BuildFlavor provideBuildFlavor(Context context) {
    return Preconditions.checkNotNullFromProvides(CmsModule.provideBuildFlavor(context));
  }
}
