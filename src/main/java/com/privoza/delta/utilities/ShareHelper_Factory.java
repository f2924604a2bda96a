/*
 * Dagger factory that builds a ShareHelper from a context provider and an AppInfo provider. get
 * asks each provider for a value on every call and adds no caching of its own. create wraps the
 * providers, and newInstance calls the constructor directly with given values. The qualifier
 * metadata marks the Context as the application-context binding.
 */
package com.privoza.delta.utilities;

import android.content.Context;

import com.privoza.delta.common.constants.AppInfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@ScopeMetadata
public final class ShareHelper_Factory implements Factory<ShareHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<AppInfo> appInfoProvider;

  public ShareHelper_Factory(Provider<Context> contextProvider, Provider<AppInfo> appInfoProvider) {  
    this.contextProvider = contextProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public ShareHelper get() {  
    return newInstance(contextProvider.get(), appInfoProvider.get());
  }

  public static ShareHelper_Factory create(Provider<Context> contextProvider, Provider<AppInfo> appInfoProvider) {  
    return new ShareHelper_Factory(contextProvider, appInfoProvider);
  }

  public static ShareHelper newInstance(Context context, AppInfo appInfo) {  
    return new ShareHelper(context, appInfo);
  }
}
