/*
 * Supplies AppsFlyerConversionOnIntegrationReady objects to Dagger by taking an application
 * Context and SharedPreferences from two providers and passing them to the constructor.
 * QualifierMetadata records that the Context must be the binding qualified with
 * ApplicationContext. ScopeMetadata names no scope, and newInstance calls the constructor each
 * time, so every get() yields a new object.
 */
package com.privoza.delta.analytics.metrics.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@ScopeMetadata
public final class AppsFlyerConversionOnIntegrationReady_Factory implements Factory<AppsFlyerConversionOnIntegrationReady> {
  private final Provider<Context> appContextProvider;

  private final Provider<SharedPreferences> prefProvider;

  public AppsFlyerConversionOnIntegrationReady_Factory(Provider<Context> appContextProvider,
      Provider<SharedPreferences> prefProvider) {
    this.appContextProvider = appContextProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public AppsFlyerConversionOnIntegrationReady get() {
    // Both providers are resolved on every call, in constructor order, so the new object gets
    // whatever those bindings yield at that moment.
    return newInstance(appContextProvider.get(), prefProvider.get());
  }

  public static AppsFlyerConversionOnIntegrationReady_Factory create(
      Provider<Context> appContextProvider, Provider<SharedPreferences> prefProvider) {
    return new AppsFlyerConversionOnIntegrationReady_Factory(appContextProvider, prefProvider);
  }

  /**
   * Builds the object straight from already-resolved values, with no providers involved.
   */
  public static AppsFlyerConversionOnIntegrationReady newInstance(Context appContext,
      SharedPreferences pref) {
    return new AppsFlyerConversionOnIntegrationReady(appContext, pref);
  }
}
