/*
 * Provides a BuildFlavor for a Context by calling CmsModule.Companion.provideBuildFlavor, which
 * needs no module instance. get() resolves the context provider and routes the value through the
 * static provideBuildFlavor, which throws a NullPointerException rather than return a null flavor.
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
public final class CmsModule_Companion_ProvideBuildFlavorFactory implements Factory<BuildFlavor> {
  private final Provider<Context> contextProvider;

  public CmsModule_Companion_ProvideBuildFlavorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BuildFlavor get() {
    // The context is resolved again on every get(), and this factory stores no result between
    // calls.
    return provideBuildFlavor(contextProvider.get());
  }

  public static CmsModule_Companion_ProvideBuildFlavorFactory create(
      Provider<Context> contextProvider) {
    return new CmsModule_Companion_ProvideBuildFlavorFactory(contextProvider);
  }

  public static BuildFlavor provideBuildFlavor(Context context) {
    return Preconditions.checkNotNullFromProvides(CmsModule.Companion.provideBuildFlavor(context));
  }
}
