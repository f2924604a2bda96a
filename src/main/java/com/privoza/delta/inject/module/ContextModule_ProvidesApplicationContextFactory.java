/*
 * Exposes the Context held by ContextModule under the ApplicationContext qualifier. get() uses no
 * providers: it calls providesApplicationContext on the stored module through the static helper,
 * which throws a NullPointerException on a null result. The empty ScopeMetadata means this binding
 * carries no scope.
 */
package com.privoza.delta.inject.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContextModule_ProvidesApplicationContextFactory implements Factory<Context> {
  // The module is dereferenced on every get(), so a null module fails at the first request, not at
  // construction.
  private final ContextModule module;

  public ContextModule_ProvidesApplicationContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesApplicationContext(module);
  }

  public static ContextModule_ProvidesApplicationContextFactory create(ContextModule module) {
    return new ContextModule_ProvidesApplicationContextFactory(module);
  }

  public static Context providesApplicationContext(ContextModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesApplicationContext());
  }
}
