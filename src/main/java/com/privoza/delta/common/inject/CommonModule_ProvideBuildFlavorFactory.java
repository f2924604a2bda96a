/*
 * Supplies the BuildFlavor binding by resolving a StringProvider and passing it to
 * CommonModule.provideBuildFlavor; the result is checked for null before it reaches any consumer.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.flavor.BuildFlavor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideBuildFlavorFactory implements Factory<BuildFlavor> {
  // The StringProvider is obtained only when get() runs, not when the factory is built.
  private final Provider<StringProvider> stringProvider;

  public CommonModule_ProvideBuildFlavorFactory(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  @Override
  public BuildFlavor get() {
    return provideBuildFlavor(stringProvider.get());
  }

  public static CommonModule_ProvideBuildFlavorFactory create(
      Provider<StringProvider> stringProvider) {
    return new CommonModule_ProvideBuildFlavorFactory(stringProvider);
  }

  public static BuildFlavor provideBuildFlavor(StringProvider stringProvider) {
    // A null flavor from the module raises a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideBuildFlavor(stringProvider));
  }
}
