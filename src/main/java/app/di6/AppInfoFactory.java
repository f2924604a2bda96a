/*
 * Abstract holder for a static helper that builds AppInfo from a Context and PackageInfo through
 * ProvidersModule.appInfo and rejects a null result.
 */
package app.di6;

import android.content.Context;
import android.content.pm.PackageInfo;

import appinfo.AppInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AppInfoFactory implements Factory<AppInfo> {
  public static AppInfo provideAppInfo(Context context, PackageInfo packageInfo) {
    return (AppInfo) Preconditions.checkNotNull(ProvidersModule.appInfo(context, packageInfo));
  }
}
