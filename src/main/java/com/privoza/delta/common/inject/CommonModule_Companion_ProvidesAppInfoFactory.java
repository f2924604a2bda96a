/*
 * Combines a Context and a PackageInfo, each taken from its own stored provider, into an AppInfo
 * through CommonModule.Companion.providesAppInfo. The binding is unscoped, so every get() resolves
 * both inputs and calls the module method again. Only the result is null-checked: a null AppInfo
 * throws NullPointerException.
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
public final class CommonModule_Companion_ProvidesAppInfoFactory implements Factory<AppInfo> {
  private final Provider<Context> contextProvider;

  private final Provider<PackageInfo> packageInfoProvider;

  public CommonModule_Companion_ProvidesAppInfoFactory(Provider<Context> contextProvider,
      Provider<PackageInfo> packageInfoProvider) {
    this.contextProvider = contextProvider;
    this.packageInfoProvider = packageInfoProvider;
  }

  @Override
  public AppInfo get() {
    // The Context is requested before the PackageInfo. The PackageInfo is passed on without any
    // null check here, so a null one goes straight into the module method.
    return providesAppInfo(contextProvider.get(), packageInfoProvider.get());
  }

  public static CommonModule_Companion_ProvidesAppInfoFactory create(
      Provider<Context> contextProvider, Provider<PackageInfo> packageInfoProvider) {
    return new CommonModule_Companion_ProvidesAppInfoFactory(contextProvider, packageInfoProvider);
  }

  public static AppInfo providesAppInfo(Context context, PackageInfo packageInfo) {
    return Preconditions.checkNotNullFromProvides(CommonModule.Companion.providesAppInfo(context, packageInfo));
  }
}
