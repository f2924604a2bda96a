/*
 * Supplies the application Context by calling provideApplicationContext on the held ContextModule
 * on every get, without caching the result here. checkNotNullFromProvides throws a
 * NullPointerException instead of returning a null Context.
 */
package com.briridor.virtuososdk.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory of ContextModule's application context (@Named("ApplicationContext")).
 */
public final class ContextModule_GetAppContextFactory implements Factory<Context> {
  private final ContextModule module;

  public ContextModule_GetAppContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return getAppContext(module);
  }

  public static ContextModule_GetAppContextFactory create(ContextModule module) {
    return new ContextModule_GetAppContextFactory(module);
  }

  public static Context getAppContext(ContextModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext());
  }
}
