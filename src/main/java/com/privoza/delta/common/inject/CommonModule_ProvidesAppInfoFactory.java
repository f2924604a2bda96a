/*
 * Produces AppInfo from a Context and a PackageInfo, each pulled from its own Provider when get()
 * runs, and passes both to CommonModule.providesAppInfo. The result must be non-null, or
 * checkNotNullFromProvides throws a NullPointerException.
 */
package com.privoza.delta.common.inject;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.privoza.delta.common.constants.AppInfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@DaggerGenerated
public final class CommonModule_ProvidesAppInfoFactory implements Factory<AppInfo> {
  private final Provider<Context> contextProvider;

  private final Provider<PackageInfo> packageInfoProvider;

  public CommonModule_ProvidesAppInfoFactory(Provider<Context> contextProvider,
      Provider<PackageInfo> packageInfoProvider) {
    this.contextProvider = contextProvider;
    this.packageInfoProvider = packageInfoProvider;
  }

  @Override
  public AppInfo get() {
    // Java evaluates the arguments left to right, so the context is read before the package info.
    // Nothing here checks the PackageInfo argument, so a null from packageInfoProvider is passed
    // straight to the module.
    return providesAppInfo(contextProvider.get(), packageInfoProvider.get());
  }

  public static CommonModule_ProvidesAppInfoFactory create(Provider<Context> contextProvider,
      Provider<PackageInfo> packageInfoProvider) {
    return new CommonModule_ProvidesAppInfoFactory(contextProvider, packageInfoProvider);
  }

  /**
   * This static entry point lets callers pass their own Context and PackageInfo; the same null
   * check applies to the result.
   */
  public static AppInfo providesAppInfo(Context context, PackageInfo packageInfo) {
    return Preconditions.checkNotNullFromProvides(CommonModule.providesAppInfo(context, packageInfo));
  }
}
