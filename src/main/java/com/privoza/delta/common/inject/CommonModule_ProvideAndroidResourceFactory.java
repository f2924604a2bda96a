/*
 * Provides Android Resources by handing an Application from the stored provider to
 * CommonModule.provideAndroidResource. That method is called on CommonModule itself rather than on
 * its Companion. Each get() resolves the Application and calls it again. Preconditions throws
 * NullPointerException if it yields null.
 */
package com.privoza.delta.common.inject;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class CommonModule_ProvideAndroidResourceFactory implements Factory<Resources> {
  private final Provider<Application> contextProvider;

  public CommonModule_ProvideAndroidResourceFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    return provideAndroidResource(contextProvider.get());
  }

  public static CommonModule_ProvideAndroidResourceFactory create(
      Provider<Application> contextProvider) {
    return new CommonModule_ProvideAndroidResourceFactory(contextProvider);
  }

  public static Resources provideAndroidResource(Application context) {
    // The module method is invoked statically on CommonModule, so no module instance is needed.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideAndroidResource(context));
  }
}
