/*
 * Supplies the SharedPreferences bound under the AppSessionDataPersistence qualifier: get() reads
 * the Application from appProvider, passes it to the module method and null-checks the result. The
 * device-id factories take a SharedPreferences carrying this same qualifier, so this binding feeds
 * them.
 */
package com.privoza.delta.common.inject;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("com.privoza.delta.common.inject.AppSessionDataPersistence")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideAppSessionDataPersistence$com_privoza_delta_commonFactory implements Factory<SharedPreferences> {
  private final Provider<Application> appProvider;

  public CommonModule_ProvideAppSessionDataPersistence$com_privoza_delta_commonFactory(
      Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Application is fetched from its provider on every call. The dagger.Reusable scope is
    // only recorded as metadata for the component, and this method keeps no cached instance.
    return provideAppSessionDataPersistence$com_privoza_delta_common(appProvider.get());
  }

  public static CommonModule_ProvideAppSessionDataPersistence$com_privoza_delta_commonFactory create(
      Provider<Application> appProvider) {
    return new CommonModule_ProvideAppSessionDataPersistence$com_privoza_delta_commonFactory(appProvider);
  }

  public static SharedPreferences provideAppSessionDataPersistence$com_privoza_delta_common(
      Application app) {
    // A null from the module raises a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideAppSessionDataPersistence$com_privoza_delta_common(app));
  }
}
