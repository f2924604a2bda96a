/*
 * Looks up PackageInfo for a Context by delegating to CommonModule.providesPackageInfo. Unlike
 * most factories here, its result is marked @Nullable and passed through without a null check.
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
public final class CommonModule_ProvidesPackageInfoFactory implements Factory<PackageInfo> {
  private final Provider<Context> contextProvider;

  public CommonModule_ProvidesPackageInfoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable
  public PackageInfo get() {
    // A null PackageInfo is a legal result, so callers of get() must handle it. The Context is
    // read fresh from contextProvider on every call.
    return providesPackageInfo(contextProvider.get());
  }

  public static CommonModule_ProvidesPackageInfoFactory create(Provider<Context> contextProvider) {
    return new CommonModule_ProvidesPackageInfoFactory(contextProvider);
  }

  @Nullable
  public static PackageInfo providesPackageInfo(Context context) {
    return CommonModule.providesPackageInfo(context);
  }
}
