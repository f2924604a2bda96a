/*
 * Returns the PackageInfo produced by CommonModule.Companion.providesPackageInfo for a Context
 * taken from the stored provider. Unlike the other factories here, it performs no Preconditions
 * check, so get() may hand out null, as the Nullable annotation states. The binding is unscoped,
 * so each call queries the module method again.
 */
package com.privoza.delta.common.inject;

import android.content.Context;
import android.content.pm.PackageInfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@DaggerGenerated
public final class CommonModule_Companion_ProvidesPackageInfoFactory implements Factory<PackageInfo> {
  private final Provider<Context> contextProvider;

  public CommonModule_Companion_ProvidesPackageInfoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable public PackageInfo get() {
    return providesPackageInfo(contextProvider.get());
  }

  public static CommonModule_Companion_ProvidesPackageInfoFactory create(
      Provider<Context> contextProvider) {
    return new CommonModule_Companion_ProvidesPackageInfoFactory(contextProvider);
  }

  @Nullable
  public static PackageInfo providesPackageInfo(Context context) {
    // The value is returned as is, including null, so anything injecting this PackageInfo must
    // handle a null value.
    return CommonModule.Companion.providesPackageInfo(context);
  }
}
