/*
 * Provides an Application by passing a Context from contextProvider to providesApplication on the
 * stored ContextModule. get() resolves the context first and then calls the static
 * providesApplication, which throws a NullPointerException if the module returns null. The module
 * method decides how the Context becomes an Application.
 */
package com.privoza.delta.inject.module;

import android.app.Application;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContextModule_ProvidesApplicationFactory implements Factory<Application> {
  private final ContextModule module;

  private final Provider<Context> contextProvider;

  public ContextModule_ProvidesApplicationFactory(ContextModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Application get() {
    // The context provider is queried on every get(). Any caching of the context is up to that
    // provider, not to this factory.
    return providesApplication(module, contextProvider.get());
  }

  public static ContextModule_ProvidesApplicationFactory create(ContextModule module,
      Provider<Context> contextProvider) {
    return new ContextModule_ProvidesApplicationFactory(module, contextProvider);
  }

  public static Application providesApplication(ContextModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesApplication(context));
  }
}
